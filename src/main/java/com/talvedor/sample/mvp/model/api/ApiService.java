/*
 * Declares the HTTP endpoints the presenters call through ApiModel.api(): login and profile,
 * resume, home and found feeds, job status and actions, job lists, feedback and messages. Methods
 * marked FormUrlEncoded send their parameters as form fields, and GET methods send them as query
 * parameters. Each method returns a cold Observable of the BaseEntity envelope, so nothing is sent
 * until the Observable is subscribed, which presenters do after composing ApiModel.onMain().
 */
package com.talvedor.sample.mvp.model.api;

import com.talvedor.sample.mvp.model.entity.BaseEntity;
import com.talvedor.sample.mvp.model.entity.FoundEntity;
import com.talvedor.sample.mvp.model.entity.MessageUserEntity;
import com.talvedor.sample.mvp.model.entity.MyMessageEntity;
import com.talvedor.sample.mvp.model.entity.OptimizationEntity;
import com.talvedor.sample.mvp.model.entity.UserEntity;
import com.talvedor.sample.mvp.model.entity.UserResumeEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

// The app's REST API (Retrofit + RxJava2); every response is wrapped in BaseEntity.
public interface ApiService {

    /**
     * Exchanges an auth code for the user record; on the wire the field is named authcode.
     */
    @FormUrlEncoded @POST("app/user/login") Observable<BaseEntity<UserEntity>> login(@Field("authcode") String authCode);
    @GET("app/user/info") Observable<BaseEntity<UserEntity>> userInfo(@Query("uid") String uid);
    @FormUrlEncoded @POST("app/user/update") Observable<BaseEntity<UserEntity>> updateUser(@Field("uid") String uid, @Field("nickname") String nickname, @Field("aboutme") String aboutme, @Field("targets") String targets);
    /**
     * The state is sent as an int form field, and the reply carries no typed data, only the
     * envelope's status and message.
     */
    @FormUrlEncoded @POST("app/user/resumestate") Observable<BaseEntity<Object>> changeResumeState(@Field("uid") String uid, @Field("state") int state);
    @FormUrlEncoded @POST("app/user/logout") Observable<BaseEntity<Object>> logout(@Field("uid") String uid);
    @GET("app/resume") Observable<BaseEntity<UserResumeEntity>> resume(@Query("uid") String uid);
    /**
     * FieldMap turns each map entry into one form field, so the map's keys must be exactly the
     * server's field names; nothing here checks or renames them.
     */
    @FormUrlEncoded @POST("app/resume/save") Observable<BaseEntity<UserResumeEntity>> saveResume(@FieldMap Map<String, String> resume);
    /**
     * Takes the same map form as saveResume and answers with the resulting resume.
     */
    @FormUrlEncoded @POST("app/resume/deletejob") Observable<BaseEntity<UserResumeEntity>> deleteJobExperience(@FieldMap Map<String, String> resume);
    @GET("app/home") Observable<BaseEntity<OptimizationEntity>> home();
    /**
     * Returns bare job rows of the same OptimizationEntity.Joblist type that the collected,
     * applied, category, column and search lists use.
     */
    @GET("app/home/jobs") Observable<BaseEntity<List<OptimizationEntity.Joblist>>> homeJobs();
    @GET("app/ad/switch") Observable<BaseEntity<Boolean>> adSwitch();
    @FormUrlEncoded @POST("app/banner/click") Observable<BaseEntity<Object>> bannerClick(@Field("jid") String jid);
    @GET("app/found") Observable<BaseEntity<FoundEntity>> found();
    /**
     * The data map is read by key; BrowserPresenter takes "apply" and "collection" from it.
     */
    @GET("app/job/status") Observable<BaseEntity<Map<String, String>>> jobStatus(@Query("uid") String uid, @Query("jid") String jid);
    /**
     * collect and uncollect take the same pair of ids, and BrowserPresenter chooses between them
     * with a boolean.
     */
    @FormUrlEncoded @POST("app/job/collect") Observable<BaseEntity<Object>> collect(@Field("uid") String uid, @Field("jid") String jid);
    @FormUrlEncoded @POST("app/job/uncollect") Observable<BaseEntity<Object>> uncollect(@Field("uid") String uid, @Field("jid") String jid);
    /**
     * The contact value comes from the page's apply data, as in WebDetailEntity.getContact().
     */
    @FormUrlEncoded @POST("app/job/apply") Observable<BaseEntity<Object>> apply(@Field("uid") String uid, @Field("jid") String jid, @Field("contact") String contact);
    @FormUrlEncoded @POST("app/job/confirm") Observable<BaseEntity<Object>> confirmApply(@Field("uid") String uid, @Field("jid") String jid);
    @FormUrlEncoded @POST("app/job/copied") Observable<BaseEntity<Object>> contactCopied(@Field("uid") String uid, @Field("jid") String jid);
    @GET("app/job/user") Observable<BaseEntity<MessageUserEntity>> messageUser(@Query("jid") String jid);
    @GET("app/jobs/collected") Observable<BaseEntity<List<OptimizationEntity.Joblist>>> collections(@Query("uid") String uid);
    /**
     * The status filter is passed through unchanged as a string query value.
     */
    @GET("app/jobs/applied") Observable<BaseEntity<List<OptimizationEntity.Joblist>>> applications(@Query("uid") String uid, @Query("status") String status);
    @GET("app/jobs/category") Observable<BaseEntity<List<OptimizationEntity.Joblist>>> categoryJobs(@Query("category") String category, @Query("mode") String mode);
    @GET("app/jobs/column") Observable<BaseEntity<List<OptimizationEntity.Joblist>>> columnJobs(@Query("acid") String acid, @Query("pinyin") String pinyin);
    @GET("app/jobs/search") Observable<BaseEntity<List<OptimizationEntity.Joblist>>> search(@Query("keyword") String keyword);
    @FormUrlEncoded @POST("app/feedback") Observable<BaseEntity<Object>> feedback(@Field("uid") String uid, @Field("content") String content);
    @GET("app/messages") Observable<BaseEntity<List<MyMessageEntity>>> messages(@Query("uid") String uid);
    /**
     * Marks one message read for the given user; removeMessage below identifies the message by its
     * id alone.
     */
    @FormUrlEncoded @POST("app/messages/read") Observable<BaseEntity<Object>> readMessage(@Field("id") String id, @Field("uid") String uid);
    @FormUrlEncoded @POST("app/messages/remove") Observable<BaseEntity<Object>> removeMessage(@Field("id") String id);
}

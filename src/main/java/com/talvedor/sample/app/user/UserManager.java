/*
 * Every value is read fresh from SpUtils rather than cached, so saveUser and clearUser take effect
 * on the next call. isLogin needs both a stored id and a saved user that parses.
 */
package com.talvedor.sample.app.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvedor.sample.app.utils.SpUtils;
import com.talvedor.sample.mvp.model.entity.UserEntity;

// The signed-in user, kept in the preferences ("userid", "token" and the user as JSON) so it survives a restart.
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private static final String KEY_USER = "user";
    private final Gson gson = new Gson();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserId()) && getUser() != null;
    }

    public String getUserId() {
        return SpUtils.getString("userid", "");
    }

    /** Same value as getUserId(). */
    public String getUid() {
        return getUserId();
    }

    public String getToken() {
        return SpUtils.getString("token", "");
    }

    /** The saved user, or null when nobody is signed in. */
    public UserEntity getUser() {
        String json = SpUtils.getString(KEY_USER, "");
        // The JSON is parsed on every call. The empty string that clearUser writes means no user.
        return json.isEmpty() ? null : gson.fromJson(json, UserEntity.class);
    }

    /** Saves the user; a user without id or token (e.g. from app/user/info) keeps the stored ones. */
    public void saveUser(UserEntity user) {
        // An empty id or token is skipped so a partial user keeps the stored credentials, while
        // the saved JSON is always replaced.
        if (!TextUtils.isEmpty(user.getUserid())) {
            SpUtils.putString("userid", user.getUserid());
        }
        if (!TextUtils.isEmpty(user.getToken())) {
            SpUtils.putString("token", user.getToken());
        }
        SpUtils.putString(KEY_USER, gson.toJson(user));
    }

    public void clearUser() {
        // Writes empty strings rather than removing the keys; getUser and isLogin treat an empty
        // value as signed out.
        SpUtils.putString("userid", "");
        SpUtils.putString("token", "");
        SpUtils.putString(KEY_USER, "");
    }
}

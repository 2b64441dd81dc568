/*
 * Edits the signed-in user's resume through the two resume screens and checks the result on screen
 * and in server state. setUp signs in as user 3 and opens MyResumeActivity with the stored resume
 * as the ENTITY extra. edit() follows its right toolbar button into MyResume2Activity, and
 * jobExperience() carries out the round trip through JobExperienceActivity by hand, since
 * Robolectric does not deliver results between activities on its own.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvedor.sample.R;
import com.talvedor.sample.StandIns;
import com.talvedor.sample.mvp.model.entity.UserResumeEntity;
import com.talvedor.sample.mvp.ui.widget.ManulInputItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The resume saved from the editor is stored; deleting the job experience clears it on both resume screens.
@RunWith(RobolectricTestRunner.class)
public class MyResumeActivityTest {
    /**
     * The read-only screen from setUp; a test hands it the editor's next intent to see it refresh.
     */
    private ActivityController<MyResumeActivity> shown;

    // user 3 signed in, its stored resume on the read-only screen as "my resume" opens it
    @Before
    public void setUp() throws Exception {
        StandIns.start();
        StandIns.signIn(Robolectric.setupActivity(Activity.class), "13600000000");
        shown = open();
    }

    private static ActivityController<MyResumeActivity> open() throws Exception {
        // Reads user 3's resume from server state and converts it with Gson, so each open shows
        // what is stored at that moment.
        UserResumeEntity stored = new Gson().fromJson(StandIns.state().getAsJsonObject("resumes").get("3"), UserResumeEntity.class);
        return Robolectric.buildActivity(MyResumeActivity.class, new Intent().putExtra("ENTITY", stored)).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private MyResume2Activity edit() {
        // The right toolbar text starts the editor; the intent it started is reused to build the
        // editor.
        shown.get().findViewById(R.id.toolbar_right_text).performClick();
        Intent editor = shadowOf(shown.get()).getNextStartedActivity();
        return Robolectric.buildActivity(MyResume2Activity.class, editor).setup().get();
    }

    // the editor's job experience screen, answered with its save (after setting the position) or delete button
    private static void jobExperience(MyResume2Activity editor, int button, String position) {
        // ly_add starts JobExperienceActivity for a result; the request intent is reused to build
        // that screen.
        editor.findViewById(R.id.ly_add).performClick();
        IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        JobExperienceActivity experience = Robolectric.buildActivity(JobExperienceActivity.class, request.intent).setup().get();
        ((TextView) experience.findViewById(R.id.et_position)).setText(position);
        experience.findViewById(button).performClick();
        assertTrue(experience.isFinishing());
        // Delivers the finished screen's result to the editor under the original request, as the
        // framework would.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(experience).getResultIntent());
    }

    @Test
    public void saveFromEditorIsStored() throws Exception {
        MyResume2Activity editor = edit();
        jobExperience(editor, R.id.btn_save, "理货员");
        // The saved position lands in the editor's job duties field.
        assertEquals("理货员", ((ManulInputItemView) editor.findViewById(R.id.mv_job_duties)).getInputContent());
        // a result with the edited entity alone is merged the same way
        StandIns.await(() -> true);
        editor.findViewById(R.id.ly_add).performClick();
        IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        UserResumeEntity edited = (UserResumeEntity) request.intent.getSerializableExtra("ENTITY");
        edited.setJobposition("仓管员");
        // This result carries only the ENTITY extra taken from the request, with its position
        // changed.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("ENTITY", edited));
        assertEquals("仓管员", ((ManulInputItemView) editor.findViewById(R.id.mv_job_duties)).getInputContent());
        ((ManulInputItemView) editor.findViewById(R.id.mv_name)).setContent("张敏敏");
        ((TextView) editor.findViewById(R.id.ed_myinfo)).setText("细心，能吃苦");
        // tv_btn saves; the editor finishes once the server answers, showing and hiding a progress
        // dialog in between.
        editor.findViewById(R.id.tv_btn).performClick();
        StandIns.await(editor::isFinishing);
        StandIns.assertProgressShownAndGone();
        // The editor's next intent reaches the read-only screen as a new intent, which must
        // refresh the name.
        shown.newIntent(shadowOf(editor).getNextStartedActivity());
        assertEquals("张敏敏", text(shown.get(), R.id.tv_title));

        // A new screen built from server state proves the save was stored, with the education line
        // left as it was.
        MyResumeActivity reopened = open().get();
        assertEquals("张敏敏", text(reopened, R.id.tv_title));
        assertEquals("细心，能吃苦", text(reopened, R.id.tv_info));
        assertEquals("会计/大专", text(reopened, R.id.id_pos));
        assertEquals("仓管员", text(reopened, R.id.tv_pos));
    }

    @Test
    public void deletingJobExperienceClearsBothScreens() throws Exception {
        assertEquals("万家超市", text(shown.get(), R.id.tv_company_name));
        MyResume2Activity editor = edit();
        View job = editor.findViewById(R.id.ly_job_ex);
        assertEquals(View.VISIBLE, job.getVisibility());
        jobExperience(editor, R.id.btn_delete, "");
        // The section is hidden only after the result is processed, so the test waits on it.
        StandIns.await(() -> job.getVisibility() == View.GONE);
        assertEquals("", text(editor, R.id.tv_company_name));
        // Every job field on the read-only screen is emptied, while the education fields stay.
        for (int id : new int[]{R.id.tv_company_name, R.id.tv_pos, R.id.tv_start_job, R.id.tv_job_end, R.id.tv_job_desc}) {
            assertEquals("", text(shown.get(), id));
        }
        assertEquals("职业学院", text(shown.get(), R.id.tv_school_name));
        // The stored resume loses the companyname key entirely.
        assertFalse(StandIns.state().getAsJsonObject("resumes").getAsJsonObject("3").has("companyname"));
        assertEquals("", text(open().get(), R.id.tv_company_name));
    }
}

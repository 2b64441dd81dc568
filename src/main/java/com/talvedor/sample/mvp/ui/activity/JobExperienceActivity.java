/*
 * Shows the job experience fields of the passed resume in six edit boxes and answers the caller
 * with RESULT_OK for both save and delete. Save writes the trimmed text back into the same resume
 * object and returns it. Delete returns only the marker and leaves the caller to act on it.
 * Leaving with the back arrow calls finish without setResult, so no result is set.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.talvedor.sample.R;
import com.talvedor.sample.mvp.model.entity.UserResumeEntity;

// Edits the job experience of the resume ("ENTITY"); answers "DELEKEY" = "SAVE" with the edited
// "ENTITY", or "DELEKEY" = "DELEKEY" to delete it (read by MyResume2Activity.onActivityResult).
public class JobExperienceActivity extends AppCompatActivity {
    /**
     * Comes from the "ENTITY" extra. onCreate reads its getters at once, so the caller must always
     * pass a resume.
     */
    private UserResumeEntity entity;
    private EditText company, department, position, start, end, description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_experience);
        ((TextView) findViewById(R.id.toolbar_title)).setText("工作经历");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        entity = (UserResumeEntity) getIntent().getSerializableExtra("ENTITY");
        company = findViewById(R.id.et_company);
        department = findViewById(R.id.et_department);
        position = findViewById(R.id.et_position);
        start = findViewById(R.id.et_start);
        end = findViewById(R.id.et_end);
        description = findViewById(R.id.et_description);
        company.setText(entity.getCompanyname());
        department.setText(entity.getDepartment());
        position.setText(entity.getJobposition());
        start.setText(entity.getJobstartingtime());
        end.setText(entity.getJobendtime());
        description.setText(entity.getJobdescription());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
        // Delete sends no resume back; the caller has only the "DELEKEY" marker to act on.
        findViewById(R.id.btn_delete).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("DELEKEY", "DELEKEY"));
            finish();
        });
    }

    /**
     * Trims each box before storing it, so input made only of spaces is saved as an empty string.
     * The other resume fields stay as they were passed in.
     */
    private void save() {
        entity.setCompanyname(company.getText().toString().trim());
        entity.setDepartment(department.getText().toString().trim());
        entity.setJobposition(position.getText().toString().trim());
        entity.setJobstartingtime(start.getText().toString().trim());
        entity.setJobendtime(end.getText().toString().trim());
        entity.setJobdescription(description.getText().toString().trim());
        // The whole edited object goes back, so the caller receives every resume field and not
        // just the job fields.
        setResult(RESULT_OK, new Intent().putExtra("DELEKEY", "SAVE").putExtra("ENTITY", entity));
        finish();
    }
}

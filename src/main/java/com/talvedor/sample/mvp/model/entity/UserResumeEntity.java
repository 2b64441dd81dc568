/*
 * Carries the resume between screens as a Serializable extra. The basic and education fields are
 * read-only after parsing. The job experience fields have setters, so a screen can edit that
 * single entry in place before it is saved. Every value, ages and dates included, is a string.
 */
package com.talvedor.sample.mvp.model.entity;

import java.io.Serializable;

// The user's resume (app/resume); passed between the resume screens as the "ENTITY" extra.
public class UserResumeEntity implements Serializable {
    private String name;
    private String sex;
    /**
     * Age and working years are text, so any arithmetic on them needs parsing first.
     */
    private String age;
    private String workingyears;
    private String mystatus;
    private String education;
    private String jobschoolname;
    private String jobenrollmentyear;
    private String graduationtime;
    private String major;
    /**
     * From here through jobdescription the fields describe one job experience, and they are the
     * only fields with setters.
     */
    private String companyname;
    private String department;
    private String jobposition;
    /**
     * Start and end times are strings in whatever form the server sends; nothing here parses them
     * or checks that start precedes end.
     */
    private String jobstartingtime;
    private String jobendtime;
    private String jobdescription;
    /**
     * Read-only like the basic fields; no setter exists, so an edit here cannot travel back
     * through this object.
     */
    private String selfintroduction;

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getWorkingyears() {
        return workingyears;
    }

    public String getMystatus() {
        return mystatus;
    }

    public String getEducation() {
        return education;
    }

    public String getJobschoolname() {
        return jobschoolname;
    }

    public String getJobenrollmentyear() {
        return jobenrollmentyear;
    }

    public String getGraduationtime() {
        return graduationtime;
    }

    public String getMajor() {
        return major;
    }

    public String getCompanyname() {
        return companyname;
    }

    /**
     * Mutates this shared instance, so any screen still holding the same object sees the change.
     */
    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getJobposition() {
        return jobposition;
    }

    public void setJobposition(String jobposition) {
        this.jobposition = jobposition;
    }

    public String getJobstartingtime() {
        return jobstartingtime;
    }

    public void setJobstartingtime(String jobstartingtime) {
        this.jobstartingtime = jobstartingtime;
    }

    public String getJobendtime() {
        return jobendtime;
    }

    public void setJobendtime(String jobendtime) {
        this.jobendtime = jobendtime;
    }

    public String getJobdescription() {
        return jobdescription;
    }

    public void setJobdescription(String jobdescription) {
        this.jobdescription = jobdescription;
    }

    public String getSelfintroduction() {
        return selfintroduction;
    }
}

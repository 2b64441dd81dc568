/*
 * Holds the signed-in user as parsed from the user endpoints. Every field is a string, and every
 * field is read-only except the resume state.
 */
package com.talvedor.sample.mvp.model.entity;

// The signed-in user (app/user/*).
public class UserEntity {
    private String userid;
    /**
     * Parsed along with the rest of the user record; this class never reads the token itself.
     */
    private String token;
    private String nickname;
    private String phone;
    private String aboutme;
    private String targets;
    private String portraitureurl;
    private String resumestate;

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getAboutme() {
        return aboutme;
    }

    public String getTargets() {
        return targets;
    }

    public String getPortraitureurl() {
        return portraitureurl;
    }

    public String getResumestate() {
        return resumestate;
    }

    /**
     * The only setter, so the resume state is the one field that can change after parsing without
     * fetching the record again.
     */
    public void setResumestate(String resumestate) {
        this.resumestate = resumestate;
    }
}

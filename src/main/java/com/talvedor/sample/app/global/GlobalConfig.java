/*
 * Static lists feed the resume pickers. Each call builds a new list, and the Arrays.asList ones
 * are fixed-size.
 */
package com.talvedor.sample.app.global;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Option lists of the resume editor's pickers, and the login flag.
public class GlobalConfig {

    public static List<String> getSexList() {
        return Arrays.asList("男", "女");
    }

    public static List<String> getWorkYearsList() {
        return Arrays.asList("无经验", "1年以下", "1-3年", "3-5年", "5-10年", "10年以上");
    }

    public static List<String> getJobStatusList() {
        return Arrays.asList("离职-随时到岗", "在职-月内到岗", "在职-考虑机会", "在职-暂不考虑");
    }

    public static List<String> getEducationList() {
        return Arrays.asList("初中及以下", "高中", "中专/中技", "大专", "本科", "硕士", "博士");
    }

    /** Ages 16 to 60, the values the resume keeps as its age. */
    public static List<String> getBirthdayList() {
        List<String> ages = new ArrayList<>();
        // Both ends are inclusive, giving 45 entries from "16" to "60".
        for (int age = 16; age <= 60; age++) {
            ages.add(String.valueOf(age));
        }
        return ages;
    }

    public static class LoginState {
        /**
         * A mutable static flag shared across the process; it is not stored, so it is false again
         * after a restart.
         */
        public static boolean loggedIn;
    }
}

package com.dalvafen.http.pojo;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * The help server's list of the user's feedback, handed on to the help page as it is parsed: data
 * holds how many there are and each one's id, time, title, text and picture addresses.
 */
public class HelpFeedbackInfo extends BaseInfo {

    private String name;
    private Feedbacks data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class Feedbacks {
        private int count;
        private List<Feedback> list;
    }

    public static class Feedback {
        private long id;
        private long time;
        private String title;
        private String content;
        private List<String> uploads;
    }
}

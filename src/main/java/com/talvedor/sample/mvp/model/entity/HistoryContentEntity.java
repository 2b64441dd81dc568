/*
 * Read-only record of one stored message; deciding from the from prefix whether a message is one's
 * own is left to the reader.
 */
package com.talvedor.sample.mvp.model.entity;

// One history chat message: msgType 0 text / 1 image URL, content, from ("user-<id>" = own).
public class HistoryContentEntity {
    private int msgType;
    private String content;
    private String from;

    public int getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }
}

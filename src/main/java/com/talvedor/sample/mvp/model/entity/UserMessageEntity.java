/*
 * Chat message packet holder: getData() gives the content and its msgType, and a missing msgType
 * stays 0, which reads as text.
 */
package com.talvedor.sample.mvp.model.entity;

// IM command 11 (chat message): data.content and data.msgType (0 text, 1 image URL).
public class UserMessageEntity {
    private DataDT data;

    public DataDT getData() {
        return data;
    }

    public static class DataDT {
        private String content;
        private int msgType;

        public String getContent() {
            return content;
        }

        public int getMsgType() {
            return msgType;
        }
    }
}

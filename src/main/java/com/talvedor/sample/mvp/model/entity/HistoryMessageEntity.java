/*
 * History packet holder; each conversation's messages are looked up in getData().getFriends() by
 * the conversation key.
 */
package com.talvedor.sample.mvp.model.entity;

import java.util.List;
import java.util.Map;

// IM command 20 (history): data.friends maps "customer-<acid>-<jid>" to its messages.
public class HistoryMessageEntity {
    private DataDT data;

    public DataDT getData() {
        return data;
    }

    public static class DataDT {
        /**
         * Keys are whole conversation ids, and an unknown key gives null from Map.get, not an
         * empty list.
         */
        private Map<String, List<HistoryContentEntity>> friends;

        public Map<String, List<HistoryContentEntity>> getFriends() {
            return friends;
        }
    }
}

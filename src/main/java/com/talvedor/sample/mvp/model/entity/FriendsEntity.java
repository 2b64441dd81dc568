/*
 * Nested holder for a user-list packet: getData, then getPrivateFriends, then each friend's id,
 * avatar and nick.
 */
package com.talvedor.sample.mvp.model.entity;

import java.util.List;

// IM command 18 (user list): data.privateFriends[] with userId "customer-<acid>-<jid>", avatar, nick.
public class FriendsEntity {
    /**
     * Stays null when the packet has no data key, and privateFriends likewise stays null when its
     * key is missing.
     */
    private DataDT data;

    public DataDT getData() {
        return data;
    }

    public static class DataDT {
        private List<PrivateFriendsDT> privateFriends;

        public List<PrivateFriendsDT> getPrivateFriends() {
            return privateFriends;
        }

        public static class PrivateFriendsDT {
            /**
             * Kept as the whole composite string; the acid and jid parts are not split out here.
             */
            private String userId;
            private String avatar;
            private String nick;

            public String getUserId() {
                return userId;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNick() {
                return nick;
            }
        }
    }
}

// Stand-in for the IM client's ChatBody: JSON {"from", "to", "msgType", "chatType", "content"}, built with ChatBody.a_2.
package org.jim.aim.common.packets;

public class ChatBody extends JsonBody {
    private String from;
    private String to;
    private int msgType;
    private int chatType;
    private String content;

    // Builder of a ChatBody.
    public static class a_2 {
        private final ChatBody body = new ChatBody();

        // Sender id.
        public a_2 a(String from) {
            body.from = from;
            return this;
        }

        // Receiver id.
        public a_2 b(String to) {
            body.to = to;
            return this;
        }

        // Message type (0 text, 1 image URL).
        public a_2 a(int msgType) {
            body.msgType = msgType;
            return this;
        }

        // Chat type (2 private).
        public a_2 b(int chatType) {
            body.chatType = chatType;
            return this;
        }

        // Message text or image URL.
        public a_2 c(String content) {
            body.content = content;
            return this;
        }

        // build.
        public ChatBody b() {
            return body;
        }
    }
}

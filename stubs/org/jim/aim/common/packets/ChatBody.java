// Stand-in for the IM client's ChatBody: JSON {"from", "to", "msgType", "chatType", "content"}, built with ChatBody.Builder.
package org.jim.aim.common.packets;

public class ChatBody extends JsonBody {
    private String from;
    private String to;
    private int msgType;
    private int chatType;
    private String content;

    public static class Builder {
        private final ChatBody body = new ChatBody();

        // Sender id.
        public Builder from(String from) {
            body.from = from;
            return this;
        }

        // Receiver id.
        public Builder to(String to) {
            body.to = to;
            return this;
        }

        // Message type (0 text, 1 image URL).
        public Builder msgType(int msgType) {
            body.msgType = msgType;
            return this;
        }

        // Chat type (2 private).
        public Builder chatType(int chatType) {
            body.chatType = chatType;
            return this;
        }

        // Message text or image URL.
        public Builder content(String content) {
            body.content = content;
            return this;
        }

        public ChatBody build() {
            return body;
        }
    }
}

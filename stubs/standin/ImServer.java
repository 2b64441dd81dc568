// Stand-in for the IM server on im.example:8888: frames as in org.jim.aim.common.tcp.TcpCodec; login 5, chat 11,
// logout 14, conversations 17 -> 18, history 19 -> 20. Keeps each user's conversations in memory.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.jim.aim.common.base.Packet;
import org.jim.aim.common.packets.Command;
import org.jim.aim.common.packets.LoginReqBody;
import org.jim.aim.common.tcp.TcpCodec;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImServer {
    public static final int PORT = 8888;
    private static final TcpCodec CODEC = new TcpCodec();
    private static final Gson GSON = new Gson();
    private static final Map<String, Conn> ONLINE = new ConcurrentHashMap<>();
    // "user-<id>" -> "customer-<acid>-<jid>" -> [{from, msgType, content}]
    private static final Map<String, Map<String, JsonArray>> HISTORY = new LinkedHashMap<>();
    private static ServerSocket server;

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "127.0.0.1");
        System.out.println("IM stand-in on " + server.getLocalSocketAddress());
        Thread.currentThread().join();
    }

    // Listens on ip:8888 (once; a second call does nothing).
    public static synchronized void start(String ip) throws IOException {
        if (server != null) {
            return;
        }
        ServerSocket socket = new ServerSocket(PORT, 50, InetAddress.getByName(ip));
        server = socket;
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Thread t = new Thread(new Conn(socket.accept()), "im-conn");
                    t.setDaemon(true);
                    t.start();
                }
            } catch (IOException ignored) {
            }
        }, "im-server");
        accept.setDaemon(true);
        accept.start();
    }

    // Acts as another client: logs in as `as`, sends one packet, returns the last answer's body (null if none).
    public static String call(String ip, String as, Command command, byte[] body) throws IOException {
        try (Socket s = new Socket(ip, PORT)) {
            OutputStream out = s.getOutputStream();
            out.write(CODEC.encode(new Packet(Command.COMMAND_LOGIN_REQ, new LoginReqBody(as, "t").toByte())));
            out.write(CODEC.encode(new Packet(command, body)));
            s.shutdownOutput();
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            String last = null;
            for (Packet p; (p = CODEC.decode(in)) != null; ) {
                last = new String(p.getBody(), StandardCharsets.UTF_8);
            }
            return last;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Map<String, JsonArray> conversations(String user) {
        return HISTORY.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    private static class Conn implements Runnable {
        private final Socket socket;
        private String user;

        Conn(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try (Socket s = socket) {
                DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
                Packet p;
                while ((p = CODEC.decode(in)) != null && handle(p.getCommand(),
                        GSON.fromJson(new String(p.getBody(), StandardCharsets.UTF_8), JsonObject.class))) {
                }
            } catch (IOException | RuntimeException ignored) {
            } finally {
                if (user != null) {
                    ONLINE.remove(user, this);
                }
            }
        }

        // One request; false closes the connection. Nothing but login is answered before a login.
        private boolean handle(Command command, JsonObject body) throws IOException {
            if (command == Command.COMMAND_LOGIN_REQ) {
                if (str(body, "token").isEmpty()) {
                    return false;
                }
                user = str(body, "userId");
                ONLINE.put(user, this);
                send(Command.COMMAND_LOGIN_RESP, new JsonObject());
            } else if (user == null || command == Command.COMMAND_CLOSE_REQ) {
                return command != Command.COMMAND_CLOSE_REQ;
            } else if (command == Command.COMMAND_CHAT_REQ) {
                chat(body);
            } else if (command == Command.COMMAND_GET_USER_REQ) {
                JsonArray friends = new JsonArray();
                synchronized (HISTORY) {
                    for (String id : conversations(str(body, "userId")).keySet()) {
                        JsonObject friend = new JsonObject();
                        friend.addProperty("userId", id);
                        friend.addProperty("avatar", "");
                        friend.addProperty("nick", id);
                        friends.add(friend);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("privateFriends", friends);
                send(Command.COMMAND_GET_USER_RESP, data);
            } else if (command == Command.COMMAND_GET_MESSAGE_REQ) {
                String other = str(body, "fromUserId");
                JsonObject friends = new JsonObject();
                synchronized (HISTORY) {
                    JsonArray entries = conversations(str(body, "userId")).get(other);
                    if (entries != null) {
                        friends.add(other, entries.deepCopy());
                    }
                }
                JsonObject data = new JsonObject();
                data.add("friends", friends);
                send(Command.COMMAND_GET_MESSAGE_RESP, data);
            }
            return true;
        }

        // Keeps the message under its user side and conversation, and hands it to the receiver if online.
        private void chat(JsonObject body) {
            String from = str(body, "from");
            String to = str(body, "to");
            JsonObject entry = new JsonObject();
            entry.addProperty("from", from);
            entry.add("msgType", body.get("msgType"));
            entry.addProperty("content", str(body, "content"));
            boolean fromUser = from.startsWith("user-");
            synchronized (HISTORY) {
                conversations(fromUser ? from : to).computeIfAbsent(fromUser ? to : from, k -> new JsonArray()).add(entry);
            }
            Conn receiver = ONLINE.get(to);
            try {
                if (receiver != null) {
                    receiver.send(Command.COMMAND_CHAT_REQ, entry);
                }
            } catch (IOException ignored) {
            }
        }

        private synchronized void send(Command command, JsonObject data) throws IOException {
            JsonObject packet = new JsonObject();
            packet.addProperty("command", command.getNumber());
            packet.add("data", data);
            OutputStream out = socket.getOutputStream();
            out.write(CODEC.encode(new Packet(command, packet.toString().getBytes(StandardCharsets.UTF_8))));
            out.flush();
        }
    }
}

// Stand-in for the IM client (real TCP, one connection at a time); frame format in org.jim.aim.common.c.a_2.
package org.jim.aim.a;

import android.util.Log;

import com.google.gson.JsonObject;

import org.jim.aim.common.base.b;
import org.jim.aim.common.packets.ChatBody;
import org.jim.aim.common.packets.Command;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class a_2 {
    private static final String TAG = "ImClient";
    private static final a_2 INSTANCE = new a_2();

    private org.jim.aim.common.base.a_2 config;
    private org.jim.aim.a.a.a_2 listener;
    private Connection current;

    // getInstance: the app's one client.
    public static a_2 a() {
        return INSTANCE;
    }

    // Applies the config (host, port, codec) used by the next connect.
    public void a(org.jim.aim.common.base.a_2 clientConfig) {
        config = clientConfig;
    }

    // Sets the listener of the next connect.
    public void a(org.jim.aim.a.a.a_2 clientListener) {
        listener = clientListener;
    }

    // connect: drops any open connection, then on a background thread connects, calls listener.a()
    // and hands every received packet to listener.a(packet) until the socket closes.
    public void b() {
        Connection connection = new Connection(config, listener);
        Connection old;
        synchronized (this) {
            old = current;
            current = connection;
        }
        if (old != null) {
            old.close();
        }
        new Thread(connection, "im-client").start();
    }

    // send: writes the packet as one frame; false when not connected or the write fails.
    public boolean a(org.jim.aim.common.c.c packet) {
        Connection connection;
        synchronized (this) {
            connection = current;
        }
        return connection != null && connection.send(packet);
    }

    // Sends a chat message: COMMAND_CHAT_REQ with the ChatBody JSON.
    public boolean a(ChatBody chatBody) {
        return a(new org.jim.aim.common.c.c(Command.COMMAND_CHAT_REQ, chatBody.toByte()));
    }

    // logout: sends COMMAND_CLOSE_REQ {"userId": userId} and closes the connection.
    public void a(String userId) {
        Connection connection;
        synchronized (this) {
            connection = current;
            current = null;
        }
        if (connection != null) {
            JsonObject body = new JsonObject();
            body.addProperty("userId", userId);
            connection.send(new org.jim.aim.common.c.c(Command.COMMAND_CLOSE_REQ,
                    body.toString().getBytes(StandardCharsets.UTF_8)));
            connection.close();
        }
    }

    private static class Connection implements Runnable {
        private final String host;
        private final int port;
        private final org.jim.aim.common.c.a_2 codec;
        private final org.jim.aim.a.a.a_2 listener;
        private Socket socket;
        private OutputStream out;
        private boolean closed;

        Connection(org.jim.aim.common.base.a_2 config, org.jim.aim.a.a.a_2 listener) {
            host = config.b;
            port = config.c;
            codec = config.a != null ? config.a : new org.jim.aim.common.c.a_2();
            this.listener = listener;
        }

        @Override
        public void run() {
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(host, port), 10000);
                synchronized (this) {
                    if (closed) {
                        s.close();
                        return;
                    }
                    socket = s;
                    out = s.getOutputStream();
                }
                if (listener != null) {
                    listener.a();
                }
                DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
                b packet;
                while ((packet = codec.decode(in)) != null) {
                    if (listener != null) {
                        listener.a(packet);
                    }
                }
            } catch (IOException e) {
                if (!isClosed()) {
                    Log.w(TAG, "connection to " + host + ":" + port + " ended: " + e);
                }
            } finally {
                close();
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
        }

        synchronized boolean send(b packet) {
            if (out == null || closed) {
                return false;
            }
            try {
                out.write(codec.encode(packet));
                out.flush();
                return true;
            } catch (IOException e) {
                Log.w(TAG, "send failed: " + e);
                return false;
            }
        }

        synchronized boolean isClosed() {
            return closed;
        }

        synchronized void close() {
            closed = true;
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

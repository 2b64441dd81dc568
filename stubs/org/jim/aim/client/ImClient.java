// Stand-in for the IM client (real TCP, one connection at a time); frame format in org.jim.aim.common.tcp.TcpCodec.
package org.jim.aim.client;

import android.util.Log;

import com.google.gson.JsonObject;

import org.jim.aim.common.base.ClientConfig;
import org.jim.aim.common.base.Packet;
import org.jim.aim.common.packets.ChatBody;
import org.jim.aim.common.packets.Command;
import org.jim.aim.common.tcp.TcpCodec;
import org.jim.aim.common.tcp.TcpPacket;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ImClient {
    private static final String TAG = "ImClient";
    private static final ImClient INSTANCE = new ImClient();

    private ClientConfig config;
    private ImClientListener listener;
    private Connection current;

    // The app's one client.
    public static ImClient getInstance() {
        return INSTANCE;
    }

    // Applies the config (host, port, codec) used by the next connect.
    public void setConfig(ClientConfig clientConfig) {
        config = clientConfig;
    }

    // Sets the listener of the next connect.
    public void setListener(ImClientListener clientListener) {
        listener = clientListener;
    }

    // Drops any open connection, then on a background thread connects, calls listener.onConnected()
    // and hands every received packet to listener.onReceive(packet) until the socket closes.
    public void connect() {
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

    // Writes the packet as one frame; false when not connected or the write fails.
    public boolean send(TcpPacket packet) {
        Connection connection;
        synchronized (this) {
            connection = current;
        }
        return connection != null && connection.send(packet);
    }

    // Sends a chat message: COMMAND_CHAT_REQ with the ChatBody JSON.
    public boolean send(ChatBody chatBody) {
        return send(new TcpPacket(Command.COMMAND_CHAT_REQ, chatBody.toByte()));
    }

    // Sends COMMAND_CLOSE_REQ {"userId": userId} and closes the connection.
    public void logout(String userId) {
        Connection connection;
        synchronized (this) {
            connection = current;
            current = null;
        }
        if (connection != null) {
            JsonObject body = new JsonObject();
            body.addProperty("userId", userId);
            connection.send(new TcpPacket(Command.COMMAND_CLOSE_REQ,
                    body.toString().getBytes(StandardCharsets.UTF_8)));
            connection.close();
        }
    }

    private static class Connection implements Runnable {
        private final String host;
        private final int port;
        private final TcpCodec codec;
        private final ImClientListener listener;
        private Socket socket;
        private OutputStream out;
        private boolean closed;

        Connection(ClientConfig config, ImClientListener listener) {
            host = config.host;
            port = config.port;
            codec = config.codec != null ? config.codec : new TcpCodec();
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
                    listener.onConnected();
                }
                DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
                Packet packet;
                while ((packet = codec.decode(in)) != null) {
                    if (listener != null) {
                        listener.onReceive(packet);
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

        synchronized boolean send(Packet packet) {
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

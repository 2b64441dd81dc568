// Stand-in for the IM client's codec. Frame (both directions): 1 byte command number (unsigned),
// 4-byte big-endian body length, then the body bytes (JSON, UTF-8).
package org.jim.aim.common.tcp;

import org.jim.aim.common.base.Packet;
import org.jim.aim.common.packets.Command;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class TcpCodec {

    // The packet as one frame.
    public byte[] encode(Packet packet) {
        byte[] body = packet.getBody() == null ? new byte[0] : packet.getBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(5 + body.length);
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeByte(packet.getCommand().getNumber());
            out.writeInt(body.length);
            out.write(body);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    // The next frame as a packet, or null at the end of the stream.
    public Packet decode(DataInputStream in) throws IOException {
        int number = in.read();
        if (number < 0) {
            return null;
        }
        int length = in.readInt();
        if (length < 0) {
            throw new EOFException("bad frame length " + length);
        }
        byte[] body = new byte[length];
        in.readFully(body);
        return new Packet(Command.forNumber(number), body);
    }
}

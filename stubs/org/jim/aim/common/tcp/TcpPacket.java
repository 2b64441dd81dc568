// Stand-in for the IM client's outgoing packet: a command and its body bytes.
package org.jim.aim.common.tcp;

import org.jim.aim.common.base.Packet;
import org.jim.aim.common.packets.Command;

public class TcpPacket extends Packet {
    public TcpPacket(Command command, byte[] body) {
        super(command, body);
    }
}

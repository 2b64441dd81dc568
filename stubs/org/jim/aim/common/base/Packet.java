// Stand-in for the IM client's packet: a command and its body bytes (JSON, UTF-8).
package org.jim.aim.common.base;

import org.jim.aim.common.packets.Command;

public class Packet {
    private final Command command;
    private final byte[] body;

    public Packet(Command command, byte[] body) {
        this.command = command;
        this.body = body;
    }

    // The frame's command (null for a number Command does not know).
    public Command getCommand() {
        return command;
    }

    public byte[] getBody() {
        return body;
    }
}

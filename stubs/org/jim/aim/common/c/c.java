// Stand-in for the IM client's outgoing packet: a command and its body bytes.
package org.jim.aim.common.c;

import org.jim.aim.common.base.b;
import org.jim.aim.common.packets.Command;

public class c extends b {
    public c(Command command, byte[] body) {
        super(command, body);
    }
}

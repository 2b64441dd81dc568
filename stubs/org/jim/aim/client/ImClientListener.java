// Stand-in for the IM client's listener: told when the connection is up and about every received packet.
package org.jim.aim.client;

import org.jim.aim.common.base.Packet;

public abstract class ImClientListener {
    // Connected (called on the connection's thread; the app sends its login here).
    public abstract void onConnected();

    // A packet arrived (called on the connection's thread); its body is the server's JSON.
    public abstract void onReceive(Packet packet);
}

// Stand-in for the IM client's listener: told when the connection is up and about every received packet.
package org.jim.aim.a.a;

public abstract class a_2 {
    // Connected (called on the connection's thread; the app sends its login here).
    public abstract void a();

    // A packet arrived (called on the connection's thread); its body is the server's JSON.
    public abstract void a(org.jim.aim.common.base.b packet);
}

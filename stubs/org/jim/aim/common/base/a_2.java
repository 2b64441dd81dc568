// Stand-in for the IM client's config: server host and port and the frame codec.
package org.jim.aim.common.base;

public class a_2 {
    // Frame codec.
    public org.jim.aim.common.c.a_2 a;
    // Server host.
    public String b;
    // Server port.
    public int c;
}

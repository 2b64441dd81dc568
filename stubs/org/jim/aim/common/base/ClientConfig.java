// Stand-in for the IM client's config: server host and port and the frame codec.
package org.jim.aim.common.base;

import org.jim.aim.common.tcp.TcpCodec;

public class ClientConfig {
    public TcpCodec codec;
    public String host;
    public int port;
}

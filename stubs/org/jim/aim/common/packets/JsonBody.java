// Stand-in helper for the IM client's packet bodies: a body goes on the wire as its Gson JSON in UTF-8.
package org.jim.aim.common.packets;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

public abstract class JsonBody {
    private static final Gson GSON = new Gson();

    // The body as JSON bytes (UTF-8).
    public byte[] toByte() {
        return GSON.toJson(this).getBytes(StandardCharsets.UTF_8);
    }
}

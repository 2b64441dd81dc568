// Stand-in for the IM client's LoginReqBody: JSON {"userId":..., "token":...}.
package org.jim.aim.common.packets;

public class LoginReqBody extends JsonBody {
    private final String userId;
    private final String token;

    public LoginReqBody(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}

// Stand-in for the IM client's MessageReqBody: JSON {"fromUserId":..., "userId":..., "type":...} (unset fields left out).
package org.jim.aim.common.packets;

public class MessageReqBody extends JsonBody {
    private String fromUserId;
    private String userId;
    private Integer type;

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }
}

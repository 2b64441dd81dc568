// Stand-in for the IM client's Command enum: the command numbers carried in each frame.
package org.jim.aim.common.packets;

public enum Command {
    COMMAND_LOGIN_REQ(5),
    COMMAND_LOGIN_RESP(6),
    COMMAND_CHAT_REQ(11),
    COMMAND_CLOSE_REQ(14),
    COMMAND_GET_USER_REQ(17),
    COMMAND_GET_USER_RESP(18),
    COMMAND_GET_MESSAGE_REQ(19),
    COMMAND_GET_MESSAGE_RESP(20);

    private final int number;

    Command(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    // The command with this number, or null when there is none.
    public static Command forNumber(int number) {
        for (Command command : values()) {
            if (command.number == number) {
                return command;
            }
        }
        return null;
    }
}

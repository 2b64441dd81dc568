/*
 * Exposes only a packet's command number; the number is boxed, so it is null when the packet has
 * no command.
 */
package com.talvedor.sample.mvp.model.entity;

// Envelope of an incoming IM packet: only its "command" number is read.
public class BaseCommoundEntity {
    private Integer command;

    public Integer getCommand() {
        return command;
    }
}

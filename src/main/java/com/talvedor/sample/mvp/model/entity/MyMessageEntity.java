/*
 * Plain message record that is Serializable so it can travel in an Intent or Bundle; every field,
 * dates and flags included, stays a string.
 */
package com.talvedor.sample.mvp.model.entity;

import java.io.Serializable;

// A system message (app/messages); createdate is epoch millis as a string, isreading "1" read / "0" unread.
public class MyMessageEntity implements Serializable {
    public String jid;
    public String name;
    public String title;
    public String content;
    public String createdate;
    public String isreading;
    public String logourl;
}

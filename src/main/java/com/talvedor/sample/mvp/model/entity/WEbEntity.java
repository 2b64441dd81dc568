/*
 * Public-field payload parsed from the page; every value stays a string.
 */
package com.talvedor.sample.mvp.model.entity;

// JS-bridge payload {name, result, opentype, contacttype}.
public class WEbEntity {
    public String name;
    public String result;
    public String opentype;
    public String contacttype;
}

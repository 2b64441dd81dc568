/*
 * Holds the single result string, read through its getter; no other field is parsed.
 */
package com.talvedor.sample.mvp.model.entity;

// Response of the image upload: "result" holds the uploaded image URL.
public class CarmarEntity {
    private String result;

    public String getResult() {
        return result;
    }
}

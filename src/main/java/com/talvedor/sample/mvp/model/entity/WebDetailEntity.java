/*
 * Read-only payload. BrowserPresenter.submitApply sends getContact() as the apply request's
 * contact and does not read the other two fields.
 */
package com.talvedor.sample.mvp.model.entity;

// JS-bridge payload of a job detail page {contacttype, opentype, contact}; also an EventBus event.
public class WebDetailEntity {
    private String contacttype;
    private String opentype;
    private String contact;

    public String getContacttype() {
        return contacttype;
    }

    public String getOpentype() {
        return opentype;
    }

    public String getContact() {
        return contact;
    }
}

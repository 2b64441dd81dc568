/*
 * Wraps every API response. isSuccess compares status to 1, so any other value counts as failure,
 * including the default 0 when status is absent.
 */
package com.talvedor.sample.mvp.model.entity;

// Response envelope of the app's API: {"status":1,"errmsg":"","data":...}; status 1 means success.
public class BaseEntity<T> {
    public int status;
    public String errmsg;
    public T data;

    public boolean isSuccess() {
        return status == 1;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }
}

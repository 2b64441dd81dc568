/*
 * Carries one int code set at construction; subscribers decide what any code other than 1 means.
 */
package com.talvedor.sample.mvp.model.entity;

// EventBus event asking the feeds to refresh (resultcode 1).
public class RetrnCityEntity {
    public int resultcode;

    public RetrnCityEntity(int resultcode) {
        this.resultcode = resultcode;
    }
}

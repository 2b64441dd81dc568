/*
 * Pairs a view type with an untyped payload for a multi-type adapter. getItemType returns type, so
 * whoever binds the row must cast data according to that type.
 */
package com.talvedor.sample.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

// Row of the home feed: a job (type 2) or an ad view, with its view type.
public class MultiItemWrapper implements MultiItemEntity {
    public int type;
    public Object data;

    public MultiItemWrapper(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return type;
    }
}

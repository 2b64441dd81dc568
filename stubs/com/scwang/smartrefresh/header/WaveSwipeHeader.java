// Stand-in for SmartRefreshHeader's WaveSwipeHeader: the classic header under another name.
package com.scwang.smartrefresh.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class WaveSwipeHeader extends ClassicsHeader {
    public WaveSwipeHeader(Context context) {
        super(context);
    }
}

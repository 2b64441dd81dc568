// Stand-in for the GDT ad SDK's NativeExpressADView (plain stand-in): a placeholder "广告" label.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final AdData data;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener, int index) {
        super(context);
        this.listener = listener;
        this.data = new PlaceholderData("广告 " + (index + 1));
        TextView label = new TextView(context);
        label.setText("广告");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.DKGRAY);
        label.setBackgroundColor(Color.LTGRAY);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        setOnClickListener(v -> listener.onADClicked(this));
    }

    // Draws nothing more; reports the render as successful.
    public void render() {
        // Never reports onRenderFail in this stub; the SDK calls it when the template fails to
        // render.
        listener.onRenderSuccess(this);
    }

    public AdData getBoundData() {
        return data;
    }

    private static class PlaceholderData implements AdData {
        private final String title;

        PlaceholderData(String title) {
            this.title = title;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDesc() {
            return "";
        }

        // 1: a plain (non-video) ad.
        @Override
        public int getAdPatternType() {
            return 1;
        }

        @Override
        public <T> T getProperty(Class<T> type) {
            // Null for every type in this stub; the SDK can return, for example, the
            // AdData.VideoPlayer of a video ad.
            return null;
        }
    }
}

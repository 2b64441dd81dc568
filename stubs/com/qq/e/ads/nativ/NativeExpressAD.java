// Stand-in for the GDT ad SDK's NativeExpressAD (plain stand-in): loadAD hands back placeholder ad views.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {

    public interface NativeExpressADListener {
        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }

    private final Context context;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize adSize, String appId, String posId, NativeExpressADListener listener) {
        // appId, posId and adSize are ignored in this stub; the GDT SDK uses them to request its
        // ads.
        this.context = context;
        this.listener = listener;
    }

    // No videos here, so the duration limit has nothing to act on.
    public void setMaxVideoDuration(int seconds) {
    }

    // No videos here, so the play policy has nothing to act on.
    public void setVideoPlayPolicy(int policy) {
    }

    // Posts count placeholder ad views to listener.onADLoaded on the main thread.
    public void loadAD(int count) {
        // Never calls onNoAD in this stub, while the SDK reports a failed or empty load through
        // it.
        new Handler(Looper.getMainLooper()).post(() -> {
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(context, listener, i));
            }
            listener.onADLoaded(views);
        });
    }
}

// Stand-in for LCardView: a plain FrameLayout (no shadow drawing).
package www.linwg.org.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LCardView extends FrameLayout {
    /**
     * The attributes in attrs reach FrameLayout only, so any card attributes such as corner radius
     * or shadow settings are ignored here, unlike LCardView, which reads them to draw its corners
     * and shadow.
     */
    public LCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

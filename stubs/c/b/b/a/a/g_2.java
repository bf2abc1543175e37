package c.b.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's ad view. It serves no ad: it stays empty, a request loads nothing
 * and its listener is never called by the stand-in.
 */
public class g_2 extends FrameLayout {
    private b_2 adListener;

    public g_2(Context context) {
        super(context);
    }

    /** Asks for an ad; none is served. */
    public void a(d_2 request) {
    }

    public b_2 getAdListener() {
        return adListener;
    }

    public void setAdListener(b_2 listener) {
        adListener = listener;
    }

    /** Sets the banner's size; with no ad served it changes nothing. */
    public void setAdSize(e_2 size) {
    }
}

package c.b.b.a.a;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial ad. It serves no ad: it is never loaded, so it is
 * never shown, and its listener is never called by the stand-in.
 */
public final class i {
    public final Internal a = new Internal();
    public b_2 listener;

    public i(Context context) {
    }

    /** Sets the ad unit; the stand-in keeps none. */
    public void a(String adUnitId) {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** The ad's loading and showing. */
    public static final class Internal {

        /** Asks for an ad; none is served. */
        public void a(d_2.Data request) {
        }

        /** Whether an ad is loaded: never. */
        public boolean b() {
            return false;
        }

        /** Shows the loaded ad; there is none. */
        public void c() {
        }
    }
}

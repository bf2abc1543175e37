package c.b.b.a.a;

import android.content.Context;

/**
 * Stand-in for the ad SDK's banner view: an ad view that serves no ad (see g_2).
 */
public final class f_2 extends g_2 {

    public f_2(Context context) {
        super(context);
    }
}

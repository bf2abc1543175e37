/*
 * Creates an f_2 view in the activity, gives it the size and an ActionDispatcher listener, and
 * adds it to the holder. Only then does it call the view's a method with the object built by
 * d_2.a_2.
 */
package c.b.b.a.b.b;

import android.app.Activity;
import android.widget.LinearLayout;

import app.editor.source.ActionDispatcher;

import c.b.b.a.a.d_2;
import c.b.b.a.a.e_2;
import c.b.b.a.a.f_2;

/**
 * Banner helper: puts a banner of the given size into the holder and asks for an ad.
 */
public class j {

    public static void a(Activity activity, LinearLayout holder, e_2 size) {
        f_2 banner = new f_2(activity);
        banner.setAdSize(size);
        banner.setAdListener(new ActionDispatcher(banner));
        holder.addView(banner);
        banner.a(new d_2.a_2().a());
    }
}

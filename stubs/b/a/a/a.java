package b.a.a;

import android.app.ActionBar;

/**
 * Stand-in for the support library's action bar: passes the calls on to the framework's bar.
 */
public class a {
    private final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows or hides the Up button. */
    public void c(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}

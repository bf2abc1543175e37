package b.a.a;

import android.app.Activity;

/**
 * Stand-in for the support library's activity base (not served here): a plain framework
 * Activity whose p() hands out its action bar.
 */
public class m extends Activity {

    public a p() {
        return new a(getActionBar());
    }
}

package b.f.a;

import android.app.Activity;

/**
 * Stand-in for the support library's permission request helper: the framework's own call.
 */
public class b_2 {

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}

/*
 * Tests SplashScreen under Robolectric. On start it should show eight app rows, ask once for a
 * storage permission unless it is already granted, count the launch in two preference stores, and
 * place an ad view with an ActionDispatcher listener. Its buttons, app rows and menu items should
 * start the expected activities and intents and show the expected toasts, all checked against
 * StringTable entries.
 */
package com.ixsator.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.source.ActionDispatcher;

import c.b.b.a.a.g_2;

import codec.strings.table.StringTable;

import com.htmleditor.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private SplashScreen start() {
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    @Test
    public void startShowsTheAppsAsksForStorageAndCountsTheLaunch() {
        SplashScreen splash = start();

        RecyclerView apps = splash.findViewById(R.id.apps_recyclerview);
        // There are eight rows, and the last one is checked for its title and its icon resource.
        assertEquals(8, apps.getChildCount());
        TextView title = apps.getChildAt(7).findViewById(R.id.name);
        assertEquals(StringTable.a(217), title.getText().toString());
        ImageView icon = apps.getChildAt(7).findViewById(R.id.categoryImage);
        assertEquals(R.drawable.wc_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());

        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[] {StringTable.a(237)}, asked.requestedPermissions);
        // The request uses code 112 and asks for the single permission in entry 237.
        assertEquals(112, asked.requestCode);

        SharedPreferences counters = splash.getSharedPreferences(StringTable.a(154), Context.MODE_PRIVATE);
        // The counters live in the preferences named by entry 154. After one start, entry 157
        // holds 1 and entry 159 holds a positive value.
        assertEquals(1, counters.getLong(StringTable.a(157), 0));
        assertTrue(counters.getLong(StringTable.a(159), 0) > 0);
        // The activity's own preferences also count this start as 1 under entry 195.
        assertEquals(1, splash.getPreferences(Context.MODE_PRIVATE).getInt(StringTable.a(195), 0));

        LinearLayout adHolder = splash.findViewById(R.id.ad_holder);
        // The ad view must be the holder's first child.
        assertTrue(((g_2) adHolder.getChildAt(0)).getAdListener() instanceof ActionDispatcher);
    }

    @Test
    public void grantedStorageIsNotAskedFor() {
        // With the permission in entry 236 granted before start, no request is made at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StringTable.a(236));

        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void buttonsOpenTheEditorsAndTheSourceViewer() {
        SplashScreen splash = start();
        int[] buttons = {R.id.btngo, R.id.css, R.id.less};
        // Buttons and screens pair up by index.
        Class<?>[] screens = {MainActivity.class, CssEditor.class, Viewcode.class};

        for (int i = 0; i < buttons.length; i++) {
            splash.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void tappingAnAppViewsItsFirstAddress() {
        SplashScreen splash = start();
        RecyclerView apps = splash.findViewById(R.id.apps_recyclerview);

        // Row 2 opens the address in entry 203 when it resolves, which it does while activity
        // checks are off.
        apps.getChildAt(2).performClick();

        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(StringTable.a(203)), view.getData());
    }

    @Test
    public void anAppWhoseFirstAddressCannotOpenFallsBackToItsSecond() {
        SplashScreen splash = start();
        // With checks on, starting an intent that no activity resolves throws. Only the second
        // address, entry 204, is given a resolver, so the row has to fall back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent second = new Intent(Intent.ACTION_VIEW, Uri.parse(StringTable.a(204)));
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new android.content.pm.ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "Viewer";
        shadowOf(splash.getPackageManager()).addResolveInfoForIntent(second, viewer);

        ((RecyclerView) splash.findViewById(R.id.apps_recyclerview)).getChildAt(2).performClick();

        assertEquals(Uri.parse(StringTable.a(204)), shadowOf(splash).getNextStartedActivity().getData());
    }

    @Test
    public void menuItemsFireTheirIntentsAndToasts() {
        SplashScreen splash = start();
        int[] items = {R.id.more_apps, R.id.rateus, R.id.likeus, R.id.donate};
        // Each item's action is the listed entry and its data is the next entry up; for example,
        // more_apps uses 49 and 50.
        int[] actions = {49, 233, 231, 229};

        for (int i = 0; i < items.length; i++) {
            shadowOf(splash).clickMenuItem(items[i]);
            Intent fired = shadowOf(splash).getNextStartedActivity();
            assertEquals(StringTable.a(actions[i]), fired.getAction());
            assertEquals(Uri.parse(StringTable.a(actions[i] + 1)), fired.getData());
        }
        assertEquals(StringTable.a(235), ShadowToast.getTextOfLatestToast());

        // Clearing the toasts makes the next assert see only the toast from the setting item.
        ShadowToast.reset();
        shadowOf(splash).clickMenuItem(R.id.setting);
        assertEquals(StringTable.a(235), ShadowToast.getTextOfLatestToast());

        shadowOf(splash).clickMenuItem(R.id.share);
        Intent share = shadowOf(splash).getNextStartedActivity();
        // The share intent uses entries 225 to 228 for action, extra key, text and type.
        assertEquals(StringTable.a(225), share.getAction());
        assertEquals(StringTable.a(227), share.getStringExtra(StringTable.a(226)));
        assertEquals(StringTable.a(228), share.getType());
    }
}

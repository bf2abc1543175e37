/*
 * Helpers shared by the screen tests. saveAs answers the newest save dialog and flushes the main
 * looper. idleUntil polls a condition while letting main-thread work run.
 */
package com.ixsator.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

/** What the screen tests share: answering a save dialog and waiting on background work. */
final class AppTest {

    private AppTest() {
    }

    /** Types the name into the latest save dialog and presses its positive button. */
    static void saveAs(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work queued by the click, so the toast it posts exists when the caller
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 400 rounds of 25 ms is ten seconds. On timeout the loop just returns, so the caller must
        // assert the condition itself.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}

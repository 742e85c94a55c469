package com.lorverel.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lorverel.myapplication.Activity.Profile;
import com.lorverel.myapplication.Activity.Scan_acivity;
import com.lorverel.myapplication.Apifolder.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import verifier.VerifierServer;

/**
 * Starts the app as a user does, against the stand-in verifier:
 * mvn -B test -Dtest=RunApp -Dscan=CODE1,CODE2,...
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    /**
     * Hands a code to the scan screen as the scanner does, then idles the main looper until the reply
     * is shown (10 s at most): returns the Intent that the screen started, or its error dialog.
     */
    static Object scan(Scan_acivity activity, String code) throws InterruptedException {
        // The scanner drops its handler before it hands on a result.
        ScanActivityTest.scanner(activity).setResultHandler(null);
        activity.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        // The reply comes back on a network thread and is posted to the main looper, which runs
        // only when idled. 1000 polls of 10 ms give about 10 s.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && started.getComponent() != null) return started; // not the permission request
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A progress dialog is not a reply; only another dialog that is showing ends the wait.
            if (dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog)) return dialog;
            Thread.sleep(10);
        }
        throw new AssertionError("no reply for " + code);
    }

    @Test
    public void run() throws Exception {
        // This must be set before the screen sends its first request; the server listens on a free
        // loopback port.
        Api.ORDERVERIFY = new VerifierServer("stubs/orders.json").orderVerifyUrl();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Scan_acivity activity = ScanActivityTest.launch().get();
        // With no -Dscan the split still gives one empty code, and that empty code is scanned too.
        for (String code : System.getProperty("scan", "").split(",")) {
            Object reply = scan(activity, code);
            if (reply instanceof Intent) {
                System.out.println(code + ": verified");
                RecyclerView list = Robolectric.buildActivity(Profile.class, (Intent) reply).setup().get()
                        .findViewById(R.id.recyclerview);
                for (int i = 0; i < list.getChildCount(); i++) {
                    System.out.println("  " + ProfileTest.row(list.getChildAt(i)));
                }
                // A verified code finishes the scan screen, so a fresh one is launched for the
                // next code.
                activity = ScanActivityTest.launch().get();
            } else {
                AlertDialog dialog = (AlertDialog) reply;
                System.out.println(code + ": " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
                // OK resumes scanning on the same screen, so no new launch is needed.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
        }
    }
}

/*
 * End-to-end tests of order verification against VerifierServer on the loopback address. Before
 * each test, Api.ORDERVERIFY is pointed at a fresh server, and after it that server is stopped.
 * RunApp.scan feeds a code to a launched scan screen and returns either the Intent it started or
 * its error dialog. The tests cover a known code opening Profile with the order and the stored
 * token, and an unknown code showing an error dialog whose OK button resumes scanning. They also
 * cover non-JSON replies and HTTP errors, which show the same message.
 */
package com.lorverel.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;

import com.android.volley.NetworkDispatcher;
import com.lorverel.myapplication.Activity.Profile;
import com.lorverel.myapplication.Activity.Scan_acivity;
import com.lorverel.myapplication.Apifolder.Api;
import com.pixplicity.easyprefs.library.Prefs;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import verifier.VerifierServer;

@RunWith(RobolectricTestRunner.class)
public class VerifyOrderTest {
    VerifierServer verifier;

    @Before
    public void pointApiAtStandIn() throws Exception {
        // stubs/orders.json is resolved against the working directory, so the tests must run from
        // the module root.
        verifier = new VerifierServer("stubs/orders.json");
        Api.ORDERVERIFY = verifier.orderVerifyUrl();
    }

    @After
    public void stopStandIn() {
        // stop(0) closes the server at once, without waiting for open exchanges.
        verifier.server.stop(0);
    }

    @Test
    public void knownCodeOpensProfileWithTheOrderAndSendsTheToken() throws Exception {
        Prefs.putString("token", "T-42");
        Scan_acivity activity = ScanActivityTest.launch().get();
        Intent started = (Intent) RunApp.scan(activity, "ORD-1001");
        assertEquals(Profile.class.getName(), started.getComponent().getClassName());
        assertEquals("1001", new JSONObject(started.getStringExtra("orderitem")).getString("order_id"));
        // The scan screen finishes itself after starting Profile.
        assertTrue(activity.isFinishing());

        Prefs.remove("token");
        // The code holds a space, '&' and '=', so the server reads the whole code only if the app
        // encodes it in the query string. With no token stored, this request is expected to carry
        // "0", as the last assertion shows.
        started = (Intent) RunApp.scan(ScanActivityTest.launch().get(), "ORD-1002 A&B=1");
        assertEquals("1002", new JSONObject(started.getStringExtra("orderitem")).getString("order_id"));
        assertEquals(Arrays.asList("T-42", "0"), verifier.tokens);
    }

    @Test
    public void unknownCodeShowsErrorAndOkResumesScanning() throws Exception {
        Scan_acivity activity = ScanActivityTest.launch().get();
        Camera first = ScanActivityTest.camera(activity, null);
        AlertDialog dialog = (AlertDialog) RunApp.scan(activity, "NOPE");
        // Counted after the first request, when the request queue and its dispatcher threads
        // already exist.
        long dispatchers = networkDispatchers();
        assertEquals(activity.getString(R.string.alert_error), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.error_code_message), shadowOf(dialog).getMessage());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After OK, a camera other than first must be opened, which shows that scanning restarted.
        assertNotNull(ScanActivityTest.camera(activity, first));
        Field handler = ZXingScannerView.class.getDeclaredField("mResultHandler");
        handler.setAccessible(true);
        // The result handler must be the activity again, since scan clears it before each result,
        // as the scanner does.
        assertSame(activity, handler.get(ScanActivityTest.scanner(activity)));
        assertTrue(RunApp.scan(activity, "ORD-1001") instanceof Intent);
        // Equal counts mean no second queue was created, because each new queue starts its own
        // NetworkDispatcher threads.
        assertEquals("the second scan reuses the request queue", dispatchers, networkDispatchers());
    }

    static long networkDispatchers() {
        // Counts the live threads of type NetworkDispatcher across the whole JVM.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void replyThatIsNotJsonAndHttpErrorsShowTheErrorDialog() throws Exception {
        // Replies 200 with an HTML body, which does not parse as JSON.
        verifier.server.createContext("/plain", exchange -> {
            byte[] body = "<html>Service unavailable</html>".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // Volley retries a 403 through the request's retry policy.
        verifier.server.createContext("/refused", exchange -> {
            byte[] body = "Forbidden".getBytes();
            exchange.sendResponseHeaders(403, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // /missing.php has no context on the server, so HttpServer answers it with 404.
        for (String path : new String[]{"/plain", "/missing.php", "/refused"}) {
            // Only the path changes; the port and the trailing '?' stay.
            Api.ORDERVERIFY = verifier.orderVerifyUrl().replace(VerifierServer.PATH, path);
            Scan_acivity activity = ScanActivityTest.launch().get();
            AlertDialog dialog = (AlertDialog) RunApp.scan(activity, "ORD-1001");
            assertEquals(activity.getString(R.string.error_code_message), shadowOf(dialog).getMessage());
        }
    }
}

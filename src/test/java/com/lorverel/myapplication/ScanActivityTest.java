/*
 * Robolectric tests of the scan screen, plus helpers that other tests reuse. launch starts the
 * activity through the package's launch intent and runs it to resumed. scanner fetches the
 * ZXingScannerView placed in content_frame. camera reads the view's private camera wrapper by
 * reflection until the view's own thread has opened a new camera. The tests check that the camera
 * is held only while resumed, that the permission result decides whether the screen stays, that
 * the flash button toggles torch mode, and that the back icon finishes the screen.
 */
package com.lorverel.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.ViewGroup;

import com.lorverel.myapplication.Activity.Scan_acivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    /** Starts the manifest's launcher activity, as a tap on the app's icon does. */
    public static ActivityController<Scan_acivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher is not Scan_acivity, since every caller casts the
        // result to that type.
        assertEquals(Scan_acivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Scan_acivity.class, intent).setup();
    }

    public static ZXingScannerView scanner(Scan_acivity activity) {
        // Relies on the scanner view being the first child of content_frame; the cast fails
        // otherwise.
        return (ZXingScannerView) ((ViewGroup) activity.findViewById(R.id.content_frame)).getChildAt(0);
    }

    /** The camera, other than previous, that the scanner view opened on its own thread, once it has reached the main looper. */
    public static Camera camera(Scan_acivity activity, Camera previous) throws Exception {
        // mCameraWrapper is private in BarcodeScannerView, so it is read through reflection.
        Field wrapper = BarcodeScannerView.class.getDeclaredField("mCameraWrapper");
        wrapper.setAccessible(true);
        // Polls up to 500 times with 10 ms sleeps, about 5 s in all. Each idle runs the messages
        // that the camera thread has posted to the main looper.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            CameraWrapper opened = (CameraWrapper) wrapper.get(scanner(activity));
            // Comparing with previous lets a caller wait for a camera reopened after scanning
            // restarts, rather than getting the one it already had.
            if (opened != null && opened.mCamera != previous) return opened.mCamera;
            Thread.sleep(10);
        }
        // On timeout the result is null, which callers check with assertNotNull.
        return null;
    }

    @Test
    public void startShowsScannerAndHoldsCameraOnlyWhileResumed() throws Exception {
        ActivityController<Scan_acivity> controller = launch();
        ViewGroup frame = controller.get().findViewById(R.id.content_frame);
        assertTrue(frame.getChildAt(0) instanceof ZXingScannerView);
        Camera camera = camera(controller.get(), null);
        assertNotNull(camera);
        // Pausing must make the scanner release the camera; Robolectric's camera shadow records
        // the release.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void refusedCameraClosesScreenAndGrantedKeepsIt() {
        Scan_acivity granted = launch().get();
        // The permission result is delivered directly, without a permission dialog being shown.
        granted.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(granted.isFinishing());

        Scan_acivity refused = launch().get();
        refused.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to camera", ShadowToast.getTextOfLatestToast());
        // A refused camera both shows the toast and finishes the screen.
        assertTrue(refused.isFinishing());
    }

    @Test
    public void flashButtonTogglesTorch() throws Exception {
        Scan_acivity activity = launch().get();
        Camera camera = camera(activity, null);
        // Each click flips the flash mode; the mode is read back from the camera that the view
        // opened.
        activity.findViewById(R.id.flashbtn).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        activity.findViewById(R.id.flashbtn).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
    }

    @Test
    public void backIconClosesScreen() {
        Scan_acivity activity = launch().get();
        activity.findViewById(R.id.back_icon).performClick();
        assertTrue(activity.isFinishing());
    }
}

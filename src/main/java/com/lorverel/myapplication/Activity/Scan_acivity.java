/*
 * Runs a camera screen that reads a QR code, sends its text to the order-verification endpoint
 * and, on success, opens Profile with the returned order. onCreate asks for camera permission,
 * puts a ZXingScannerView into content_frame and wires the back and flash buttons. onResume and
 * onPause start and stop the camera, and each decoded code goes from handleResult to
 * qrcodeResponse. That method shows the progress dialog and queues a GET request. A failure of any
 * kind shows an error dialog whose OK button calls onResume again so another code can be read.
 */
package com.lorverel.myapplication.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.budiyev.android.codescanner.CodeScanner;
import com.google.zxing.Result;
import com.pixplicity.easyprefs.library.Prefs;
import com.lorverel.myapplication.Apifolder.Api;
import com.lorverel.myapplication.R;

import java.util.HashMap;
import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONException;
import org.json.JSONObject;

public class Scan_acivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    /**
     * Built in code rather than in the layout, so its camera must be started and stopped by hand
     * in onResume and onPause.
     */
    private ZXingScannerView mScannerView;
    private static final int REQUEST_CODE_QR_SCAN = 101;
    private final String LOGTAG = "QRCScanner-MainActivity";
    ImageView backbutton, lightButton,flashbtn,backcamera;
    /**
     * Starts false, so the first tap on the flash button turns the light on.
     */
    private boolean flashState = false;
    /**
     * Shown for as long as a verification request is pending; it cannot be cancelled, so it blocks
     * the screen until a listener hides it.
     */
    ProgressDialog pd;
    /**
     * Stays null until the first scan and is reused for every later one.
     */
    RequestQueue queue;
    CodeScanner mCodeScanner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Request code 1 is the case handled in onRequestPermissionsResult; the request is made
        // each time the activity is created.
        ActivityCompat.requestPermissions(Scan_acivity.this,new String[]{Manifest.permission.CAMERA},1);
        ViewGroup contentFrame = findViewById(R.id.content_frame);
        mScannerView = new ZXingScannerView(this);
        contentFrame.addView(mScannerView);
        pd = new ProgressDialog(this);
        pd.setMessage("Loading");
        pd.setCancelable(false);
        backbutton = findViewById(R.id.back_icon);
        lightButton = findViewById(R.id.flashbtn);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the superclass back handling directly, which closes the screen.
                Scan_acivity.super.onBackPressed();
            }
        });
        lightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the light and the flag together, so the two stay in step.
                if (flashState == false){
                    mScannerView.setFlash(true);
                    flashState = true;
                }
                else if (flashState == true){
                    mScannerView.setFlash(false);
                    flashState = false;
                }
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera(); // Start camera on resume
    }


    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the request queue's dispatcher threads.
        if (queue != null) queue.stop();
    }

    @Override
    public void handleResult(Result rawResult) {
        // The decoded text is used as the order code as it stands, with no check of its form.
        qrcodeResponse(rawResult.getText());
    }

    /**
     * Verifies one scanned order code with the server and routes the reply to Profile or to an
     * error dialog; it expects to run on the main thread, since it touches dialogs.
     */
    private void qrcodeResponse(String ordercode) {
        pd.show();
        // ORDERVERIFY already ends in "?", so a code "AB 12" gives
        // "...verifyOrder.php?ordercode=AB%2012"; Uri.encode keeps characters such as "&" or
        // spaces inside the one parameter value.
        StringRequest request = new StringRequest(Request.Method.GET, Api.ORDERVERIFY+"ordercode="+Uri.encode(ordercode), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A reply without an "error" key throws JSONException here and ends in the
                    // catch block's error dialog.
                    if (object.getString("error").equals("false")){
                        Intent i = new Intent(Scan_acivity.this, Profile.class);
                        // The order is passed on as a JSON string under "orderitem"; if "result"
                        // is missing, this throws before startActivity and the catch block runs
                        // instead.
                        i.putExtra("orderitem", object.getJSONObject("result").toString());
                        startActivity(i);
                        // Finishing removes the scanner from the back stack, so leaving Profile
                        // does not return here.
                        Scan_acivity.this.finish();
                        pd.dismiss();
                    }else{
                        // Any "error" value other than "false" counts as a rejected code.
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Scan_acivity.this);
                        dialogBuilder.setTitle(R.string.alert_error);
                        dialogBuilder.setMessage(R.string.error_code_message);
                        dialogBuilder.setCancelable(true);
                        // in the below line, we are setting
                        // positive button and its click listener.
                        dialogBuilder.setPositiveButton(R.string.alert_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // resume scanning once the error is acknowledged
                                Scan_acivity.this.onResume();
                            }
                        });
                        // below line is use to display our dialog
                        dialogBuilder.create().show();
                        pd.hide();
                    }

                } catch (JSONException e) {
                    // Reached when the body is not valid JSON or a required key is missing.
                    e.printStackTrace();
                    pd.hide();
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Scan_acivity.this);
                    dialogBuilder.setTitle(R.string.alert_error);
                    dialogBuilder.setMessage(R.string.error_code_message);
                    dialogBuilder.setCancelable(true);
                    dialogBuilder.setPositiveButton(R.string.alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // resume scanning once the error is acknowledged
                            Scan_acivity.this.onResume();
                        }
                    });
                    // below line is use to display our dialog
                    dialogBuilder.create().show();
                    pd.hide();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached on a network failure, a timeout or an error status from the server.
                error.printStackTrace();
                pd.hide();
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Scan_acivity.this);
                dialogBuilder.setTitle(R.string.alert_error);
                dialogBuilder.setMessage(R.string.error_code_message);
                dialogBuilder.setCancelable(true);
                dialogBuilder.setPositiveButton(R.string.alert_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Scan_acivity.this.onResume();
                    }
                });
                // below line is use to display our dialog
                dialogBuilder.create().show();
                pd.hide();
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("Content-Type", "application/json");
                map.put("access-token", Prefs.getString("token", "0"));
                return map;
            }
        };
        // One queue, with its own cache, is built on the first scan and stopped in onDestroy;
        // clearing the cache keeps a stored reply for the same URL from being returned instead
        // of a fresh verification.
        if (queue == null) queue = Volley.newRequestQueue(getApplicationContext());
        queue.getCache().clear();
        // The attempt may wait up to 1,000,000 ms (about 16.7 minutes), and the progress dialog
        // cannot be cancelled in that time; a failed attempt is not retried, so the error
        // listener shows the error dialog.
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 1000000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 1000000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        // The request runs on Volley's worker threads; the listeners above are called back on the
        // main thread.
        queue.add(request);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                else {
                    Toast.makeText(this, "Permission denied to camera", Toast.LENGTH_SHORT).show();
                    // Closes the screen, since scanning cannot work without the camera.
                    super.onBackPressed();
                }
                return;
            }
        }
    }
}

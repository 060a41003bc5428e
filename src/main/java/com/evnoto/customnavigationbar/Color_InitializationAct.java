/*
 * Gates entry into the app on the draw-over-other-apps permission and then moves on to the main
 * screen. On each resume with the flag set, it either shows a non-cancelable dialog that sends the
 * user to the overlay settings for this package, or, once the permission is held, starts
 * MainActivity and finishes itself. The layout's button opens the system accessibility settings so
 * the user can enable the navigation bar service. Coming back from the overlay settings runs
 * onResume again, which re-checks the permission.
 */
package com.evnoto.customnavigationbar;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.Toast;

import java.util.List;

import base.BaseActivity;

import util.RuntimeFlags;

/**
 * Entry screen that requires the overlay permission and then forwards to MainActivity. The gating
 * and forwarding happen only while RuntimeFlags.needsOverlayPermission is set.
 */
public class Color_InitializationAct extends BaseActivity {
    /**
     * Rebuilt on every resume that still lacks the permission.
     */
    public AlertDialog.Builder dialogBuilder;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1234 matches the request code used when opening the overlay settings. A denial only
        // shows a toast; onResume, which runs after this callback, shows the dialog again.
        if (requestCode == 1234) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(RuntimeFlags.needsOverlayPermission){
            if (!Settings.canDrawOverlays(this)){

                dialogBuilder = new AlertDialog.Builder(this);
                // setCancelable(false) stops back presses and outside taps from dismissing it, so
                // the user must pick Allow or Deny.
                dialogBuilder.setMessage("Please Allow the Overlay Permission \n\n (Note: if you are unable to access even after allowing the permission please restart the Application. ")
                        .setCancelable(false)
                        .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                String packageName = getPackageName();
                                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName)), 1234);
                            }
                        })
                        .setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Deny finishes this activity and every activity below it in the
                                // task that shares its affinity, leaving the app.
                                finishAffinity();
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = dialogBuilder.create();
                alert.setTitle("Overlay Permission");
                alert.show();
                // Returning here keeps the user on this screen until the permission is granted.
                return;
            }

            Context context = getApplicationContext();
            AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            List<AccessibilityServiceInfo> runningServices = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
            // Looks for this app's navigation bar service among the enabled accessibility services
            for (AccessibilityServiceInfo service : runningServices) {
                ServiceInfo serviceInfo = service.getResolveInfo().serviceInfo;
                if (serviceInfo.packageName.equals(context.getPackageName()) && serviceInfo
                        .name.equals(Color_SublimeNavBarService.class.getName()))
                {

                    break;
                }
            }
            Log.v("navigationcustom", "true");
            // MainActivity is started whatever the scan above found. finish() removes this screen
            // from the back stack, so going back from MainActivity does not return here.
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
    }

    @TargetApi(23)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.color_activity_nav_bar_accessibility_service);

        ((Button) findViewById(R.id.b_start_stop_service)).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Opens the system-wide accessibility settings list, where the user enables the
                // service by hand.
                startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            }
        });

        boolean canDrawOverlays;

        canDrawOverlays = RuntimeFlags.needsOverlayPermission;
    }
    @Override
    public void onUserLeaveHint()
    {
        super.onUserLeaveHint();
        Log.v("homepressed", "homepressed");
    }
}

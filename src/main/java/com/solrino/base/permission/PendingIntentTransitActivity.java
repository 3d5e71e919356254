package com.solrino.base.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * A notification tap on Android S and later may not start an activity from a broadcast receiver, so
 * the notification opens this activity instead: it hands the tap's intent on as the broadcast the
 * notification would have sent (same action and extras) and closes at once.
 */
public class PendingIntentTransitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent tap = getIntent();
        if (tap != null && tap.getAction() != null) {
            Intent broadcast = new Intent(tap.getAction());
            if (tap.getExtras() != null) {
                broadcast.putExtras(tap.getExtras());
            }
            broadcast.setPackage(getPackageName());
            sendBroadcast(broadcast);
        }
        finish();
    }
}

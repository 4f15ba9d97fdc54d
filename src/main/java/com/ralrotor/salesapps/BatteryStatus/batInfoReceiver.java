/*
 * Shows the battery charge level carried by each received broadcast as plain text in batteryLevel,
 * which must be assigned before any broadcast arrives.
 */
package com.ralrotor.salesapps.BatteryStatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

public class batInfoReceiver  extends BroadcastReceiver {

    public TextView batteryLevel;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the level extra yields -1, which is displayed as is.
        int tempLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        batteryLevel.setText(String.valueOf(tempLevel));

    }
}

/*
 * Runs a background service that listens for screen-on and screen-off broadcasts and hands each
 * one to the lock controller a bound client supplies. A client binds, gets the ControlBinder from
 * onBind, and uses it to set the callback that yields the controller and to set the keepAlive
 * flag. Until a callback returning a non-null controller is set, broadcasts are only logged. When
 * destroyed, the service unregisters its receiver and starts itself again unless keepAlive has
 * been set to true.
 */
package com.solrino.basemodule.lock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.solrino.base.utils.ReceiverRegistry;

import logger.Logger2;

public class LockScreenService extends Service {
    /**
     * Written only through ControlBinder and read on each broadcast; the getter is called anew
     * each time, so the callback may hand out a different controller later.
     */
    private CtrProviderCallback ctrProvider;

    @Override
    public @Nullable
    IBinder onBind(Intent intent) {
        return binder;
    }

    public ControlBinder binder;

    public class ControlBinder extends Binder {
        public void setCtrProvider(final CtrProviderCallback ctrProvider) {
            LockScreenService.this.ctrProvider = ctrProvider;
        }

        public void setKeepAlive(boolean keepAlive) {
            LockScreenService.this.keepAlive = keepAlive;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new ControlBinder();
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        ReceiverRegistry.registerReceiver(this, lockReceiver, screenFilter);
    }

    private boolean keepAlive;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate before any restart is attempted.
        unregisterReceiver(lockReceiver);

        // Any exception thrown while restarting is caught and ignored, so onDestroy completes
        // either way.
        try {
            // restart itself unless the binder allowed it to stay stopped
            if (!keepAlive) {
                Intent intent = new Intent(this, LockScreenService.class);
                startService(intent);
            }
        } catch (Exception e) {

        }
    }

    BroadcastReceiver lockReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ctrProvider == null || ctrProvider.getLockCtrProvider() == null) {
                Logger2.debug("LockScreenService", "receive lockReceiver but ctrProviderCallback or ctrProviderCallback.getLockCtrProvider is null");
                return;
            } else {
                Logger2.debug("LockScreenService", "--mCtrProvider-" + ctrProvider.getLockCtrProvider());
                ctrProvider.getLockCtrProvider().handleIntent(context, intent);
            }
        }
    };

    public interface CtrProviderCallback {
        LockCtrProvider getLockCtrProvider();
    }

}

/*
 * Data state that sends a heartbeat, schedules alarm 3 for one heartbeat interval ahead, and then
 * reads packets from the connection until a handler status other than 10 ends the loop. Each
 * packet is passed to ImClient.sendBytes, whose status decides whether to keep reading. On an
 * IOException the error is recorded while not logged in, and the engine is switched to its
 * heartbeat state. On every exit the alarm is cancelled and the engine is reset.
 */
package com.solrino.imsdk.core.refactor.push;

import android.content.Context;
import android.os.SystemClock;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.manager.AlarmScheduler;
import com.solrino.imsdk.core.util.CoreUtil;
import com.solrino.imsdk.core.util.ImConstants;
import com.solrino.imsdk.im.ImLogger;

import java.io.IOException;

import report.ReportManager;

public class PushDataState implements PushState {

    private static final String TAG = "PushDataState";

    private PushEngine pushManager;
    private Context context;
    private AlarmScheduler stateManager;

    public PushDataState(PushEngine pushManager) {
        this.pushManager = pushManager;
        this.context = pushManager.getService().getContext();
        this.stateManager = pushManager.getService().getHeartbeatManager();
    }

    private void releaseResources() {
        if (pushManager != null) {
            pushManager.reset();
        }
    }

    @Override
    public int request() {
        ImLogger.debug("request()");

        try {
            this.pushManager.sendHeartBeat();
            // elapsedRealtime keeps counting through deep sleep, so the alarm's trigger time is
            // not affected by wall-clock changes.
            long now = SystemClock.elapsedRealtime();// 开机到现在的时间
            long intervalTime = this.pushManager.getHeartbeatInterval();
            stateManager.registerAlarm(3, intervalTime,
                    now + intervalTime);

            int status;
            do {
                if (this.pushManager.getPusher() == null) {
                    // A missing connection, found before any read, ends the state with 12.
                    return 12;
                }

                byte[] data = this.pushManager.getPusher().readResponse();
                status = ImClient.getInstance().sendBytes(data);
            } while (status == 10);

            return status;
        } catch (IOException e) {
            ImLogger.info("PushDataState: IOException, Room Id = " + ImConstants.sessionToken + " e ="
                    + e.getMessage());
            if (!ImConstants.loggedIn) {
                ReportManager.ReportRecord record = ReportManager.getInstance()
                        .getOrCreateRecord(ImConstants.lastConnectTime);
                record.setErrorMsg(CoreUtil.stackTraceToString(e));
            }
            releaseResources();
            this.pushManager.setState(this.pushManager.getHeartbeatState());
            // Reset has already run here, and it runs again in the finally block below.
            return 12;
        } finally {
            // Runs on every exit, so the heartbeat alarm is active only while this state is
            // reading.
            stateManager.cancelAlarm(3);
            releaseResources();
        }
    }
}

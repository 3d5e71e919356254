/*
 * Keeps a periodic heartbeat going by arming one-shot exact alarms keyed by an integer type and
 * re-arming from the broadcast each alarm delivers. registerAlarm either hands the interval to
 * ExactAlarmHelper, when exact alarms are not allowed on newer platforms, or builds a broadcast
 * PendingIntent and arms AlarmManager with it. The inner receiver then sends a heartbeat through
 * the client's push engine, cancels the fired entry and registers the next one. pendingIntents,
 * alarmTimes and heartbeatTasks hold per-type state, and pendingIntents doubles as the lock for
 * registering, cancelling and querying. registerReceiver must be given the heartbeat action for
 * fired alarms to reach the receiver.
 */
package com.solrino.imsdk.core.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.manager.heartbeat.ExactAlarmHelper;
import com.solrino.imsdk.core.manager.heartbeat.HeartbeatScheduler;
import com.solrino.imsdk.core.manager.heartbeat.HeartbeatTask;
import com.solrino.imsdk.core.util.ImConstants;
import com.solrino.imsdk.core.util.ReceiverUtils;
import com.solrino.imsdk.im.ImLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class AlarmScheduler {
    private ImClient client;
    private Context context;

    /**
     * Only this type gets an intent built in registerAlarm; any other type records its interval
     * there and returns without arming anything.
     */
    public static final int HEARTBEAT_ALARM_TYPE = 3;
    private AlarmManager alarmManager;

    public AlarmScheduler(ImClient client, Context context) {
        this.context = context;
        this.client = client;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // One receiver instance is kept so that unregisterReceiver removes the same object that
        // registerReceiver added.
        this.alarmReceiver = new AlarmReceiver();
    }

    /**
     * The server host from ImConstants is appended to this prefix both when building the alarm
     * intent and when matching in onReceive, so the two agree only while serverHost stays the same
     * between register and fire.
     */
    public static final String HEARTBEAT_ACTION = "com.sina.sinalivesdk.action.heartbeat.";

    /**
     * Type to armed PendingIntent on the AlarmManager path; containsAlarm reports the presence of
     * an entry here, and registerAlarm reuses an existing one.
     */
    private final HashMap<Integer, PendingIntent> pendingIntents = new HashMap<>();
    /**
     * Type to interval in milliseconds as last passed to registerAlarm on the AlarmManager path;
     * getAlarmTime reads it and yields 0 when absent.
     */
    private SparseArray<Long> alarmTimes = new SparseArray<>();

    private final String tag = this.getClass().getSimpleName();

    /**
     * Type to heartbeat task on the ExactAlarmHelper path; a task is created once per type and
     * reused on later schedules, and neither cancel method removes it from this map.
     */
    private final ConcurrentHashMap<Integer, HeartbeatTask> heartbeatTasks =
            new ConcurrentHashMap<Integer, HeartbeatTask>(2);

    /**
     * Handles fired heartbeat alarms; because setExactAndAllowWhileIdle fires only once, the
     * re-registration done here is what makes the heartbeat repeat.
     */
    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ImLogger.i("AlarmReceiver onReceive");
                if (intent != null) {
                    String action = intent.getAction();

                    // 心跳闹钟：发送心跳并重新注册下一次闹钟
                    if ((HEARTBEAT_ACTION + ImConstants.serverHost).equals(action)) {
                        // The interval is read from the engine on each firing, so the next alarm
                        // uses its current value; e.g. 30000 ms with elapsedRealtime at 1000000
                        // arms the next alarm for 1030000.
                        long heartBeatActiveInteval = client.getPushManager().getHeartbeatInterval();
                        client.getPushManager().sendHeartBeat();
                        // Cancelling first drops the fired PendingIntent and interval, so
                        // containsAlarm below returns false and a fresh alarm is registered.
                        cancelAlarm(HEARTBEAT_ALARM_TYPE);
                        if (!containsAlarm(HEARTBEAT_ALARM_TYPE)) {
                            final long retryTime = SystemClock.elapsedRealtime() +
                                    heartBeatActiveInteval;
                            registerAlarm(HEARTBEAT_ALARM_TYPE,
                                    heartBeatActiveInteval, retryTime);

                            ImLogger.i("no ALARM_TYPE_HEARTBEAT, add it! " +
                                    "heartBeatActiveInteval:" + heartBeatActiveInteval);
                        }
                    }
                }
            } catch (Exception e) {
                ImLogger.error("AlarmReceiver onReceive err:" + e.toString() + "action: " + intent.getAction());
            }
        }
    }



    // prepare"alarm type =" string for log
    private void logAlarms() {
        // Builds one line listing each type followed by its PendingIntent's string form, and logs
        // it only when at least one alarm is held.
        StringBuffer typeAlarm = new StringBuffer("Alarm:[all=" + pendingIntents.size() + ";type=");
        Object[] keys = pendingIntents.keySet().toArray();
        for (int i = 0; i < pendingIntents.size(); i++) {
            typeAlarm.append(keys[i] + ",");
            typeAlarm.append(pendingIntents.get(keys[i]));
        }
        typeAlarm.append("]");
        if (pendingIntents.size() != 0)
            ImLogger.i(typeAlarm.toString());

    }

    private ExactAlarmHelper exactAlarmHelper;

    /**
     * 系统高于 API 33、targetSdkVersion 不低于 33 且无法设置精确闹钟时，改由 ExactAlarmHelper 调度心跳。
     *
     * @return true 表示已由 ExactAlarmHelper 调度，false 表示需使用 AlarmManager
     */
    private boolean scheduleViaHelper(int type, long alarmTime) {
        // 检查权限，条件不满足则使用原来逻辑
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
                && !alarmManager.canScheduleExactAlarms()
        ) {

            // Created lazily the first time the helper path is taken, then kept for later
            // schedules and for cancels.
            if (null == exactAlarmHelper) {
                exactAlarmHelper = new ExactAlarmHelper();
            }
            // 更新时间
            exactAlarmHelper.setInterval(alarmTime);
            // 更新task
            if (null == heartbeatTasks.get(type)) {
                // The task sends a heartbeat through the push engine and skips when the client has
                // none; storing it per type lets cancelAlarm hand the same instance back to the
                // helper.
                HeartbeatTask heartbeatTask = new HeartbeatTask() {
                    @Override
                    public void execute() {
                        if ((client.getPushManager() != null)) {
                            client.getPushManager().sendHeartBeat();
                        }
                    }
                };

                heartbeatTasks.put(type, heartbeatTask);
                exactAlarmHelper.schedule(heartbeatTask);
            } else {
                exactAlarmHelper.schedule(heartbeatTasks.get(type));
            }

            // Returning true makes registerAlarm stop before touching alarmTimes or AlarmManager,
            // so getAlarmTime reports 0 for a type scheduled this way.
            return true;

        } else {
            return false;
        }
    }

    /**
     * Clears both paths for the type: the helper task if one exists, then the recorded interval
     * and the AlarmManager alarm; a type with no PendingIntent is only logged.
     */
    public void cancelAlarm(int type) {
        synchronized (pendingIntents) {
            // 判断是否已在 exactAlarmHelper 注册，若已注册则从中删除
            if (exactAlarmHelper != null && heartbeatTasks.get(type) != null) {
                exactAlarmHelper.cancel(heartbeatTasks.get(type));
            }

            if ((alarmTimes.get(type)) != null) {
                alarmTimes.remove(type);
            }
            PendingIntent pendingIntent = pendingIntents.get(type);
            if (null != pendingIntent) {
                pendingIntents.remove(type);
                alarmManager.cancel(pendingIntent);


            } else {
                ImLogger.i("cancelAlarm[type=" + type + "] not get PendingIntent");
            }
            logAlarms();
        }
    }


    /**
     * 取消所有类型的Alarm
     */
    public void cancelAllAlarms() {
        synchronized (pendingIntents) {
            // values() is a live view of the map, so the clear() below empties pendingIntents
            // itself once every alarm has been cancelled.
            Collection<PendingIntent> values = pendingIntents.values();
            for (PendingIntent intent : values) {
                alarmManager.cancel(intent);
            }
            if (exactAlarmHelper != null) {
                exactAlarmHelper.cancelAll();
            }
            HeartbeatScheduler.getInstance().cancelAll();
            logAlarms();
            //再把其他状态恢复
            values.clear();
            alarmTimes.clear();
        }
    }

    /**
     * 返回此类型Alarm登记的间隔时间，未登记时返回0
     */
    public long getAlarmTime(int type) {
        long time = 0L;
        if (alarmTimes != null && alarmTimes.get(type) != null) {
            time = alarmTimes.get(type);
        }
        return time;
    }

    /**
     * Counts only AlarmManager alarms; a type scheduled through ExactAlarmHelper never enters
     * pendingIntents, so this returns false for it.
     */
    public boolean containsAlarm(int type) {
        boolean result = false;
        synchronized (pendingIntents) {
            logAlarms();
            if (pendingIntents == null) {
                ImLogger.i("containAlarm function is invoked! result:" + result);
                return result;
            }
            result = pendingIntents.containsKey(type);
            ImLogger.i("containAlarm function is invoked! result:" + result);
        }
        return result;
    }

    /**
     * 注册Alarm，可以注册多个Alarm。
     *
     * @param type           用于区分多个Alarm的整数
     * @param alarmDelayTime 闹钟间隔时间
     * @param triggerAt      触发时间点，基于 SystemClock.elapsedRealtime()
     */
    public void registerAlarm(int type, long alarmDelayTime, long triggerAt) {

        synchronized (pendingIntents) {

            // On the helper path the delay becomes the repeat interval and triggerAt is not used.
            if (scheduleViaHelper(type, alarmDelayTime)) {
                return;
            }

            alarmTimes.put(type, alarmDelayTime);
            PendingIntent pi = pendingIntents.get(type);
            // An existing PendingIntent is reused, so registering a type again re-arms the same
            // intent instead of creating another.
            if (pi == null) {
                Intent intent = null;

                if (type == HEARTBEAT_ALARM_TYPE) {
                    ImLogger.i("register alarm: action = " +
                            HEARTBEAT_ACTION + ImConstants.serverHost
                    );

                    intent = new Intent(HEARTBEAT_ACTION + ImConstants.serverHost);

                }
                if (intent == null) {
                    return;
                }
                // Request code 0 together with the fixed action identifies this PendingIntent to
                // the system; FLAG_IMMUTABLE is required when targeting API 31 and above.
                pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                pendingIntents.put(type, pi);
                logAlarms();
            }

            // Fires once at triggerAt on the elapsedRealtime clock and wakes the device even while
            // idle; the receiver registers the next firing.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    triggerAt, pi
            );
        }
    }


    private AlarmReceiver alarmReceiver;
    /**
     * Set before the platform registration call, and cleared by unregisterReceiver, so the
     * platform unregister is attempted only after a registerReceiver.
     */
    private boolean receiverRegistered = false;
    public void registerReceiver(String action) {
        ImLogger.i("register alarmReceiver: action = " + action);
        // A null or empty action registers nothing and leaves the flag as it was.
        if (!TextUtils.isEmpty(action)) {
            this.receiverRegistered = true;

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(action);

            ReceiverUtils.registerReceiver(context, alarmReceiver,
                    intentFilter);
        }
    }


    public void unregisterReceiver() {
        ImLogger.i("unregister alarmReceiver");
        try {
            if (null != alarmReceiver && this.receiverRegistered) {
                this.receiverRegistered = false;
                context.unregisterReceiver(alarmReceiver);
            }
        } catch (IllegalArgumentException e) {
            // Unregistering a receiver the context does not hold throws IllegalArgumentException;
            // the flag is reset so later calls do not try again.
            ImLogger.log(e.getMessage());
            this.receiverRegistered = false;
        }
    }

    @Override
    public String toString() {
        // Unlike logAlarms this lists only the type keys, and holds the lock so the key array
        // matches size().
        synchronized (pendingIntents) {
            StringBuffer typeAlarm = new StringBuffer("Alarm:" +
                    "[all=" + pendingIntents.size() + ";type=");
            Object[] keys = pendingIntents.keySet().toArray();
            for (int i = 0; i < pendingIntents.size(); i++)
                typeAlarm.append(keys[i] + ",");

            typeAlarm.append("]");
            return typeAlarm.toString();
        }
    }
}

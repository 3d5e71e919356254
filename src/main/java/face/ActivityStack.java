/*
 * Keeps a process-wide list of Activities in one static instance, ordered by when they were added,
 * so the last element is the top. pushActivity and removeActivity also pass v3.c_2.j whether any
 * activity remains.
 */
package face;

import android.app.Activity;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import y3.l_2;

public class ActivityStack {
    public static ActivityStack instance = new ActivityStack();
    /**
     * Copy-on-write, so each iteration works on a snapshot and is not broken by adds or removes
     * made during it.
     */
    public List<Activity> activities = new CopyOnWriteArrayList();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivityIfAbsent(Activity activity) {
        // Unlike pushActivity, this skips duplicates and does not call v3.c_2.j.
        if (!this.activities.contains(activity)) {
            this.activities.add(activity);
        }
    }

    public void clearSession(Activity activity) {
        // The activity argument is ignored; only l_2.C() runs.
        l_2.C();
    }

    public void finishAll() {
        if (this.activities.size() > 0) {
            Iterator<Activity> it = this.activities.iterator();
            while (it.hasNext()) {
                it.next().finish();
            }
        }
    }

    public Activity getTopActivity() {
        List<Activity> list = this.activities;
        if (list == null || list.size() == 0) {
            return null;
        }
        List<Activity> list2 = this.activities;
        return list2.get(list2.size() - 1);
    }

    public boolean hasActivities() {
        return this.activities.size() > 0;
    }

    public void pushActivity(Activity activity) {
        // There is no duplicate check here, so the same Activity can appear in the list twice.
        this.activities.add(activity);
        v3.c_2.j(true);
    }

    public void removeActivity(Activity activity) {
        if (this.activities.contains(activity)) {
            this.activities.remove(activity);
        }
        v3.c_2.j(this.activities.size() > 0);
    }
}

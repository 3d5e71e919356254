/* Stand-in for the old support library's ActivityCompat, which this build does not hold: ARouter's
   runtime (arouter-api 1.5.2) starts every activity that it navigates to through these two calls.
   They start the activity as the platform does, with the options bundle. */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }
}

/*
 * Implements the UI callbacks: alert texts pass through unchanged and the scan close icon keeps
 * its defaults. On a permission request, a toast view is shown over the activity. Its title and
 * message come from configured strings when they are present; otherwise they come from resource
 * templates formatted with the requested permission labels. The view is hidden after
 * FaceConfig.permissionToastDuration, and the event is recorded.
 */
package face;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dtf.face.api.IDTUIListener;
import com.dtf.face.log.RecordService;
import com.dtf.face.ui.PermissionToastView;

import java.util.List;

import y3.j_2;
import y3.l_2;

public class FaceUiListener implements IDTUIListener {
    @Override
    public String onAlertCancelButton(String s) {
        return s;
    }

    @Override
    public String onAlertMessage(String s) {
        return s;
    }

    @Override
    public String onAlertOKButton(String s) {
        return s;
    }

    @Override
    public String onAlertTitle(String s) {
        return s;
    }

    @Override
    public boolean onIsPageScanCloseImageLeft() {
        return false;
    }

    @Override
    public int onPageScanCloseImage() {
        return 0;
    }

    @Override
    public boolean onPermissionRequest(Activity activity, List<String> list, String str) {
        // Returning false signals that no toast was shown, both for a null activity and when the
        // toast is disabled in FaceConfig.
        if (activity == null) {
            return false;
        }
        if (!FaceConfig.permissionToastEnabled) {
            return false;
        }
        String sourceName = z2.b_2.x().o();
        String appName = j_2.c(sourceName);
        String customAppName = l_2.o(activity, -1, "authPermissionAPPName");
        // A non-empty configured name replaces the derived name only if it has at most 10
        // characters; longer values are ignored.
        if (!TextUtils.isEmpty(customAppName) && customAppName.length() <= 10) {
            appName = customAppName;
        }
        StringBuilder sb = new StringBuilder();
        if (list.contains("android.permission.RECORD_AUDIO")) {
            sb.append(l_2.o(activity, a3.a_2.i_2.dtf_permission_audio, "authPermissionAudio"));
            // Each label is followed by the separator 、 and the trailing one is cut off below.
            sb.append("、");
        }
        if (list.contains("android.permission.CAMERA")) {
            sb.append(l_2.o(activity, a3.a_2.i_2.dtf_permission_camera, "authPermissionCamera"));
            sb.append("、");
        }
        if (list.contains("media_projection")) {
            sb.append(l_2.o(activity, a3.a_2.i_2.dtf_permission_screen_record, "authPermissionScreenEvidence"));
            sb.append("、");
        }
        // For example, requesting audio and camera yields the audio label, the separator and the
        // camera label, with no trailing separator.
        String labels = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
        String title = l_2.o(activity, -1, "authPermissionToastTitle");
        if (TextUtils.isEmpty(title)) {
            // If list holds none of the three permissions, sb is empty and the fallback title
            // and message are formatted with an empty label list.
            title = String.format(activity.getString(a3.a_2.i_2.dtf_permission_title), labels);
        }
        String message = l_2.o(activity, -1, "authPermissionToastMsg");
        if (TextUtils.isEmpty(message)) {
            String sdkName = l_2.o(activity, a3.a_2.i_2.dtf_permission_sdk_name, "authPermissionSDKName");
            message = String.format(activity.getString(a3.a_2.i_2.dtf_permission_content), sdkName, appName, labels);
        }
        final PermissionToastView permissionToastView = new PermissionToastView(activity, title, message);
        // Width -1 is match_parent and height -2 is wrap_content; the view is added on top of the
        // existing content.
        activity.getWindow().addContentView(permissionToastView, new ViewGroup.LayoutParams(-1, -2));
        permissionToastView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 8 is View.GONE, so the view stays attached but is no longer drawn or laid out.
                permissionToastView.setVisibility(8);
            }
        }, FaceConfig.permissionToastDuration);
        RecordService.getInstance().recordEvent(2, "showPermission", "title", title, "msg", message);
        return true;
    }
}

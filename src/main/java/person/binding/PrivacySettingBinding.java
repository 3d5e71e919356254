/*
 * Binds the person_fragment_privacy_setting screen: a ScrollView root holding a container, a title
 * bar, a check-all-rules text and, for each of five permissions (audio, calendar, camera, read
 * phone, sdcard), a LinearLayout row plus a TextView. inflate builds the tree detached and
 * optionally adds it to a parent; bind then looks up all thirteen children by ID in a fixed order
 * and builds the holder. The first child not found stops the bind with a NullPointerException
 * naming its ID, and later IDs are not checked.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrivacySettingBinding implements ViewBinding {
    /**
     * The ScrollView root; bind casts to ScrollView only after all thirteen lookups succeed.
     */
    @NonNull
    private final ScrollView root;

    /**
     * This and the four fields below are the five permission rows, bound from the
     * fl_goto_*_permission IDs in audio, calendar, camera, read phone, sdcard order; each shares
     * its name stem with a tv_goto_*_permission TextView further down.
     */
    public final @NonNull LinearLayout gotoAudioPermission;

    public final @NonNull LinearLayout gotoCalendarPermission;

    public final @NonNull LinearLayout gotoCameraPermission;

    public final @NonNull LinearLayout gotoReadPhonePermission;

    public final @NonNull LinearLayout gotoSdcardPermission;

    /**
     * Bound from ll_container, the sixth lookup in bind.
     */
    public final @NonNull LinearLayout container;

    /**
     * Bound from rules_title_bar, looked up just after the container.
     */
    public final @NonNull TitleBar rulesTitleBar;

    /**
     * Bound from tv_check_all_rule.
     */
    public final @NonNull TextView checkAllRuleText;

    /**
     * This and the next four TextViews are bound from tv_goto_*_permission, in the same audio,
     * calendar, camera, read phone, sdcard order as the rows.
     */
    public final @NonNull TextView audioPermissionText;

    public final @NonNull TextView calendarPermissionText;

    public final @NonNull TextView cameraPermissionText;

    public final @NonNull TextView readPhonePermissionText;

    public final @NonNull TextView sdcardPermissionText;

    /**
     * Takes fourteen views by position, and most share a type with others (six LinearLayouts, six
     * TextViews), so swapping two same-typed arguments would still compile but bind fields to the
     * wrong views; keep this order in step with the call in bind.
     */
    private PrivacySettingBinding(@NonNull ScrollView root,
            @NonNull LinearLayout gotoAudioPermission, @NonNull LinearLayout gotoCalendarPermission,
            @NonNull LinearLayout gotoCameraPermission,
            @NonNull LinearLayout gotoReadPhonePermission,
            @NonNull LinearLayout gotoSdcardPermission, @NonNull LinearLayout container,
            @NonNull TitleBar rulesTitleBar, @NonNull TextView checkAllRuleText,
            @NonNull TextView audioPermissionText, @NonNull TextView calendarPermissionText,
            @NonNull TextView cameraPermissionText, @NonNull TextView readPhonePermissionText,
            @NonNull TextView sdcardPermissionText) {
        this.root = root;
        this.gotoAudioPermission = gotoAudioPermission;
        this.gotoCalendarPermission = gotoCalendarPermission;
        this.gotoCameraPermission = gotoCameraPermission;
        this.gotoReadPhonePermission = gotoReadPhonePermission;
        this.gotoSdcardPermission = gotoSdcardPermission;
        this.container = container;
        this.rulesTitleBar = rulesTitleBar;
        this.checkAllRuleText = checkAllRuleText;
        this.audioPermissionText = audioPermissionText;
        this.calendarPermissionText = calendarPermissionText;
        this.cameraPermissionText = cameraPermissionText;
        this.readPhonePermissionText = readPhonePermissionText;
        this.sdcardPermissionText = sdcardPermissionText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the layout root's parent-dependent layout
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params since attachToRoot is false; addView
        // below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.person_fragment_privacy_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivacySettingBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error naming its ID.
        int id;
        // Each step stores the ID before its lookup, so after a break id names the view that was
        // being sought.
        missingId: {
            id = R.id.fl_goto_audio_permission;
            LinearLayout gotoAudioPermission = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (gotoAudioPermission == null) {
                break missingId;
            }

            id = R.id.fl_goto_calendar_permission;
            LinearLayout gotoCalendarPermission = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (gotoCalendarPermission == null) {
                break missingId;
            }

            id = R.id.fl_goto_camera_permission;
            LinearLayout gotoCameraPermission = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (gotoCameraPermission == null) {
                break missingId;
            }

            id = R.id.fl_goto_read_phone_permission;
            LinearLayout gotoReadPhonePermission = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (gotoReadPhonePermission == null) {
                break missingId;
            }

            id = R.id.fl_goto_sdcard_permission;
            LinearLayout gotoSdcardPermission = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (gotoSdcardPermission == null) {
                break missingId;
            }

            // Sought after all five rows; if the rows exist but ll_container does not, the error
            // names ll_container.
            id = R.id.ll_container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.rules_title_bar;
            TitleBar rulesTitleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (rulesTitleBar == null) {
                break missingId;
            }

            id = R.id.tv_check_all_rule;
            TextView checkAllRuleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (checkAllRuleText == null) {
                break missingId;
            }

            id = R.id.tv_goto_audio_permission;
            TextView audioPermissionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (audioPermissionText == null) {
                break missingId;
            }

            id = R.id.tv_goto_calendar_permission;
            TextView calendarPermissionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (calendarPermissionText == null) {
                break missingId;
            }

            id = R.id.tv_goto_camera_permission;
            TextView cameraPermissionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cameraPermissionText == null) {
                break missingId;
            }

            id = R.id.tv_goto_read_phone_permission;
            TextView readPhonePermissionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (readPhonePermissionText == null) {
                break missingId;
            }

            id = R.id.tv_goto_sdcard_permission;
            TextView sdcardPermissionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sdcardPermissionText == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly; the ScrollView cast
            // throws ClassCastException if the root is another type.
            return new PrivacySettingBinding((ScrollView) rootView, gotoAudioPermission,
                    gotoCalendarPermission, gotoCameraPermission, gotoReadPhonePermission, gotoSdcardPermission,
                    container, rulesTitleBar, checkAllRuleText, audioPermissionText,
                    calendarPermissionText, cameraPermissionText, readPhonePermissionText, sdcardPermissionText);
        }
        // getResourceName turns the int ID into its full resource name, so the message carries the
        // entry name, e.g. tv_check_all_rule, rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Shows permission rows and a rule text whose linked part opens a web page. initViews wires five
 * rows to the shared onClick, which sends any of them to
 * PermissionPageUtil.openPermissionSettings, and fills four tip texts with the app name. It then
 * sets visibility: the calendar row depends on client checks, while the phone and audio rows are
 * always hidden. The position of the link inside the rule text also depends on the client.
 */
package com.solrino.person.setting.personaldata;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import appconfig.AppConfig;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.basemodule.utils.PermissionPageUtil;
import com.solrino.common.utils.JumpUtils;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.ui.span.NoUnderlineSpan;

public class PrivacySettingFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public int getLayoutResId() {
        return R.id.ll_container;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.person_fragment_privacy_setting, container, false);
        initViews(v);
        return v;
    }

    private void initViews(View v) {
        TextView viewCheckRules = v.findViewById(R.id.tv_check_all_rule);
        View viewSettingCalendarPermission = v.findViewById(R.id.fl_goto_calendar_permission);
        View ViewSettingPhonePermission = v.findViewById(R.id.fl_goto_read_phone_permission);
        //camera
        View ViewSettingCameraPermission = v.findViewById(R.id.fl_goto_camera_permission);
        //SDcard
        View viewSettingSdCardPermission = v.findViewById(R.id.fl_goto_sdcard_permission);
        //audio
        View viewSettingAudioPermission = v.findViewById(R.id.fl_goto_audio_permission);


        // All five rows share this fragment's onClick. The phone and audio rows get listeners here
        // but are hidden at the end of this method.
        ViewSettingPhonePermission.setOnClickListener(this);
        ViewSettingCameraPermission.setOnClickListener(this);
        viewSettingSdCardPermission.setOnClickListener(this);
        viewSettingAudioPermission.setOnClickListener(this);
        viewSettingCalendarPermission.setOnClickListener(this);

        TextView tvSettingCameraPermissionTip = v.findViewById(R.id.tv_goto_camera_permission);
        // Each tip string is formatted with the app name inserted.
        tvSettingCameraPermissionTip.setText(ResourceUtils.getStringFormatted(R.string.person_allow_kila_camera_permission, getString(R.string.app_name)));

        TextView tvSettingSdCardPermissionTip = v.findViewById(R.id.tv_goto_sdcard_permission);
        tvSettingSdCardPermissionTip.setText(ResourceUtils.getStringFormatted(R.string.person_allow_kila_sdcard_permission, getString(R.string.app_name)));

        TextView tvSettingAudioPermissionTip = v.findViewById(R.id.tv_goto_audio_permission);
        tvSettingAudioPermissionTip.setText(ResourceUtils.getStringFormatted(R.string.person_allow_kila_audio_permission, getString(R.string.app_name)));

        TextView tvSettingReadPhonePermissionTip = v.findViewById(R.id.tv_goto_read_phone_permission);
        tvSettingReadPhonePermissionTip.setText(ResourceUtils.getStringFormatted(R.string.person_allow_kila_read_phone_status_permission, getString(R.string.app_name)));


        String content = getString(R.string.person_check_all_rule);

        // Picks the link range from the client code and ClientStatusChecker: matching clients link
        // the final 22 characters, all others link characters 4 through 9.
        Integer clientCode = AppConfig.CLIENT_CODE;
        if (clientCode.intValue() == 32
                || clientCode.intValue() == 64
                || ClientStatusChecker.getInstance().is802()
                ) {
            // For a 30-character string the span runs from index 8 to 30. The string needs at
            // least 22 characters, or setSpan throws IndexOutOfBoundsException.
            viewCheckRules.setText(buildLinkText(content, content.length() - 22, content.length()));

        } else {
            // Here the span covers indices 4 up to 10, exclusive, which is six characters, so the
            // rule string needs at least 10 characters.
            viewCheckRules.setText(buildLinkText(content, 4, 10));
        }

        // The calendar row is visible only when one of these three client checks holds. Otherwise
        // it is GONE and takes no space.
        if (ClientStatusChecker.getInstance().is11() || ClientStatusChecker.getInstance().is12() ||ClientStatusChecker.getInstance().is14()) {
            viewSettingCalendarPermission.setVisibility(View.VISIBLE);
        } else {
            viewSettingCalendarPermission.setVisibility(View.GONE);
        }

        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        viewCheckRules.setMovementMethod(LinkMovementMethod.getInstance());
        // These calls come after the listeners are set, so the rows keep their listeners but
        // cannot be tapped while GONE.
        ViewSettingPhonePermission.setVisibility(View.GONE);
        viewSettingAudioPermission.setVisibility(View.GONE);
    }


    /**
     * Applies a click span, a no-underline span and a color span over the same range. The range
     * runs from start to the third argument, which is used as an exclusive end index, not as a
     * length. Tapping the range opens a fixed web page through JumpUtils.openUrl.
     */
    private SpannableString buildLinkText(String text, int start, int length) {
        SpannableString string = new SpannableString(text);
        int color = ResourceUtils2.getColor(R.color.person_permission_rule);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JumpUtils.openUrl(getContext(), "https://api.provider.example/h5/novel/protocol?type=9");
            }
        };
        NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
        string.setSpan(clickableSpan, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(noUnderlineSpan, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(colorSpan, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any of the five permission rows leads to the same call, and other view ids are ignored.
        if (id == R.id.fl_goto_read_phone_permission
                || id == R.id.fl_goto_camera_permission
                || id == R.id.fl_goto_sdcard_permission
                || id == R.id.fl_goto_audio_permission
                || id == R.id.fl_goto_calendar_permission
        ) {
            PermissionPageUtil.openPermissionSettings(getContext());
        }
    }
}

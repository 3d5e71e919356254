/*
 * Shows a read-only page of device and app details. onCreate inflates the layout, initView binds
 * the four text views and tints the title bar background through the skin helper, and
 * bindDeviceInfo fills the views once from DeviceUtils and AppUtils. onSkinChanged reapplies the
 * title bar tint when the skin switches.
 */
package com.solrino.person.setting.personaldata;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.app.AppUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.person.R;

public class DeviceInfoActivity extends BaseActivity {
    private final static String TAG = "DeviceInfoActivity";
    /**
     * Joins the model and the OS version in the OS row; a model M and version 14 give "M Android
     * 14".
     */
    private final static String ANDROID_SEPARATOR = " Android ";
    //标题
    private TitleBar titleBar;
    private TextView deviceModelText;
    private TextView deviceSoText;
    private TextView appNameText;
    private TextView appVersionText;

    public static void start(Context context) {
        Intent intent = new Intent(context, DeviceInfoActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        deviceModelText = findViewById(R.id.tv_device_model);
        deviceSoText = findViewById(R.id.tv_device_so);
        appNameText = findViewById(R.id.tv_app_name);
        appVersionText = findViewById(R.id.tv_app_version_name);

        titleBar = findViewById(R.id.activity_setting_title);
        // The background is set as a color resource through the skin helper, so onSkinChanged can
        // reapply the same resource later.
        skin.support.SkinResourceHelper.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
    }

    /**
     * 绑定参数值
     */
    private void bindDeviceInfo() {
        //1 设备型号
        deviceModelText.setText(DeviceUtils.getDeviceModel());

        //2 设备操作系统
        deviceSoText.setText(DeviceUtils.getDeviceModel() +
                ANDROID_SEPARATOR +
                DeviceUtils.getOsVersion());

        // The app name comes from the string resource rather than from package metadata, while the
        // version name is read through AppUtils.
        appNameText.setText(R.string.app_name);
        //3 当前的客户端版本
        appVersionText.setText(AppUtils.getVersionName(getApplicationContext()));
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        // titleBar stays null until initView runs, so a skin change that arrives earlier is
        // ignored.
        if (titleBar != null) {
            skin.support.SkinResourceHelper.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        }
    }

    public boolean isSkinSupported() {
        return true;
    }

    @Override
    public String getStatisticsPage() {
        return "user_deviceinfo";
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_device_info);
        initView();
        bindDeviceInfo();
    }
}

/*
 * A login screen shown as a dialog-style window. It reuses the BaseLoginActivity flow and supplies
 * only its own layout, highlight color, bold typeface and page type. Once the window is attached
 * it is resized: on tablets its width is capped at the dialog max width, elsewhere it spans the
 * screen, and its height always wraps the content.
 */
package com.solrino.collect.login;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.config.AppResources;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.ScreenSizeUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.login.LoginPresenter.LoginType;

public class LoginDialogActivity extends BaseLoginActivity {

    @Override
    protected void setLoginType(LoginType loginType, int smsType) {
        // Clears the code field only for phone login with an smsType of 0; in every case the
        // protocol popup is shown afterwards.
        if (loginType == LoginType.LOGIN_TYPE_PHONE) {
            if (smsType == 0){
                smsEdit.setText("");
            }
        }

        showProtocolPop();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        boolean isPad = DeviceUtils.isPad(this);
        int matchWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        if (isPad) {
            int screenWidth = ScreenSizeUtils.getDialogMaxWidth(this);

            matchWidth = screenWidth;
        }
        // Changed after attachment, when the window exists; the window is centered horizontally
        // and is only as tall as its content.
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = matchWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(params);
    }

    @Override
    public boolean isEdgeSupported() {
        return false;
    }

    @Override
    protected Integer getHighlightColor() {
        return ResourceUtils2.getColor(AppResources.color.login_color_B327292B);
    }

    @Override
    protected int getLayoutId() {
        return AppResources.layout.activity_login_register_dialog;
    }

    @Override
    protected Typeface getTypeface() {
        // The bold default typeface is returned for the base class to apply.
        return Typeface.defaultFromStyle(Typeface.BOLD);
    }

    @Override
    protected int getPageType() {
        return 1;
    }
}

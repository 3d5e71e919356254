package com.solrino.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.solrino.permission.config.PermissionTipsConfig;
import com.solrino.permission.constants.PermissionConstants;
import com.solrino.permission.service.IPermissionService;

/**
 * Runtime permissions: asks for them through the app's service (language, logging, stored
 * answers).
 */
public class PermissionManager {

    private static final PermissionManager INSTANCE = new PermissionManager();

    private IPermissionService service;

    private PermissionTipsConfig tipsConfig;

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void setService(IPermissionService service) {
        this.service = service;
    }

    public void setPermissionTipsConfig(PermissionTipsConfig tipsConfig) {
        this.tipsConfig = tipsConfig;
    }

    /**
     * Told whether the permissions of a request are held.
     */
    public interface CallBack {
        void onGranted(boolean granted);
    }

    /**
     * Answers at once whether every permission of permissionCode (PermissionConstants) is held;
     * a code with no permissions is held. Asking the user for missing ones is not done here.
     */
    public void requestPermission(int permissionCode, CallBack callBack) {
        Context context = service == null ? null : service.getAppContext();
        boolean granted = context != null;
        String[] permissions = PermissionConstants.getPermissions(permissionCode);
        if (granted && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (callBack != null) {
            callBack.onGranted(granted);
        }
    }

    /**
     * As requestPermission(int, CallBack); needApply tells whether the user would be asked, and
     * asking is not done here, so the answer is whether the permissions are held.
     */
    public void requestPermission(int permissionCode, boolean needApply, CallBack callBack) {
        requestPermission(permissionCode, callBack);
    }

    /** Stores the user's answer for key through the service's preferences. */
    public void savePermissionToSp(Activity activity, boolean granted, String key) {
        if (service != null && activity != null) {
            service.setSPParams(activity, key, granted);
        }
    }

    /** Whether a grant for key is stored; false when none is. */
    public boolean getPermissionGrantedBySp(Activity activity, String key) {
        if (service == null || activity == null) {
            return false;
        }
        return Boolean.TRUE.equals(service.getSPParams(activity, key, false));
    }
}

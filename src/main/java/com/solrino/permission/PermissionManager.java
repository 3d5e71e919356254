package com.solrino.permission;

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
}

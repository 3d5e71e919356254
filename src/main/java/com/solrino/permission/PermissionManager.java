package com.solrino.permission;

import com.solrino.permission.config.PermissionTipsConfig;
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
}

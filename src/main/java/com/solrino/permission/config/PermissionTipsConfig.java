package com.solrino.permission.config;

/**
 * The texts that explain why the app asks for a permission, by permission.
 */
public class PermissionTipsConfig {

    private String sdPermission;
    private String postNotifications;

    /**
     * Starts from no explanation for any permission; the setters then fill in the app's own.
     */
    public PermissionTipsConfig setDefaultTips() {
        sdPermission = "";
        postNotifications = "";
        return this;
    }

    public PermissionTipsConfig setPermissionSdPermission(String tips) {
        sdPermission = tips;
        return this;
    }

    public PermissionTipsConfig setPermissionPostNotifications(String tips) {
        postNotifications = tips;
        return this;
    }
}

package com.solrino.base.utils.store;

/**
 * Answer of a storage permission request (StoragePaths.requestPermission and its variants):
 * granted() runs once the permission is held.
 */
public abstract class PermissionCallback {

    public abstract void granted();
}

/*
 * Maps integer permission request codes to the Android permission strings each code asks for. The
 * table is a SparseArray filled once by the static initializer when the class loads, and
 * getPermissions only reads from it after that. Entries for permissions that exist only on newer
 * platforms sit behind SDK_INT checks. The same code can therefore have an entry on one device and
 * none on another, and callers get null in that case.
 */
package com.solrino.permission.constants;

import android.Manifest;
import android.os.Build;
import android.util.SparseArray;

import androidx.annotation.RequiresApi;

public class PermissionConstants {

    /**
     * Codes start at 2, and no constant here uses 0 or 1, so a lookup of either returns null. Each
     * code is a SparseArray key, so two constants sharing a value would make the later put replace
     * the earlier entry.
     */
    public static final int PER_CODE_RECORD = 2;
    public static final int PER_CODE_CAMERA = 3;
    /**
     * 拍摄页面
     */
    public static final int PER_CODE_SHOOTING_PAGE = 4;
    /**
     * 安装应用
     */
    public static final int PER_CODE_INSTALL_APP = 5;
    /**
     * 读取短信
     */
    public static final int PER_CODE_READ_RECEIVER_SMS = 6;
    /**
     * 读取手机状态和身份，收集设备信息
     */
    public static final int PER_CODE_READ_PHONE_STATE = 7;
    /**
     * 读写手机内部存储
     */
    public static final int PER_CODE_EXTERNAL_STORAGE = 8;

    /**
     * 扫描功能
     */
    public static final int PER_SCAN_CAMERA = 9;

    /**
     * 蓝牙连接权限
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    public static final int PER_CODE_BLUETOOTH_CONNECT = 10;

    /**
     * Maps to fine and coarse location together in one array, so a single request covers both
     * precisions.
     */
    public static final int PER_CODE_GET_LOCATION = 11;

    /**
     * Android 13 读取 图片权限
     */
    public static final int PER_CODE_READ_MEDIA_IMAGES = 12;

    /**
     * Android 13 读取 视频权限
     */
    public static final int PER_CODE_READ_MEDIA_VIDEO = 13;

    /**
     * Android 13 读取 音频权限
     */
    public static final int PER_CODE_READ_MEDIA_AUDIO = 14;

    /**
     * Android 13 发送 消息通知权限
     */
    public static final int PER_CODE_POST_NOTIFICATIONS = 15;

    /**
     *  日历
     */
    public static final int PER_CODE_CALENDAR = 16;

    /**
     * Android 13 读取 图片、视频、音频存储权限
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public static final int PER_CODE_EXTERNAL_STORAGE_ABOVE_T = 17;

    /**
     * Android 14 读取 图片、视频、音频存储 部分权限
     */
    @RequiresApi(api = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    public static final int PER_CODE_EXTERNAL_STORAGE_ABOVE_U = 18;

    /**
     * A string key kept beside the request codes; it is not part of the code table.
     */
    public static final String SP_KEY_PERMISSION_LOCATION = "SP_KEY_PERMISSION_LOCATION";

    /**
     * Keyed by the PER_CODE_* and PER_SCAN_* values; each array lists the permissions requested
     * together for that code. There are 10 entries on every API level, 1 more from API 31, 5 more
     * from API 33 and 1 more from API 34, so 17 at most.
     */
    private static final SparseArray<String[]> sPermissionMaps = new SparseArray<>();

    static {
        //录音
        sPermissionMaps.put(PER_CODE_RECORD, new String[]{Manifest.permission.RECORD_AUDIO});
        //相机
        sPermissionMaps.put(PER_CODE_CAMERA, new String[]{Manifest.permission.CAMERA});
        //拍摄
        sPermissionMaps.put(PER_CODE_SHOOTING_PAGE, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        });
        //安装应用
        sPermissionMaps.put(PER_CODE_INSTALL_APP, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES});
        //读取短信
        sPermissionMaps.put(PER_CODE_READ_RECEIVER_SMS, new String[]{Manifest.permission.READ_SMS});
        //读取手机状态和身份，收集设备信息
        sPermissionMaps.put(PER_CODE_READ_PHONE_STATE, new String[]{Manifest.permission.READ_PHONE_STATE});
        //获取定位
        sPermissionMaps.put(PER_CODE_GET_LOCATION, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        });
        //读取系统存储
        sPermissionMaps.put(PER_CODE_EXTERNAL_STORAGE, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        });

        //打开相机
        sPermissionMaps.put(PER_SCAN_CAMERA, new String[]{Manifest.permission.CAMERA});

        // API 31 (S) and up, matching the @RequiresApi on the constant. On older devices this code
        // has no entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //蓝牙连接权限
            sPermissionMaps.put(PER_CODE_BLUETOOTH_CONNECT, new String[]{Manifest.permission.BLUETOOTH_CONNECT});
        }

        // API 33 (TIRAMISU) and up, where the READ_MEDIA_* and
        // POST_NOTIFICATIONS permissions exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //Android 13 读取 图片权限
            sPermissionMaps.put(PER_CODE_READ_MEDIA_IMAGES, new String[]{Manifest.permission.READ_MEDIA_IMAGES});
            //Android 13 读取 视频权限
            sPermissionMaps.put(PER_CODE_READ_MEDIA_VIDEO, new String[]{Manifest.permission.READ_MEDIA_VIDEO});
            //Android 13 读取 音频权限
            sPermissionMaps.put(PER_CODE_READ_MEDIA_AUDIO, new String[]{Manifest.permission.READ_MEDIA_AUDIO});
            //Android 13 发送 消息通知权限
            sPermissionMaps.put(PER_CODE_POST_NOTIFICATIONS, new String[]{Manifest.permission.POST_NOTIFICATIONS});
        }

        //Android 13 读取 图片、视频、音频存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Bundles the three READ_MEDIA_* permissions under one code. It sits behind the same
            // API 33 check as the single-permission entries above, so the names it uses exist at
            // runtime.
            sPermissionMaps.put(PER_CODE_EXTERNAL_STORAGE_ABOVE_T, new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
            });
        }

        //Android 14 读取 图片、视频、音频存储 部分权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // API 34 and up adds READ_MEDIA_VISUAL_USER_SELECTED to the
            // three media permissions.
            sPermissionMaps.put(PER_CODE_EXTERNAL_STORAGE_ABOVE_U, new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            });
        }

        //日历
        sPermissionMaps.put(PER_CODE_CALENDAR, new String[]{
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR,
        });
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes what every later
     * call for that code returns. It returns null for any code without an entry, including 10,
     * 12–15, 17 and 18 below their API levels; for example,
     * getPermissions(PER_CODE_BLUETOOTH_CONNECT) on API 30 is null.
     */
    public static String[] getPermissions(int permissionCode) {
        return sPermissionMaps.get(permissionCode);
    }


}

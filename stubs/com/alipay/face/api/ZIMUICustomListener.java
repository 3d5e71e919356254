/* Stand-in for the Alipay ZIM face verification SDK (com.alipay.face), which no registry serves: only the members the app calls. */
package com.alipay.face.api;

import android.app.Activity;

import java.util.List;

/** Lets the app customise the verification screens' texts and permission handling. */
public interface ZIMUICustomListener {

    boolean onPermissionRequest(Activity activity, List<String> permissionNameList, String reason);

    int onPageScanCloseImage();

    boolean onIsPageScanCloseImageLeft();

    String onAlertTitle(String key);

    String onAlertMessage(String key);

    String onAlertCancelButton(String key);

    String onAlertOKButton(String key);
}

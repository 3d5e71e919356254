/* Stand-in for Huawei HMS Scan Kit (com.huawei.hms), which no registry serves: only the members the app calls. */
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

/** Told of the codes that a scan found. */
public interface OnResultCallback {
    void onResult(HmsScan[] result);
}

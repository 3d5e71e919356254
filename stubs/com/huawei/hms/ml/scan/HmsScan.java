/* Stand-in for Huawei HMS Scan Kit (com.huawei.hms), which no registry serves: only the members the app calls. */
package com.huawei.hms.ml.scan;

/** One code found in the camera picture. */
public class HmsScan {

    /** The code's text as it was read. */
    public String originalValue;
}

/*
 * Gathers small network and device helpers: quiet closing of streams, a device description built
 * from build fields and the app's version name, a Wi-Fi check, and reading a whole stream into a
 * string. It also defines entity-type numbers, string keys and HTTP method names shared with other
 * classes.
 */
package com.solrino.imsdk.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import com.solrino.imsdk.im.ImLogger;

public class NetUtils {

    /**
     * Null is ignored and an IOException from close is discarded, so it can sit in finally blocks
     * without replacing the original exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * The result reads MANUFACTURER-MODEL__label__version__android__android plus the release
     * number, where label is the fixed text appended below; for example maker M, model X1, version
     * "2.0 beta" and release 11 give M-X1__label__2.0_beta__android__android11. Runs of whitespace
     * in the version become one underscore, while spaces in the model are kept.
     */
    public static String getDeviceInfo(Context context) {
        StringBuilder builder = new StringBuilder();

        builder.append(Build.MANUFACTURER);
        builder.append("-");
        builder.append(Build.MODEL);
        builder.append("__");
        builder.append("sinalivesdk");
        builder.append("__");
        // If getAppVersion throws or returns a null name, the lookup failure or the
        // NullPointerException lands in the catch and the slot reads unknown.
        try {
            builder.append(getAppVersion(context).replaceAll("\\s+", "_"));
        } catch (Exception e) {
            builder.append("unknown");
        }
        builder.append("__");
        builder.append("android");
        builder.append("__android");
        builder.append(Build.VERSION.RELEASE);

        return builder.toString();
    }

    // 返回当前程序版本名
    public static String getAppVersion(Context context)
            throws PackageManager.NameNotFoundException {
        String appName = "";
        PackageManager manager = context.getPackageManager();
        // A package that cannot be found throws NameNotFoundException to the caller; otherwise the
        // result is versionName, which may itself be null.
        PackageInfo info = manager.getPackageInfo(context.getPackageName(),
                PackageManager.GET_SIGNATURES);
        if (null == info) {
            return null;
        } else {
            appName = info.versionName;
        }
        return appName;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        try {
            // A null ConnectivityManager or a failing query, such as one refused for lack of
            // permission, is logged and reported as not on Wi-Fi.
            info = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            ImLogger.log(e.getMessage());
            return false;
        }
        // True when the active network's type is Wi-Fi; no active network gives false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String readStreamToString(InputStream in) throws IOException {
        BufferedInputStream bis = null;
        Reader r = null;
        try {
            bis = new BufferedInputStream(in);
            // The reader decodes bytes with the platform default charset.
            r = new InputStreamReader(bis);

            StringBuilder sb = new StringBuilder(1024);
            // Reads up to 2048 chars per call until read returns -1, so input of any length is
            // gathered; the StringBuilder starts at 1024 and grows as needed.
            char[] buffer = new char[2048];
            int count;
            while ((count = r.read(buffer)) != -1) {
                sb.append(buffer, 0, count);
            }
            return sb.toString();
        } catch (OutOfMemoryError e) {
            throw new IOException(e.getMessage());
        } finally {
            // Closing the buffered wrapper also closes the caller's stream, so in must not be used
            // after this returns.
            closeQuietly(bis);
            closeQuietly(r);
        }
    }

    public static final short ENTITY_TYPE_1 = 1;
    public static final short ENTITY_TYPE_2 = 2;
    public static final short ENTITY_TYPE_3 = 3;
    public static final short ENTITY_TYPE_4 = 4;
    public static final short ENTITY_TYPE_5 = 5;

    public static final String ENTITY_TYPE_KEY = "entity_type";
    public static final String TYPE_FILE_NAME_KEY = "TYPE_FILE_NAME";
    public static final String GZIP_FILE_NAME_KEY = "GZIP_FILE_NAME";
    public static final String POST_BODY_KEY = "postbody";
    public static final String STRING_ENTITY_KEY = "STRING_ENTITY";

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
}

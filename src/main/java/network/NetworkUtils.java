/*
 * Every query goes through activeNetwork, which returns null for a null context or when no
 * ConnectivityManager is found. Each public method treats null as offline. A null context
 * therefore answers false, noneNet or an empty IP instead of throwing.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.Locale;

/** Connectivity questions about the device's active network. */
public class NetworkUtils {

    public enum NetworkType {
        /**
         * noneNet means there is no connected active network; NetworkChangeEvent.isConnected
         * compares against it.
         */
        noneNet, wifi, Net2G, Net3G, Net4G
    }

    private NetworkUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * Both aliases return exactly what isConnected returns.
     */
    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    /**
     * The network must be connected, not just present, before its wifi type counts.
     */
    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Videos play by themselves only on wifi. */
    public static boolean canAutoPlay(Context context) {
        return isWifi(context);
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NetworkType.noneNet;
        }
        // Wifi is checked before the cellular subtype, so a connected wifi network never maps to a
        // G type.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.wifi;
        }
        // Any subtype not listed falls to Net3G, including an unknown one. For example, UMTS gives
        // Net3G and LTE gives Net4G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.Net2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.Net4G;
            default:
                return NetworkType.Net3G;
        }
    }

    /** The device's IPv4 address on wifi, or "" off wifi. */
    public static String getIp(Context context) {
        if (!isWifi(context)) {
            return "";
        }
        // The WifiManager is taken from the application context, not from the caller's context.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        if (info == null) {
            return "";
        }
        int ip = info.getIpAddress();
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
    }
}

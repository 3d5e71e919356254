/*
 * Static helpers with no shared state apart from a random identifier made once per process when
 * the class loads. Byte and long arrays are rendered as hex, decimal or character text:
 * whole-array forms call the Len forms, and those call Range forms that clamp the end index to the
 * array length. Other helpers compute MD5 and SHA-1 digests of arrays and files, and do typed
 * lookups in HashMaps that fall back to a default. Some build storage paths, name the network
 * type, derive a device hash, and read or write file blocks at an offset. Many failures are logged
 * through Logger2 and returned as null, "" or a default rather than thrown.
 */
package com.solrino.imsdk.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class CoreUtil
{
    private static final String TAG = "Util";
    /**
     * Created once in the static block, so the hash from getDeviceId changes each time the process
     * restarts.
     */
    private static final String uuid;
    
    static
    {
        uuid = UUID.randomUUID().toString();
    }
    
    /**
     * Replaces the list's content. A null source still leaves the list cleared; a null target is
     * ignored.
     */
    public static void copyLongsToList(long[] items, List<Long> toList)
    {
        if (toList == null) {
            return;
        }
        toList.clear();
        if (items == null) {
            return;
        }
        for (long item : items) {
            toList.add(Long.valueOf(item));
        }
    }
    
    /**
     * Null counts as length zero, here and in byteLength.
     */
    public static int arrayLength(Object[] array)
    {
        if (array == null) {
            return 0;
        }
        return array.length;
    }
    
    public static int byteLength(byte[] array)
    {
        if (array == null) {
            return 0;
        }
        return array.length;
    }
    
    /**
     * Returns -1 for empty input and for text Integer.valueOf rejects, such as "12a" or
     * "3000000000". A genuine "-1" therefore looks the same as a failure.
     */
    public static int parseIntSafe(String strVal)
    {
        int temp = -1;
        if (TextUtils.isEmpty(strVal)) {
            return -1;
        }
        try
        {
            temp = Integer.valueOf(strVal).intValue();
            return temp;
        }
        catch (Exception e) {}
        return temp;
    }
    
    public static long parseSuffixLong(String strName)
    {
        // Takes the text between the first and second underscore: "img_42_x" gives 42. A name
        // without an underscore throws ArrayIndexOutOfBoundsException, and a non-numeric part
        // throws NumberFormatException.
        String[] texts = strName.split("_");
        return Long.valueOf(texts[1]).longValue();
    }
    
    public static byte[] hexToBytes(String hexString)
    {
        // Each pair of characters becomes one byte: "0aff" gives {0x0a, (byte)0xff}. An odd length
        // makes the last substring run past the end and throw; a non-hex pair throws
        // NumberFormatException.
        byte[] ret = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length(); i += 2) {
            ret[(i / 2)] = ((byte)(Integer.parseInt(hexString.substring(i, i + 2), 16) & 0xFF));
        }
        return ret;
    }
    
    public static String bytesToHexString(byte[] bytes)
    {
        return bytes == null ? "" : bytesToHexStringLen(bytes, bytes.length);
    }
    
    /**
     * Hashes a fixed prefix, IMEI, IMSI and the per-process uuid with Md5Utils.md5. If the
     * telephony calls throw, imei and imsi keep whatever was assigned before the failure, and the
     * hash is still produced. A null from either getter is concatenated as the text "null". Null
     * is returned only if building or hashing the string throws.
     */
    public static String getDeviceId(Context context)
    {
        String imei = "";
        String imsi = "";
        try
        {
            // "phone" is the value of Context.TELEPHONY_SERVICE.
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
            imei = telephonyManager.getDeviceId();
            imsi = telephonyManager.getSubscriberId();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            String wifiMacAddress = "wbimlive" + imei + imsi + uuid;
            Logger2.logInfo("deviceInfo", "deviceInfo : imei = " + imei + ",imsi = " + imsi + ",uuid = " + uuid);
            
            return Md5Utils.md5(wifiMacAddress);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    
    public static String bytesToHexStringLen(byte[] bytes, int nbrLen)
    {
        return bytesToHexRange(bytes, 0, nbrLen);
    }
    
    public static String bytesToHexRange(byte[] bytes, int nbrFrom, int nbrTo)
    {
        // Gives two lowercase hex digits per byte: {0x05, (byte)0xAB} gives "05ab". nbrFrom must
        // be non-negative; a start at or after the clamped end gives "".
        if (bytes == null) {
            return "";
        }
        if (nbrTo >= bytes.length) {
            nbrTo = bytes.length;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = nbrFrom; i < nbrTo; i++) {
            // Integer.toHexString drops leading zeros, so without this pad 5 would print as "5"
            // and break the fixed two-digit width.
            if ((bytes[i] & 0xFF) < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(bytes[i] & 0xFF));
        }
        return sb.toString();
    }
    
    public static byte[] md5(byte[] data)
    {
        // Null comes back for null or empty input as well as when MD5 is unavailable. So null
        // alone does not mean the digest failed.
        if (isBytesEmpty(data)) {
            return null;
        }
        try
        {
            return MessageDigest.getInstance("MD5").digest(data);
        }
        catch (NoSuchAlgorithmException e)
        {
            Logger2.logErrorWithThrowable("Util", "get MD5 exception", e);
        }
        return null;
    }
    
    /**
     * Streams the file in 10240-byte chunks, so the whole file is never held in memory. A missing
     * file and read errors propagate as IOException. Null is returned only for a missing algorithm
     * or OutOfMemoryError.
     */
    public static String getFileSha1(String path)
            throws IOException
        {
            File file = new File(path);
            FileInputStream in = new FileInputStream(file);
            try
            {
                MessageDigest messagedigest = MessageDigest.getInstance("SHA-1");
                byte[] buffer = new byte[10240];
                int len = 0;
                while ((len = in.read(buffer)) > 0) {
                    messagedigest.update(buffer, 0, len);
                }
                byte[] bytes = messagedigest.digest();
                StringBuffer buf = new StringBuffer();
                for (int index = 0; index < bytes.length; index++)
                {
                    int i = bytes[index] & 0xFF;
                    if (i < 16) {
                        buf.append('0');
                    }
                    buf.append(Integer.toHexString(i));
                }
                return buf.toString();
            }
            catch (NoSuchAlgorithmException e)
            {
                Logger2.logErrorWithThrowable("Util", "get SHA1 exception", e);
            }
            catch (OutOfMemoryError e)
            {
                Logger2.logErrorWithThrowable("Util", "get SHA1 exception", e);
            }
            finally
            {
                // Runs on every exit path, including exceptions, so the stream opened above is
                // always closed.
                in.close();
            }
            return null;
        }
    
    /**
     * Returns the raw 16-byte digest, not hex text; pass it to bytesToHexString for a string. A
     * missing file and every caught error give null.
     */
    public static byte[] getFileMd5(String strPath)
    {
        byte[] ret = null;
        FileInputStream in = null;
        try
        {
            File fPath = new File(strPath);
            if (!fPath.exists()) {
                return null;
            }
            in = new FileInputStream(fPath);
            
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[10240];
            int len = 0;
            while ((len = in.read(buffer)) > 0) {
                messagedigest.update(buffer, 0, len);
            }
            ret = messagedigest.digest();
        }
        catch (NoSuchAlgorithmException e)
        {
            Logger2.logErrorWithThrowable("Util", "get MD5 exception", e);
        }
        catch (OutOfMemoryError e)
        {
            Logger2.logErrorWithThrowable("Util", "get MD5 exception", e);
        }
        catch (FileNotFoundException e)
        {
            Logger2.logErrorWithThrowable("Util", "get MD5 exception", e);
        }
        catch (IOException e)
        {
            Logger2.logErrorWithThrowable("Util", "get MD5 exception", e);
        }
        finally
        {
            if (in != null) {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    Logger2.logErrorWithThrowable("Util", "get MD5 exception", e);
                }
            }
        }
        return ret;
    }
    
    //对long的转化
    public static long bytesToLong(byte[] array, long defershort)
    {
        // Reads the first 8 bytes big-endian, ByteBuffer's default order. Longer arrays ignore the
        // extra bytes; shorter or null arrays give the default.
        if ((array == null) || (array.length < 8)) {
            return defershort;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(array);
        byteBuffer.clear();
        return byteBuffer.getLong();
    }
    //对long的转化
    public static byte[] longToBytes(long longValue)
    {
        // Always returns 8 bytes big-endian, so bytesToLong(longToBytes(x), d) gives back x.
        // Example: 1 becomes seven zero bytes followed by 0x01.
        ByteBuffer l = ByteBuffer.allocate(Long.SIZE / 8);
        l.putLong(longValue);
        return l.array();
    }
    
    public static String sha1(byte[] data)
    {
        try
        {
            // Hex-encoded the same way as getFileSha1, giving 40 lowercase characters.
            byte[] digzest = MessageDigest.getInstance("SHA1").digest(data);
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < digzest.length; i++)
            {
                int v = digzest[i] & 0xFF;
                if (v < 16) {
                    buf.append('0');
                }
                buf.append(Integer.toHexString(v));
            }
            return buf.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            Logger2.logErrorWithThrowable("Util", "get SHA1 exception", e);
        }
        return null;
    }

    public static int getIntByKey(HashMap<String, Object> map, String key, int defer)
    {
        // Uses containsKey rather than a null check, so a key present with a null value unboxes
        // null and throws NullPointerException. A value of another type throws ClassCastException;
        // the same holds for getLongByKey.
        return map.containsKey(key) ? ((Integer)map.get(key)).intValue() : defer;
    }
    
    public static long getLongByKey(HashMap<String, Object> map, String key, long defer)
    {
        return map.containsKey(key) ? ((Long)map.get(key)).longValue() : defer;
    }
    
    public static String getStringByKey(HashMap<String, Object> map, String key)
    {
        // A key mapped to null returns null, not "".
        return map.containsKey(key) ? (String)map.get(key) : "";
    }
    
    /**
     * Expects values stored as UTF-8 byte arrays. A missing key gives "", and a value of another
     * type is caught, logged and also gives "".
     */
    public static String getStringFromMap(HashMap<Integer, Object> item, int key)
    {
        String value = "";
        try
        {
            byte[] va = (byte[])item.get(Integer.valueOf(key));
            if (va != null) {
                value = new String(va, "UTF-8");
            }
        }
        catch (Exception e)
        {
            Logger2.logErrorWithThrowable("Util", "getString", e);
        }
        return value;
    }
    
    /**
     * First tries the value as UTF-8 bytes. If that cast fails, getLongValue reads it as a Long,
     * so 42L gives "42". Any other type makes getLongValue log the failure and return defer, which
     * is then rendered in decimal.
     */
    public static String getStringOrLong(HashMap<Integer, Object> item, int key, long defer)
    {
        String value;
        try
        {
            byte[] va = (byte[])item.get(Integer.valueOf(key));
            if (va != null) {
                value = new String(va, "UTF-8");
            }
            else {
                value = "";
            }
        }
        catch (Exception e)
        {
            long rn = getLongValue(item, key, defer);
            value = String.valueOf(rn);
        }
        return value;
    }
    
    /**
     * Values are read as Long and narrowed with a plain cast, so anything outside int range wraps:
     * 4294967297L becomes 1. Missing keys and non-Long values give defershort.
     */
    public static int getIntValue(HashMap<Integer, Object> item, int index, int defershort)
    {
        int value = defershort;
        Long va;
        try
        {
            va = (Long)item.get(Integer.valueOf(index));
            if (va != null) {
                value = (int)va.longValue();
            }
        }
        catch (Exception e)
        {
            Logger2.logErrorWithThrowable("Util", "getInt", e);
        }
        return value;
    }
    
    public static long getLongValue(HashMap<Integer, Object> item, int index, long defershort)
    {
        long result = defershort;
        Long va;
        try
        {
            va = (Long)item.get(Integer.valueOf(index));
            if (va != null) {
                result = va.longValue();
            }
        }
        catch (Exception e)
        {
            Logger2.logErrorWithThrowable("Util", "getLong", e);
        }
        return result;
    }
    //转ascii字符串
    public static String bytesToCharString(byte[] data)
    {
        return data == null ? "" : bytesToCharStringLen(data, data.length);
    }
    //转ascii字符串
    public static String bytesToCharStringLen(byte[] data, int nbrLen)
    {
        if (data == null) {
            return "";
        }
        int nbrMax = nbrLen;
        if (nbrLen >= data.length) {
            nbrMax = data.length;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < nbrMax; i++) {
            // Each signed byte is cast straight to char, so 0x80 to 0xFF become U+FF80 to U+FFFF
            // rather than Latin-1 characters. Only bytes below 0x80 come through as the same
            // character.
            sb.append((char)data[i]);
        }
        return sb.toString();
    }
    
    /**
     * Keeps the text before the first space: "3.2.1 beta" gives "3.2.1". Because index must be
     * above 0, a leading space is not cut. Null is returned when the package lookup fails.
     */
    public static String getAppVersionName(Context context)
    {
        PackageManager pm = context.getPackageManager();
        try
        {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            String parts = packageInfo.versionName;
            int index = parts.indexOf(" ");
            if (index > 0) {
                return parts.substring(0, index);
            }
            return parts;
        }
        catch (PackageManager.NameNotFoundException e) {}
        return null;
    }
    
    public static boolean isBytesEmpty(byte[] bytes)
    {
        return (bytes == null) || (bytes.length == 0);
    }
    
    /**
     * Thumbnail, image and audio names are all built from an MD5 string under the directory from
     * getPicDir. A null or empty md5 gives "" instead of a path.
     */
    public static String getThumbPath(String md5)
    {
        return TextUtils.isEmpty(md5) ? "" : getPicDir().append("thumb.").append(md5).append(".jpg").toString();
    }
    
    public static String getImagePath(String md5)
    {
        return TextUtils.isEmpty(md5) ? "" : getPicDir().append(md5).append(".jpg").toString();
    }
    
    public static String getAudioPath(String md5)
    {
        return TextUtils.isEmpty(md5) ? "" : getPicDir().append(md5).append(".amr").toString();
    }
    
    /**
     * Builds from the external storage root and returns a new builder on each call, so callers can
     * append a file name. The builder always ends with one separator.
     */
    private static StringBuilder getPicDir()
    {
        StringBuilder sb = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/sinaliveskd/pic");
        String dir = sb.toString();
        if (dir.endsWith("/")) {
            return sb;
        }
        sb.append("/");
        return sb;
    }
    
    //获取网络类型
    public static String getNetworkTypeName(Context context)
    {
        String type = "NOCONNECTION";
        if (context == null) {
            return type;
        }
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A missing service, like a
        // null context or no active network, reports "NOCONNECTION".
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
        if (manager == null) {
            return type;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            return type;
        }
        // Any other active type (e.g. ethernet) still reports "NOCONNECTION".
        if (info.getType() == ConnectivityManager.TYPE_WIFI)
        {
            type = "WiFi";
        }
        else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Mobile networks are reported by the radio name from getNetworkSubtypeName, such as
            // "LTE", not by a generic mobile label.
            type = getNetworkSubtypeName(info.getSubtype());
        }
        return type;
    }
    
    public static String getNetworkSubtypeName(int subtype)
    {
        // Unlisted newer codes fall to "UNKNOWN".
        switch (subtype)
        {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "EDGE";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "UMTS";
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "CDMA - EvDo rev. 0";
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return "CDMA - EvDo rev. A";
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "CDMA - 1xRTT";
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "HSDPA";
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return "HSUPA";
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "HSPA";
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "iDEN";
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return "CDMA - EvDo rev. B";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "LTE";
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "CDMA - eHRPD";
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "HSPA+";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return "UNKNOWN";
        }
    }
    
    public static String stackTraceToString(Exception e)
    {
        StringWriter sw = null;
        PrintWriter pw = null;
        try
        {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            
            e.printStackTrace(pw);
            pw.flush();
            sw.flush();
        }
        finally
        {
            if (sw != null) {
                try
                {
                    sw.close();
                }
                catch (IOException localIOException1)
                {
                    localIOException1.printStackTrace();
                }
            }
            if (pw != null) {
                pw.close();
            }
        }
        // This still works after close, because closing a StringWriter leaves its buffer readable.
        return sw.toString();
    }
    
    public static void noOp(Context context, long sceneId) {}
    
    /**
     * Duplicates collapse: toLongSet(1, 1, 2) gives {1, 2}. Calling it with no arguments gives an
     * empty set.
     */
    public static Set<Long> toLongSet(long... items)
    {
        Set<Long> ret = new HashSet<Long>();
        for (long item : items) {
            ret.add(Long.valueOf(item));
        }
        return ret;
    }
    
    /**
     * A null list gives an empty array. A null element throws NullPointerException when it is
     * unboxed.
     */
    public static long[] toLongArray(List<Long> items)
    {
        if (items == null) {
            return new long[0];
        }
        long[] ret = new long[items.size()];
        for (int i = 0; i < items.size(); i++) {
            ret[i] = ((Long)items.get(i)).longValue();
        }
        return ret;
    }
    
    public static Set<Integer> toIntSet(int... items)
    {
        Set<Integer> ret = new HashSet<Integer>();
        for (int item : items) {
            ret.add(Integer.valueOf(item));
        }
        return ret;
    }
    
    /**
     * True when any bit of flag is set in flags, not only when all are: hasFlag(0b0101, 0b0110) is
     * true. A flag of 0 always gives false.
     */
    public static boolean hasFlag(int flags, int flag)
    {
        return (flags & flag) != 0;
    }
    
    /**
     * Null elements are copied as they are, since nothing is unboxed.
     */
    public static Integer[] toIntegerArray(List<Integer> items)
    {
        if (items == null) {
            return new Integer[0];
        }
        Integer[] ret = new Integer[items.size()];
        for (int i = 0; i < items.size(); i++) {
            ret[i] = ((Integer)items.get(i));
        }
        return ret;
    }
    
    public static String bytesToDecString(byte[] array)
    {
        return array == null ? "" : bytesToDecStringLen(array, array.length);
    }
    
    public static String bytesToDecStringLen(byte[] array, int len)
    {
        return bytesToDecRange(array, 0, len);
    }
    
    /**
     * Writes each byte as unsigned decimal followed by a comma, including after the last: {1,
     * (byte)0xFF} gives "1,255,". The end is clamped like bytesToHexRange, and fidx must be
     * non-negative.
     */
    public static String bytesToDecRange(byte[] array, int fidx, int tidx)
    {
        if (array == null) {
            return "";
        }
        int toidx = tidx;
        if (tidx >= array.length) {
            toidx = array.length;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = fidx; i < toidx; i++) {
            sb.append(String.valueOf(array[i] & 0xFF)).append(",");
        }
        return sb.toString();
    }
    
    public static String longsToString(long[] array)
    {
        return array == null ? "" : longsToStringLen(array, array.length);
    }
    
    public static String longsToStringLen(long[] array, int len)
    {
        return longsToStringRange(array, 0, len);
    }
    
    /**
     * Uses the same comma format with signed values: {-1, 7} gives "-1,7,".
     */
    public static String longsToStringRange(long[] array, int fidx, int tidx)
    {
        if (array == null) {
            return "";
        }
        int toidx = tidx;
        if (tidx >= array.length) {
            toidx = array.length;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = fidx; i < toidx; i++) {
            sb.append(String.valueOf(array[i])).append(",");
        }
        return sb.toString();
    }
    
    /**
     * Returns up to size bytes starting at offset, cut at end of file. A 100-byte file read at
     * offset 90 with size 20 gives a 10-byte array. Null comes back when offset is at or past the
     * end, or on a caught I/O error.
     */
    public static byte[] readFileBlock(String path, long offset, long size)
    {
        byte[] ret = null;
        RandomAccessFile file = null;
        try
        {
            file = new RandomAccessFile(path, "r");
            long fileLen = file.length();
            if (offset >= fileLen) {
                return null;
            }
            file.seek(offset);
            
            long cacheLen = size;
            if (offset + size > fileLen) {
                cacheLen = fileLen - offset;
            }
            Logger2.logError("Util", "readFileBlock, file length=" + fileLen + ", offset=" + offset + ", length=" + size + ", buffer size=" + cacheLen);
            // The length is cast to int, so a block must fit in one Java array.
            ret =  new byte[(int)cacheLen];
            file.read(ret);
        }
        catch (FileNotFoundException e)
        {
            Logger2.logErrorWithThrowable("Util", "read file exception", e);
        }
        catch (IOException e)
        {
            Logger2.logErrorWithThrowable("Util", "read file exception", e);
        }
        finally
        {
            if (file != null) {
                try
                {
                    file.close();
                }
                catch (IOException e)
                {
                    Logger2.logErrorWithThrowable("Util", "close file exception", e);
                }
            }
        }
        return ret;
    }
    
    /**
     * Mode "rw" creates the file if it is absent, and seeking past the end and writing extends it.
     * size must not exceed data.length. I/O errors are logged and not reported to the caller.
     */
    public static void writeFileBlock(String path, byte[] data, long offset, long size)
    {
        RandomAccessFile file = null;
        try
        {
            file = new RandomAccessFile(path, "rw");
            file.seek(offset);
            file.write(data, 0, (int)size);
        }
        catch (FileNotFoundException e)
        {
            Logger2.logErrorWithThrowable("Util", "write file exception", e);
        }
        catch (IOException e)
        {
            Logger2.logErrorWithThrowable("Util", "write file exception", e);
        }
        finally
        {
            if (file != null) {
                try
                {
                    file.close();
                }
                catch (IOException e)
                {
                    Logger2.logErrorWithThrowable("Util", "close file exception", e);
                }
            }
        }
    }
}

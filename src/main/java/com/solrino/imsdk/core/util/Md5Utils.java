/*
 * Computes MD5 hashes and renders digests as lowercase hex strings. md5 hashes a string, md5ToHex
 * hashes a byte array, digestToHex formats a digester the caller has already fed, and md5Short
 * trims md5's output. Each method reports failure, including null input, by returning null instead
 * of throwing.
 */
package com.solrino.imsdk.core.util;

import java.security.MessageDigest;

public class Md5Utils {


    public static String md5(String source) {
        char hexDigits[] =
                {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
                        'c', 'd', 'e', 'f'};
        String s = null;
        try {
            // getBytes uses the platform default charset, so the hash of a non-ASCII string
            // follows that charset.
            byte[] strTemp = source.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] temp = mdTemp.digest();
            int len = temp.length;
            char[] str = new char[len * 2];
            for (int i = 0, k = 0; i < len; i++) {
                byte digest = temp[i];
                // The byte is sign-extended to int, but masking after the shift keeps only the
                // high nibble: byte 0xA7 gives 'a' here and '7' on the next line, so every byte
                // yields exactly two characters and a 16-byte MD5 becomes 32.
                str[k++] = hexDigits[digest >>> 4 & 0xf];
                str[k++] = hexDigits[digest & 0xf];
            }
            s = new String(str);
            return s;
        } catch (Exception e) {

        }
        return s;
    }

    // Only the first 16 bytes of the digest are converted
    public static String digestToHex(MessageDigest digester) {
        if (digester == null) {
            return null;
        }
        char hexDigits[] =
                {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
                        'c', 'd', 'e', 'f'};
        String s = null;
        try {
            // digest() completes the hash and resets the digester, so a second call formats the
            // hash of whatever was fed after the first call.
            byte[] temp = digester.digest();
            char[] str = new char[32];
            // A digest shorter than 16 bytes makes temp[i] throw, which the catch turns into a
            // null result; longer digests are cut to their first 32 hex characters.
            for (int i = 0, k = 0; i < 16; i++) {
                byte digest = temp[i];
                str[k++] = hexDigits[digest >>> 4 & 0xf];
                str[k++] = hexDigits[digest & 0xf];
            }
            s = new String(str);
            return s;
        } catch (Exception e) {

        }
        return s;
    }

    public static String md5ToHex(byte[] source) {
        // Null input returns null without touching MessageDigest; an empty array still hashes and
        // gives the 32-character MD5 of empty input.
        if (source == null) {
            return null;
        }
        char hexDigits[] =
                {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
                        'c', 'd', 'e', 'f'};
        String s = null;
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(source);
            byte[] temp = mdTemp.digest();
            int len = temp.length;
            char[] str = new char[len * 2];
            for (int i = 0, k = 0; i < len; i++) {
                byte digest = temp[i];
                str[k++] = hexDigits[digest >>> 4 & 0xf];
                str[k++] = hexDigits[digest & 0xf];
            }
            s = new String(str);
            return s;
        } catch (Exception e) {

        }
        return s;
    }

    /*
     * Returns the middle 16 hex characters of the MD5 value.
     */
    public static String md5Short(final String content) {
        try {
            // A null from md5 raises NullPointerException here, which is mapped to null; non-null
            // md5 output is always 32 characters, so the range itself fits.
            return md5(content).substring(8, 24);
        } catch (NullPointerException e) {
            return null;
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

}

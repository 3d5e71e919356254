package com.solrino.base.utils.encrypt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Checks that the app is signed with the certificate whose SHA-1 fingerprint (upper-case hex bytes
 * joined by ':') is given.
 */
public class SignatureVerifier {

    private final Context context;
    private final String sha1;

    public SignatureVerifier(Context context, String sha1) {
        this.context = context;
        this.sha1 = sha1;
    }

    /**
     * @return true when one of the app's signing certificates has the expected fingerprint
     */
    public boolean verify() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            for (Signature signature : info.signatures) {
                byte[] hash = MessageDigest.getInstance("SHA1").digest(signature.toByteArray());
                StringBuilder sb = new StringBuilder();
                for (byte b : hash) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                if (sb.toString().equalsIgnoreCase(sha1)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

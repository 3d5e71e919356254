/*
 * Computes an HMAC-SHA256 over the context data followed by the payload, keyed by the UTF-8 bytes
 * of a key string, and returns it as Base64 text.
 */
package signature;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {
    private static final String LOG_TAG = "HMAC_SHA256_Signature";

    /**
     * Signature algorithm
     */
    private static final String ALGORITHM = "HmacSHA256";

    /**
     * Outputs an exception encountered while signing context data
     */
    private void logSignError(Exception ex) {
        Log.w(LOG_TAG, "Exception while completing context data signature", ex);
    }

    /**
     * Produces base64 encoded signature using the given key data
     */
    public String sign(String data, String keyData, String contextData) {
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(keyData.getBytes(StandardCharsets.UTF_8), ALGORITHM));
            // Context data goes in before the payload, so the MAC covers their concatenation with
            // no separator; swapping the two calls changes the signature.
            mac.update(contextData.getBytes(StandardCharsets.UTF_8));
            byte[] signature = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            // The 32-byte MAC encodes to 44 characters, and the DEFAULT flags also append a
            // trailing newline.
            return Base64.encodeToString(signature, Base64.DEFAULT);
        } catch (Exception ex) {
            // Any failure, including a null argument, is logged, and the method then returns an
            // empty string instead of throwing.
            logSignError(ex);
        }

        return "";
    }
}

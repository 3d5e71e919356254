/*
 * Non-instantiable holder whose two methods each forward to one static library call and pass back
 * its result.
 */
package crypto.tink;

import com.google.crypto.tink.config.internal.c_2;
import com.google.crypto.tink.n0_2;

import java.security.GeneralSecurityException;

public final class TinkHelper {
    private TinkHelper() {

    }

    public static void registerStreamingConfig() throws GeneralSecurityException {
        n0_2.z();
    }

    public static boolean isRegistered() {
        return c_2.e();
    }
}

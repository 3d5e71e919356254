package crypto.tink;

import com.google.crypto.tink.daead.h_2;
import com.google.crypto.tink.hybrid.c0_2;
import com.google.crypto.tink.prf.i0_2;
import com.google.crypto.tink.proto.m6_2;
import com.google.crypto.tink.signature.e2_2;
import com.google.crypto.tink.streamingaead.o0_2;

import java.security.GeneralSecurityException;

public final class TinkConfig {

    @Deprecated
    public static final m6_2 DEFAULT_TEMPLATE_A =
            m6_2.Q4();

    @Deprecated
    public static final m6_2 DEFAULT_TEMPLATE_B =
            m6_2.Q4();

    @Deprecated
    public static final m6_2 DEFAULT_TEMPLATE_C =
            m6_2.Q4();

    static {
        // Runs once when the class loads. A failure becomes an ExceptionInInitializerError, which
        // leaves the class unusable.
        try {
            registerConfigDeprecated();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private TinkConfig() {
    }

    /**
     * @deprecated 请用 registerConfig() 替代
     */
    @Deprecated
    public static void registerConfigDeprecated() throws GeneralSecurityException {
        // Only delegates, so both entry points register the same set.
        registerConfig();
    }

    /**
     * 注册 daead、hybrid、prf、signature、streamingaead 的配置
     */
    public static void registerConfig() throws GeneralSecurityException {
        h_2.b();
        c0_2.b();
        i0_2.a();
        e2_2.b();
        o0_2.b();
    }
}

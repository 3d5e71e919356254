/*
 * Registers Tink's deterministic AEAD, hybrid, PRF, signature and streaming AEAD configurations.
 * The static block runs this registration when the class loads, so the first touch of the class
 * registers the primitives, including a read of the deprecated fields. registerConfig can also be
 * called directly, and the deprecated method forwards to it.
 */
package crypto.tink;

import com.google.crypto.tink.daead.DeterministicAeadConfig;
import com.google.crypto.tink.hybrid.HybridConfig;
import com.google.crypto.tink.prf.PrfConfig;
import com.google.crypto.tink.proto.RegistryConfig;
import com.google.crypto.tink.signature.SignatureConfig;
import com.google.crypto.tink.streamingaead.StreamingAeadConfig;

import java.security.GeneralSecurityException;

public final class TinkConfig {

    /**
     * The three deprecated fields all hold the empty default RegistryConfig, so they carry no
     * entries of their own.
     */
    @Deprecated
    public static final RegistryConfig DEFAULT_TEMPLATE_A =
            RegistryConfig.getDefaultInstance();

    @Deprecated
    public static final RegistryConfig DEFAULT_TEMPLATE_B =
            RegistryConfig.getDefaultInstance();

    @Deprecated
    public static final RegistryConfig DEFAULT_TEMPLATE_C =
            RegistryConfig.getDefaultInstance();

    static {
        try {
            registerConfigDeprecated();
        } catch (GeneralSecurityException e) {
            // A registration failure while the class loads surfaces as
            // ExceptionInInitializerError, and later uses of the class then fail with
            // NoClassDefFoundError.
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
        registerConfig();
    }

    /**
     * 注册 daead、hybrid、prf、signature、streamingaead 的配置
     */
    public static void registerConfig() throws GeneralSecurityException {
        DeterministicAeadConfig.register();
        HybridConfig.register();
        PrfConfig.register();
        SignatureConfig.register();
        StreamingAeadConfig.register();
    }
}

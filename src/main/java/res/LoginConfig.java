package res;

/** Fixed settings of the login pages. */
public final class LoginConfig {

    /** Whether the register links may show at all. */
    public static final boolean REGISTER_ENABLED = true;
    /** Length of the leading "已阅读并同意" in the protocol text; tapping it toggles the checkbox. */
    public static final int PROTOCOL_PREFIX_LENGTH = 6;

    private LoginConfig() {
    }
}

package runtime;

/**
 * Whether the image loads are logged.
 */
public class LogSwitch {
    public static boolean enabled = false;
}

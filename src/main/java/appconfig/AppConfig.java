package appconfig;

/**
 * Build settings that the privacy screen reads. CLIENT_CODE names the client build; this app is
 * neither of the special builds 32 and 64.
 */
public class AppConfig {
    public static final Integer CLIENT_CODE = 0;
}

package app.config2;

import app.shared.AppConfig;

/**
 * Web page addresses on the service host; the test environment has its own host.
 */
public class ApiUrls {

    private static final String BASE_URL = "https://api.service.example/";
    private static final String TEST_BASE_URL = "http://staging.service.example/";

    private static String host(boolean isTest) {
        return isTest ? TEST_BASE_URL : BASE_URL;
    }

    /** The account cancellation (log-off) page of a user. */
    public static String logoutUrl(boolean isTest, String uid) {
        return host(isTest) + "h5/index/logoff?uid=" + uid;
    }

    /** The recharge record page of a user. */
    public static String rechargeRecordUrl(boolean isTest, String uid) {
        return host(isTest) + "h5/index/rechargerecord?uid=" + uid;
    }

    /** The shared home page of a user, as a share link opens it. */
    public static String getShareHostUrl(long uid) {
        return host(AppConfig.isTestEnvironment()) + "h5/share/userhome?uid=" + uid;
    }
}

package statistics;

import java.util.HashMap;
import java.util.Map;

import analytics.AnalyticsHelper;

/** Reports the result of a login attempt, with the user id it was made for. */
public class LoginStatistics {

    public static final LoginStatistics INSTANCE = new LoginStatistics();

    private String userId = "0";

    private LoginStatistics() {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void report(String loginType, String result) {
        Map<String, String> params = new HashMap<>(4);
        params.put("type", loginType);
        params.put("result", result);
        params.put("uid", userId);
        AnalyticsHelper.reportEvent("login_result", params);
    }
}

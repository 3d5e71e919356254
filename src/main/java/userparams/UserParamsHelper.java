/*
 * Builds the map of user fields that analytics events carry from the login data.
 */
package userparams;

import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;

/**
 * Event parameters that describe the user: uid, level and membership state.
 */
public class UserParamsHelper {

    public static HashMap<String, String> buildUserParams(DataLogin login) {
        HashMap<String, String> params = new HashMap<>(4);
        // A null login yields an empty map, so callers can still add their own keys to it.
        if (login == null) {
            return params;
        }
        params.put("uid", String.valueOf(login.getUid()));
        params.put("level", String.valueOf(login.getLevel()));
        params.put("isKVip", login.isKVipUser() ? "1" : "0");
        DataNoble noble = login.getUserNobleResp();
        // The noble id is added only when the user is a noble and the noble data exists; otherwise
        // the key is absent.
        if (login.isNobleUser() && noble != null) {
            params.put("user_noble_id", String.valueOf(noble.getNobleId()));
        }
        return params;
    }
}

// Stand-in for the app's backend: the login part's one-tap phone binding, and the verification
// code that the stand-in last sent to a number (the code that a person reads in the text message).
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Req;
import stubserver.BackendServer.Route;

import static stubserver.Store.str;

public final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(Map<String, Route> r) {
        r.put("user/key/bind/cellphone", LoginRoutes::keyBind);
    }

    /** The code last sent to the mobile (user/sendValidateCode) and not used yet, or null. */
    public static String sentCode(String mobile) {
        Store store = BackendServer.store();
        synchronized (store) {
            List<JsonObject> sent = store.all("sent_codes", c -> mobile.equals(str(c, "mobile")));
            return sent.isEmpty() ? null : str(sent.get(0), "code");
        }
    }

    /** One-tap binding: the gateway's token stands for the device's number, bound to the caller. */
    private static Object keyBind(Req req) {
        JsonObject me = req.store.require("users", "uid", req.requireMe());
        String token = req.str("token");
        if (token == null) {
            throw new ApiError(1004, "missing token");
        }
        if (!req.store.all("users", u -> token.equals(str(u, "gatewayToken")) && u != me).isEmpty()) {
            throw new ApiError(1003, "this number is bound to another account");
        }
        me.addProperty("gatewayToken", token);
        return null;
    }
}

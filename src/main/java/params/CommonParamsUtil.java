package params;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.core.ServiceLocator;
import userparams.UserParamsHelper;

/**
 * The parameters every event of the membership pay dialog carries: the user's and the type of
 * opening that showed the dialog.
 */
public class CommonParamsUtil {

    public static Map<String, String> buildParams(Context context, String openTypeId) {
        Map<String, String> params = new HashMap<>(UserParamsHelper.buildUserParams(
                ServiceLocator.getInstance().getAccountService().getAccount()));
        if (!TextUtils.isEmpty(openTypeId)) {
            params.put("openTypeId", openTypeId);
        }
        return params;
    }
}

/*
 * Opens a URL in one of two in-app web view screens, chosen by its webType query parameter, and
 * passes the login token and user id. The full-screen choice first reports a popup analytics event
 * built from the URL's parameters and any request data the calling Context provides. Any exception
 * while choosing falls back to the normal screen.
 */
package app.dorveria;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.scheme.HandleSchemaActivity;
import com.solrino.collect.webview.YxFullScreenWebViewActivity;
import com.solrino.collect.webview.YxWebviewActivity;
import com.solrino.common.analytics.Analytics;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;

import analytics.AnalyticsHelper;

import net.melsatia.RequestInfoProvider;

import app.shared.AppContextHolder;

public class WebUrlLauncher {
    /**
     * Compared with the parsed webType. Only the full-screen value is checked, so any other number
     * opens the normal screen.
     */
    public static final int WEB_TYPE_NORMAL = 0;
    public static final int WEB_TYPE_FULL_SCREEN = 1;

    /**
     * Reports only when from or activityId is non-empty. It then sends one event through
     * AnalyticsHelper and a richer one through Analytics.
     */
    private static void handleFirstChargeGift(Context context, Uri uri) {
        String from = uri.getQueryParameter("from");
        String activityId = uri.getQueryParameter("activityId");
        String pageId = uri.getQueryParameter("pageName");
        String token = "";
        HashMap<String, String> customerValueHashMap;

        if (!TextUtils.isEmpty(from) || !TextUtils.isEmpty(activityId)) {
            customerValueHashMap = new HashMap<>(4);
            customerValueHashMap.put("from", from);
            customerValueHashMap.put("activityId", activityId);
            AnalyticsHelper.reportEvent(AppContextHolder.getInstance().getContext(), "firstchargegift_popUp", customerValueHashMap);

            HashMap<String, String> pageMap = new HashMap<>(4);
            pageMap.put("from", from);
            pageMap.put("activityId", activityId);
            HashMap<String, String> headerHashMap = null;
            HashMap<String, String> paramHashMap = null;
            // A HandleSchemaActivity supplies its headers as the source page data and its channel
            // as the source page, and leaves the current page data null. Any other
            // RequestInfoProvider supplies headers, page params and token. A Context that is
            // neither leaves both maps null and the source page empty.
            if (context instanceof RequestInfoProvider) {
                if (context instanceof HandleSchemaActivity) {
                    RequestInfoProvider infoProvider = (RequestInfoProvider) context;
                    paramHashMap = infoProvider.getHeaders();
                    token = infoProvider.getChannel();
                } else {
                    RequestInfoProvider infoProvider = (RequestInfoProvider) context;
                    headerHashMap = infoProvider.getHeaders();
                    paramHashMap = infoProvider.getPageParams();
                    token = infoProvider.getToken();
                }
            }
            if (TextUtils.isEmpty(pageId)) {
                pageId = "firstchargegift_page";
            }
            Analytics.getInstance().createEvent(context, "pay_amount", "firstchargegift_popUp").setPageName(pageId).setSourcePage(token).setType("1").setCurrentPageData(headerHashMap).setSourcePageData(paramHashMap).setEventParams(pageMap).commit();
        }
    }

    public static void openWebUrl(Context context, String url) {
        openWebPage(context, url, false, null, 0);
    }

    public static void openWebPage(Context context, String pageUrl, boolean canShare, String shareContent, int fromType) {
        DataLogin userInfo = LoginInfoManager.getInstance().getDataLogin();
        String token = LoginInfoManager.getInstance().getToken();
        // userId stays null when no login data is held.
        String userId = userInfo != null ? userInfo.getUidStr() : null;

        try {
            Uri uri = Uri.parse(pageUrl);
            String webType = uri.getQueryParameter("webType");
            if (!TextUtils.isEmpty(webType)) {
                // Example: ?webType=1 reports analytics and then opens the full-screen screen,
                // while ?webType=0 or 2 opens the normal one. ?webType=abc makes parseInt throw,
                // and the catch opens the normal screen.
                if (Integer.parseInt(webType) == WEB_TYPE_FULL_SCREEN) {
                    handleFirstChargeGift(context, uri);
                    YxFullScreenWebViewActivity.start(context, pageUrl, token, userId, canShare);
                } else {
                    YxWebviewActivity.start(context, pageUrl, token, userId, canShare);
                }
            } else {
                YxWebviewActivity.start(context, pageUrl, token, userId, canShare);
            }
        } catch (Exception e) {
            YxWebviewActivity.start(context, pageUrl, token, userId, canShare);
            e.printStackTrace();
        }
    }
}

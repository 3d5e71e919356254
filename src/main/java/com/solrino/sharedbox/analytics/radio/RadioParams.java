/*
 * Builds and merges the parameter maps sent with radio drama analytics, combining the logged-in
 * account from ServiceLocator with fields of a DataRadioDrama. The two public builders share
 * putDramaParams for the drama fields.
 */
package com.solrino.sharedbox.analytics.radio;

import android.content.Context;

import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;

import app.core.ServiceLocator;
import net.melsatia.RequestInfoProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计工具类.
 */
public class RadioParams {
    /**
     * 将新的参数和基础参数合并。
     *
     * @param base 基础参数
     * @param overrides 新的参数
     * @return 合并后的参数
     */
    public static HashMap<String, String> mergeParams(HashMap<String, String> base, HashMap<String, String> overrides) {
        // The base map is changed in place and returned, not copied. Keys in overrides replace
        // equal keys in base, and a null base yields a new map holding only the overrides.
        HashMap<String, String> result = base;
        if (result == null) {
            result = new HashMap<>(4);
        }

        if (overrides != null) {
            result.putAll(overrides);
        }

        return result;
    }

    public static HashMap<String, String> buildPageParams(Context context, DataRadioDrama radioDrama, long fenquId) {
        HashMap<String, String> params = new HashMap<>(4);

        // Without a RequestInfoProvider context the map holds only drama fields, or is empty when
        // radioDrama is null.
        if (context instanceof RequestInfoProvider) {
            // 上报pageParams
            String sourcePage = ((RequestInfoProvider) context).getChannel();
            params.put("source_page", sourcePage);
        }

        if (radioDrama != null) {
            putDramaParams(params, radioDrama, fenquId);
        }

        return params;
    }

    public static HashMap<String, Object> buildDramaParams(DataRadioDrama drama, long fenquId) {
        HashMap<String, Object> params = new HashMap<>(4);

        //统计参数
        DataLogin login = ServiceLocator.getInstance().getAccountService().getAccount();
        if (login != null) {
            params.put("uid", String.valueOf(login.getUid()));
            params.put("member_type", String.valueOf(login.getMemberType()));
        }

        if (drama != null) {
            // putDramaParams writes member_type again, as 0 when there is no account, so a
            // logged-out user still gets the key.
            putDramaParams(params, drama, fenquId);

            params.put("radioId", String.valueOf(drama.getRadioDramaId()));
        }

        return params;
    }

    /**
     * Takes a raw Map so it can fill both the String and the Object maps; a fenquId of 0 leaves
     * radioplay_fenqu_id out.
     */
    private static void putDramaParams(Map params, DataRadioDrama drama, long fenquId) {
        if (params == null || drama == null) {
            return;
        }

        DataLogin login = ServiceLocator.getInstance().getAccountService().getAccount();
        params.put("member_type", String.valueOf(login == null ? 0 : login.getMemberType()));
        params.put("radio_charge_type", String.valueOf(drama.getChargeType()));
        if (fenquId != 0) {
            params.put("radioplay_fenqu_id", String.valueOf(fenquId));
        }
    }
}

/*
 * Backs a member-rights payment view. It fetches pay-market info for a price and gives the result,
 * or null, to the view. It builds and caches common and video request parameters, reports show and
 * click analytics events, and launches the pay page. initData attaches the person service and
 * onViewDestroy releases it, so the two calls bracket the view's lifetime. The load methods fill
 * the cached parameter maps, and the getters return copies of them, or an empty map before any
 * load.
 */
package com.solrino.person.recharge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.melsatia.RequestInfoProvider;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.read.Book;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataRadioAndPrivilegeList;
import com.solrino.person.network.response.ResponsePayMarket;
import app.core.ServiceLocator;
import params.CommonParamsUtil;
import payment.PayPageLauncher;
import app.person.api.ApiServiceHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemberRightPayPresenter extends BaseMvpLifecycle<MarketView> {

    public static final String TAG = "MemberRightPayDialogFragment";

    /**
     * Set only by loadCommonParams. It stays null until then, and getCommonParams turns that null
     * into an empty map.
     */
    private Map<String, String> commonParams;
    /**
     * Filled only on the target-type path of loadVideoParams. Each such call replaces it with a
     * new map.
     */
    private Map<String, String> videoParams;

    /**
     * @param openTypeId openTypeId
     * @return 是否为 "139"
     */
    private boolean isTargetType(String openTypeId) {
        // The constant is on the left, so a null openTypeId gives false instead of throwing.
        return "139".equals(openTypeId);
    }

    /**
     * 加载支付市场数据
     *
     * @param price 价格
     * @param payMethod 支付方式
     */
    public void loadPayMarket(double price, int payMethod) {
        // Shows null market data before the request goes out. This is the same state the error
        // path shows.
        getViewModel().showMarketInfo(null, payMethod);
        ApiServiceHolder.getInstance()
                .requestPayMarket(
                        1,
                        price,
                        2,
                        getViewModel().getTrackingPageName(),
                        new BaseResponseObserver<ResponsePayMarket>() {
                            @Override
                            public void onErrorResult(@NonNull Throwable throwable) {
                                // Responses arrive after loadPayMarket has returned, so the view
                                // may already be detached. Both callbacks return early in that
                                // case.
                                if (isViewModelEmpty()) return;
                                getViewModel().showMarketInfo(null, payMethod);
                            }

                            @Override
                            public void onSuccess(@Nullable ResponsePayMarket responseData) {
                                if (isViewModelEmpty()) return;
                                DataPayMarketInfo data = null;
                                // A null response, or one whose isSuccess is false, is handled
                                // like an error: the view receives null data.
                                if (responseData != null && responseData.isSuccess()) {
                                    data = responseData.getData();
                                }
                                getViewModel().showMarketInfo(data, payMethod);
                            }
                        });
    }

    public Map<String, String> loadCommonParams(String openTypeid, Context context) {
        commonParams = CommonParamsUtil.buildParams(context, openTypeid);
        return commonParams;
    }

    public Map<String, String> getCommonParams() {
        // Returns a copy so callers cannot change the cached map. Before loadCommonParams runs, it
        // returns an immutable empty map.
        return commonParams == null ? Collections.emptyMap() : new HashMap<>(commonParams);
    }

    public String getPayChannel(String openTypeId) {
        // For example, "139" gives "7", while null or any other id gives "3".
        return isTargetType(openTypeId) ? "7" : "3";
    }

    public Map<String, String> loadVideoParams(String openTypeId, Context context) {
        Map<String, String> baseParams;

        // Two conditions are needed: the target type, and a context that implements
        // RequestInfoProvider. Otherwise the caller gets an empty map, and videoParams keeps
        // whatever an earlier call stored.
        if (isTargetType(openTypeId) && context instanceof RequestInfoProvider) {
            HashMap<String, String> params = ((RequestInfoProvider) context).getPageParams();

            videoParams = new HashMap<>();

            // A key missing from the page params is stored with a null value rather than left out.
            String videoContent = params.get("video");
            videoParams.put("video", videoContent);

            String dramaId = params.get("dramaid");
            videoParams.put("dramaid", dramaId);

            String episodeformal = params.get("episodeformal");
            videoParams.put("episodeformal", episodeformal);

            String episodeid = params.get("episodeid");
            videoParams.put("episodeid", episodeid);

            // Returns a copy of the map just built, not the cached instance.
            baseParams = getVideoParams();
        } else {
            baseParams = Collections.emptyMap();
        }

        return baseParams;
    }

    public Map<String, String> getVideoParams() {
        return videoParams == null ? Collections.emptyMap() : new HashMap<>(videoParams);
    }

    /**
     * Joins the novel ids with "-", so ids 5, 8 and 13 give "5-8-13". Stores the result under
     * novel_show_list in the caller's map and reports a novel_show event of type "7". Nothing is
     * reported when the partition or the list is null or empty.
     */
    public void reportNovelShow(DataRadioAndPrivilegeList data, HashMap<String, Object> map) {
        if (data != null && data.getDramaPartitionResp() != null) {
            ArrayList<Book> novelList = data.getDramaPartitionResp().getNovelV2RespList();
            if (novelList != null && !novelList.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < novelList.size(); i++) {
                    sb.append(novelList.get(i).getNovel_id());
                    if (i < novelList.size() - 1) {
                        sb.append("-");
                    }
                }
                map.put("novel_show_list", sb.toString());
                Analytics.getInstance().createEvent(getAttachedContext(), "consume", "novel_show").setEventType("7").setParams(map).report();
            }
        }
    }

    /**
     * A null map is replaced by a new one. click_novel_id is added as a string only when novelId
     * is nonzero, so 0 means no novel is recorded.
     */
    public void reportClickNovel(String action, long novelId, HashMap<String, Object> map) {
        if (map == null) {
            map = new HashMap<>(2);
        }
        if (novelId != 0L) {
            map.put("click_novel_id", String.valueOf(novelId));
        }
        Analytics.getInstance().createEvent(getAttachedContext(), "consume", action).setEventType("1").setParams(map).report();
    }

    /**
     * A null map is replaced by an empty one, so the click_all_privilege event is still reported
     * with type "1".
     */
    public void reportClickAllPrivilege(HashMap<String, Object> map) {
        if (map == null) {
            map = new HashMap<>(2);
        }
        Analytics.getInstance().createEvent(getAttachedContext(), "consume", "click_all_privilege").setEventType("1").setParams(map).report();
    }

    /**
     * Follows the same rules as reportClickNovel, except that radioId is stored as a Long rather
     * than a string.
     */
    public void reportClickRadio(String action, long radioId, HashMap<String, Object> map) {
        if (map == null) {
            map = new HashMap<>(2);
        }
        if (radioId != 0L) {
            map.put("radioId", radioId);
        }
        Analytics.getInstance().createEvent(getAttachedContext(), "consume", action).setEventType("1").setParams(map).report();
    }

    /**
     * Joins ids the same way as reportNovelShow, so ids 3 and 9 give "3-9". The result goes under
     * radioId and is reported as a radio_show event of type "7".
     */
    public void reportRadioShow(DataRadioAndPrivilegeList data, HashMap<String, Object> map) {
        if (data != null && data.getDramaPartitionResp() != null) {
            ArrayList<DataRadioDrama> radioList =
                    data.getDramaPartitionResp().getRadioDramaRespList();
            if (radioList != null && !radioList.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < radioList.size(); i++) {
                    sb.append(radioList.get(i).getRadioDramaId());
                    if (i < radioList.size() - 1) {
                        sb.append("-");
                    }
                }
                map.put("radioId", sb.toString());
                Analytics.getInstance().createEvent(getAttachedContext(), "consume", "radio_show").setEventType("7").setParams(map).report();
            }
        }
    }

    @Override
    public void onViewDestroy() {
        super.onViewDestroy();
        // Pairs with the attach call in initData.
        ServiceLocator.getInstance().getPersonService().release();
    }

    public void openPayPage(
            DataGoods dataGoods,
            int rechargeType,
            String pageName,
            int honeyBeanCost,
            int honeyBeanAmount,
            String expiredTime) {
        // Without goods, only the page name, recharge type, source and bean info are passed. With
        // goods, the goods id is added, along with a page type of 55 for renewal goods and 33
        // otherwise.
        if (dataGoods == null) {
            PayPageLauncher.builder()
                    .setPageName(pageName)
                    .setRechargeType(rechargeType)
                    .setSource(2)
                    .setBeanInfo(honeyBeanCost, honeyBeanAmount, expiredTime)
                    .launch(getAttachedContext());
        } else {
            PayPageLauncher.builder()
                    .setGoodsId(dataGoods.getId())
                    .setPageType(dataGoods.isRenewal() ? 55 : 33)
                    .setPageName(pageName)
                    .setRechargeType(rechargeType)
                    .setSource(2)
                    .setBeanInfo(honeyBeanCost, honeyBeanAmount, expiredTime)
                    .launch(getAttachedContext());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The attached context must be an Activity here, or the cast throws.
        ServiceLocator.getInstance().getPersonService().attach((Activity) getAttachedContext());
    }
}

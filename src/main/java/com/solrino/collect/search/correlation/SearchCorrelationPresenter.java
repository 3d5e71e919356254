package com.solrino.collect.search.correlation;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.poi.DataPOISimpleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.search.DataSearchCorrelationResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseSearchCorrelationResult;
import com.solrino.unitydata.DataGoodsProductResp;

import java.util.HashMap;
import java.util.List;

import app.search.SearchRepository;

/**
 * Loads the suggestions of the keyword being typed (search/page/recommend) and reports what the
 * reader does with them. Only the answer to the latest keyword is shown.
 */
public class SearchCorrelationPresenter extends BaseMvpLifecycle<CorrelationResultCallback> {

    private SearchCorrelationView correlationView;
    private String keyword;

    public void setCorrelationView(SearchCorrelationView correlationView) {
        this.correlationView = correlationView;
    }

    public String getKeyword() {
        return keyword == null ? "" : keyword;
    }

    public void searchCorrelation(final String word) {
        keyword = word;
        SearchRepository.get().fetchSearchCorrelation(word, System.currentTimeMillis(), null, null,
                null, null, new BaseResponseObserver<ResponseSearchCorrelationResult>() {
                    @Override
                    public void onSuccess(ResponseSearchCorrelationResult response) {
                        if (!isViewModelNotEmpty() || word == null || !word.equals(keyword)) {
                            return;
                        }
                        List<DataSearchCorrelationResp> list = response == null ? null : response.getData();
                        if (list == null || list.isEmpty()) {
                            getViewModel().clearResults();
                        } else {
                            getViewModel().showResults(list);
                        }
                    }

                    @Override
                    public void onErrorResult(Throwable e) {
                        if (isViewModelNotEmpty() && word != null && word.equals(keyword)) {
                            getViewModel().clearResults();
                        }
                    }
                });
    }

    private void report(String eventKey, HashMap<String, String> params) {
        params.put("keyword", getKeyword());
        Analytics.getInstance().createEvent(getAttachedContext(), "consume", eventKey)
                .setEventType("1")
                .setPageName("search")
                .setDataMap(params)
                .report();
    }

    private static HashMap<String, String> at(int position) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("position", String.valueOf(position));
        return params;
    }

    public void reportPlayLetClick(int bizType, long playLetId, int position) {
        HashMap<String, String> params = at(position);
        params.put("biz_type", String.valueOf(bizType));
        params.put("playlet", String.valueOf(playLetId));
        report("click_search_correlation_playlet", params);
    }

    public void reportWordBarClick(String word, String position) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("position", position);
        params.put("word", word);
        report("click_search_correlation_word", params);
    }

    public void reportPoiClick(DataPOISimpleResp poi, int position) {
        HashMap<String, String> params = at(position);
        params.put("poi", poi.getName());
        report("click_search_correlation_poi", params);
    }

    public void reportGoodsClick(DataGoodsProductResp goods, int position) {
        HashMap<String, String> params = at(position);
        params.put("goods", String.valueOf(goods.getGoodsId()));
        report("click_search_correlation_goods", params);
    }

    public void reportPersonClick(DataLogin user, DataLiveRoomInfo room, int position) {
        HashMap<String, String> params = at(position);
        params.put("user", String.valueOf(user.getUid()));
        if (room != null) {
            params.put("room", String.valueOf(room.getRoomId()));
        }
        report("click_search_correlation_person", params);
    }

    public void reportGroupClick(DataTag tag, int position) {
        HashMap<String, String> params = at(position);
        params.put("group", String.valueOf(tag.getId()));
        report("click_search_correlation_group", params);
    }

    public void reportRadioClick(DataRadioDrama drama, int position) {
        HashMap<String, String> params = at(position);
        params.put("radioplay", String.valueOf(drama.getRadioDramaId()));
        report("click_search_correlation_radio", params);
    }

    public void reportPageVisible() {
        report("search_correlation_show", new HashMap<>(2));
    }

    /** Reports the suggestions between the two adapter positions that came into view. */
    public void reportExposure(SearchCorrelationAdapter adapter, int startPosition, int endPosition) {
        if (adapter == null) {
            return;
        }
        StringBuilder types = new StringBuilder();
        for (int i = Math.max(startPosition, 0); i <= endPosition; i++) {
            DataSearchCorrelationResp item = adapter.getItem(i);
            if (item != null) {
                types.append(types.length() == 0 ? "" : ",").append(item.getBizType());
            }
        }
        if (types.length() == 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(4);
        params.put("biz_types", types.toString());
        report("search_correlation_exposure", params);
    }
}

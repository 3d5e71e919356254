/*
 * Loads the hot search words of one list type into its view and reports which words were shown.
 * The list type is fixed at construction and tags both the request and the report.
 */
package com.solrino.collect.rank.presenter;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.rank.data.ResponseHotWordDataBean;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.common.HotWordDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.rank.RankRepository;
import drama.view.HotWordView;

/**
 * 热搜榜 presenter：按榜单类型请求热搜词
 */
public class RadioLeaderboardHotPresenter extends BaseMvpLifecycle<HotWordView> {

    private final int listType;

    public RadioLeaderboardHotPresenter(int listType) {
        this.listType = listType;
    }

    public void loadHotWords() {
        RankRepository.Companion.getInstance().fetchHotWordList("Android_RadioLeaderboardHotFragment", listType,
                new BaseResponseObserver<ResponseHotWordDataBean>() {
                    @Override
                    public void onSuccess(ResponseHotWordDataBean response) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        // A null response or null data becomes an empty list, so on success the
                        // view never gets null.
                        List<HotWordDataBean> words = response == null ? null : response.getData();
                        getViewModel().showHotWords(words == null ? new ArrayList<>() : words);
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        // An error reaches the view, with its throwable, only while the view is
                        // attached.
                        if (!isViewModelEmpty()) {
                            getViewModel().showHotWordError(throwable);
                        }
                    }
                });
    }

    /**
     * Reports the hot words that came into view, by text, under this list type.
     */
    public void reportHotWords(List<HotWordDataBean> hotWords) {
        // Null or empty input reports nothing, so no event carries an empty word list.
        if (hotWords == null || hotWords.isEmpty()) {
            return;
        }
        // Joins the texts with commas and puts no comma before the first, so the words a, b and c
        // give a,b,c.
        StringBuilder words = new StringBuilder();
        for (HotWordDataBean hotWord : hotWords) {
            if (words.length() > 0) {
                words.append(',');
            }
            words.append(hotWord.getHotWord());
        }
        // Both keys go into one event, with the list type as text beside the joined words.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("radioplay_list_type", String.valueOf(listType));
        params.put("hotwords", words.toString());
        Analytics.getInstance()
                .newEvent(getAttachedContext(), "consume", "radioplay_list_hotword_show")
                .setEventType("3")
                .setParams(params)
                .report();
    }
}

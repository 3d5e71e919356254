/*
 * Sends the shield word requests through CommentApi and passes each successful result to the view
 * if it is still attached. Failed requests are dropped, so the view hears nothing about them. Each
 * request reads the page name from the view when it starts, so the view must be attached at call
 * time. fromType comes from the fragment's arguments and only decides the dark theme.
 */
package com.solrino.collect.forbid.list;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponse;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.ResponseNoData;
import com.solrino.collect.network.data.DataForbidWord;
import com.solrino.collect.network.data.DataForbidWordList;

import java.util.List;

import app.api.CommentApi;

/**
 * Loads, adds and deletes the user's shield words. From type 1 is the room panel, drawn dark.
 */
public class ShieldWordPresenter extends BaseMvpLifecycle<ShieldWordView> {

    private int fromType;

    public void handleArguments(Bundle arguments) {
        if (arguments != null) {
            // A missing key reads as 0, which means the light theme.
            fromType = arguments.getInt("BUNDLE_FROM_TYPE");
        }
    }

    public boolean isDarkTheme() {
        return fromType == 1;
    }

    public void loadWords() {
        CommentApi.getInstance().queryForbidWords(getViewModel().getTrackingPageName(),
                new BaseResponseObserver<BaseResponse<DataForbidWordList>>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<DataForbidWordList> response) {
                        // The page may have closed while the request ran.
                        if (!isViewModelNotEmpty() || response == null) {
                            return;
                        }
                        DataForbidWordList list = response.getData();
                        List<DataForbidWord> words = list == null ? null : list.getData();
                        // A null wrapper, a null inner list or an empty one all show the empty
                        // state. The wrapper itself, even if null, is still handed to
                        // onWordListLoaded.
                        getViewModel().showEmpty(words == null || words.isEmpty());
                        getViewModel().onWordListLoaded(list);
                    }
                });
    }

    /** Reloads the list so the count and limit follow the server after a delete. */
    public void refreshWordCount() {
        loadWords();
    }

    public void addWord(String content) {
        CommentApi.getInstance().addForbidWord(getViewModel().getTrackingPageName(), content,
                new BaseResponseObserver<BaseResponse<DataForbidWord>>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<DataForbidWord> response) {
                        if (isViewModelNotEmpty() && response != null) {
                            // The returned word may be null; it is passed on as it is.
                            getViewModel().onWordAdded(response.getData());
                        }
                    }
                });
    }

    public void deleteWord(final DataForbidWord word) {
        if (word == null) {
            return;
        }
        CommentApi.getInstance().deleteForbidWord(getViewModel().getTrackingPageName(), word.getId(),
                new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                    }

                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (isViewModelNotEmpty()) {
                            // Passes back the same object the caller asked to delete, not server
                            // data, so the view can find that item in its own list.
                            getViewModel().onWordDeleted(word);
                        }
                    }
                });
    }
}

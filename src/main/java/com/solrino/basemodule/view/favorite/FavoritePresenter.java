/*
 * Sends the favorite toggle through CommentApi, using the page name the view supplies, and routes
 * the result back to the view. On a successful response it also posts a RadioCollectStateEvent so
 * other listeners learn the new state.
 */
package com.solrino.basemodule.view.favorite;

import app.api.CommentApi;
import app.bus.EventBus;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.ResponseNoData;
import com.solrino.sharedbox.radio.RadioCollectStateEvent;

public class FavoritePresenter {

    private FavoriteView view;

    public FavoritePresenter(FavoriteView view) {
        this.view = view;
    }

    private FavoriteView getViewOrNull() {
        if (view != null) {
            return view;
        } else {
            return null;
        }
    }

    public void sendFavorite(long contentId, int sourceType, int isFavorite) {
        // Both callbacks return early when the view reports isLoginRequired, so that view gets
        // neither success nor failure. Otherwise a null response, or one whose isSuccess is false,
        // counts as a failure. The posted event carries isFavorite == 1 as the new state.
        CommentApi.getInstance().setFavorite(getViewOrNull().getRequestPage(), contentId ,sourceType, isFavorite, new BaseResponseObserver<ResponseNoData>() {
            @Override
            public void onErrorResult(Throwable e) {
                if (view!=null) {
                    if (view.isLoginRequired()) {
                        return;
                    }
                    view.onFavoriteFailure();
                }
            }

            @Override
            public void onSuccess(ResponseNoData response) {
                if (view!=null) {
                    if (view.isLoginRequired()) {
                        return;
                    }
                    if (response != null && response.isSuccess()) {
                        view.onFavoriteSuccess();
                        EventBus.post(new RadioCollectStateEvent(isFavorite == 1,contentId));
                    } else {
                        view.onFavoriteFailure();
                    }
                }
            }
        });
    }
}

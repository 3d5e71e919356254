/*
 * Saves the selected friend-intent tags as the emotional-tags field of a character update for the
 * current uid. It drives the dialog only through the view interface. Loading is shown before the
 * request and cleared on every outcome while the view is alive.
 */
package com.solrino.person.edit.make.friend;

import app.api.CommentApi;
import app.core.ServiceLocator;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.user.UserCharacterResp;

import java.util.List;

class MakeFriendIntentPresenter extends BaseMvpLifecycle<MakeFriendIntentView> {

    void saveEmotionalTags(List<DataTag> list) {
        UserCharacterResp request = new UserCharacterResp();
        request.setEmotionalTags(list);
        getViewModel().showDefaultLoading();
        // The tracking page name comes from the view, so the request is labelled by whichever
        // screen hosts this presenter.
        CommentApi.getInstance().updateUserCharacter(getViewModel().getTrackingPageName(),
                ServiceLocator.getInstance().getAccountService().getUid(),
                1, request, new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData responseData) {
                        // The dialog closes only when the server reports success. A non-success
                        // response only clears the loading state.
                        if (responseData != null && responseData.isSuccess()) {
                            // This guard checks both a non-null view and a non-destroyed state.
                            // dismissOnSuccess runs first, so the listener receives the tags
                            // before loading is cleared.
                            if (getViewModel() != null && !getViewModel().isDestroyedState()) {
                                getViewModel().dismissOnSuccess();
                                getViewModel().dismissLoading();
                            }
                        } else if (isViewModelNotEmpty()) {
                            getViewModel().dismissLoading();
                        }
                    }

                    @Override
                    public void onErrorResult(Throwable e) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().dismissLoading();
                        }
                    }
                });
    }
}

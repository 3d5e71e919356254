/*
 * Holds the mode, room and origin read from the fragment's arguments. It uses them for two
 * CommentApi calls: loading the list's users and removing one user. Successful results go to the
 * view if it is still attached, and errors are dropped. parseArguments must run first, since the
 * fields stay 0 until it does.
 */
package com.solrino.collect.forbid.list;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponse;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.ResponseNoData;
import com.solrino.collect.network.data.DataBlackUserInfo;

import java.util.List;

import app.api.CommentApi;

/**
 * Loads the users of one list and takes users off it. Mode 1 is the black list, mode 2 the
 * room's muted users; targetId is the room, 0 outside a room.
 */
public class ShutUpAndAdBlackListPresenter extends BaseMvpLifecycle<ShutUpAndAdBlackListView> {

    private int mode;
    private long targetId;
    private int fromType;

    public void parseArguments(Bundle arguments) {
        if (arguments != null) {
            mode = arguments.getInt("BUNDLE_MODE");
            targetId = arguments.getLong("BUNDLE_TARGET_ID");
            fromType = arguments.getInt("BUNDLE_FROM_TYPE");
        }
    }

    public int getMode() {
        return mode;
    }

    public int getFromType() {
        return fromType;
    }

    private Long roomId() {
        // targetId 0 gives null, so no room is sent; 123 gives 123.
        return targetId > 0 ? targetId : null;
    }

    public void loadUsers() {
        CommentApi.getInstance().queryForbidUsers(getViewModel().getTrackingPageName(), roomId(), mode,
                new BaseResponseObserver<BaseResponse<List<DataBlackUserInfo>>>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<DataBlackUserInfo>> response) {
                        if (isViewModelNotEmpty() && response != null) {
                            getViewModel().showUsers(response.getData());
                        }
                    }
                });
    }

    public void removeUser(final DataBlackUserInfo user) {
        // user must be non-null, because its uid is read here.
        CommentApi.getInstance().removeForbidUser(getViewModel().getTrackingPageName(), roomId(), user.getUid(), mode,
                new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                    }

                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (isViewModelNotEmpty()) {
                            // Passes back the same instance, so the view can find its row.
                            getViewModel().onUserRemoved(user);
                        }
                    }
                });
    }
}

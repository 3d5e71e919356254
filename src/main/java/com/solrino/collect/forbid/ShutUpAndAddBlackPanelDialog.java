/*
 * Bottom-sheet dialog that hosts ShutUpAndAddBlackContainFragment for one room and relays the
 * fragment's tracking events to a caller-supplied EventReporter. show packs the room id, a
 * from-type and the manager flag into the arguments. When the content view is built,
 * ShutUpPresenter parses those arguments, and the child fragment is created from the parsed values
 * with this dialog as its callback.
 */
package com.solrino.collect.forbid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.forbid.list.ShutUpAndAddBlackContainFragment;
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog;
import app.config.AppResources;
import app.util.EventReporter;

public class ShutUpAndAddBlackPanelDialog extends BaseMVPLandBottomSheetDialog<ShutUpPresenter> implements ShutUpView ,EventReporter {

    public static final String TAG = "ShutUpAndAddBlackPanelDialog";

    private EventReporter callback;

    /**
     * Arguments must be parsed before the getters are read, or they return 0, 0 and false. A child
     * fragment already in the container, such as one the child fragment manager restores after
     * recreation, only gets its callback set again, because that plain field is not restored with
     * it.
     */
    private void addContainFragment(){
        ShutUpPresenter presenter = getPresenter();
        presenter.parseArguments(getArguments());
        FragmentManager fm = getChildFragmentManager();
        Fragment existing = fm.findFragmentById(AppResources.IdRes.fl_container);
        if (existing instanceof ShutUpAndAddBlackContainFragment) {
            ((ShutUpAndAddBlackContainFragment) existing).setCallback(this);
            return;
        }
        ShutUpAndAddBlackContainFragment fragment = ShutUpAndAddBlackContainFragment.newRoomInstance(presenter.getRoomId(), presenter.getFromType(), presenter.isManager());
        fragment.setCallback(this);
        FragmentManager fragmentManager = fm;
        fragmentManager.beginTransaction().add(AppResources.IdRes.fl_container, fragment).commit();
    }

    /**
     * 打开禁言弹框。
     */
    public static void show(FragmentManager fragmentManager, long roomId, boolean isAdmin, EventReporter callback) {
        if (fragmentManager == null) {
            return;
        }
        // Any dialog under the same tag is removed in the same transaction that adds the new one,
        // so repeated calls replace the dialog rather than stacking it.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        final String tag = TAG;
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.remove(prev);
        }
        ShutUpAndAddBlackPanelDialog dialog = new ShutUpAndAddBlackPanelDialog();
        dialog.setCallback(callback);
        Bundle bundle = new Bundle();
        bundle.putLong("BUNDLE_ROOM_ID", roomId);
        // The from-type is always 1 for dialogs opened here.
        bundle.putInt("BUNDLE_FROM_TYPE", 1);
        bundle.putBoolean("BUNDLE_IS_MANAGER", isAdmin);
        dialog.setArguments(bundle);
        transaction.add(dialog, tag);
        transaction.commit();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(AppResources.LayoutRes.collect_shut_up_add_block_dialog_layout, container, false);
        addContainFragment();
        return inflate;
    }

    @Override
    protected BaseView createMvpView() {
        return this;
    }

    @Override
    protected ShutUpPresenter createPresenter() {
        return new ShutUpPresenter();
    }

    public void setCallback(EventReporter callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Height comes from getDialogHeight.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getDialogHeight()));
    }

    /**
     * Dropping the callback here stops the dialog from holding the caller after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        callback = null;
    }

    /**
     * Receives the child fragment's events and forwards them only while a callback is set;
     * otherwise they are dropped.
     */
    @Override
    public void onTrack(long voiceRoomId, String parentProductId) {
        if (callback != null){
            callback.onTrack(voiceRoomId,parentProductId);
        }
    }

    @Override
    public void onTrackWithExtra(long voiceRoomId, String parentProductId, String extraData) {
        if (callback != null){
            callback.onTrackWithExtra(voiceRoomId,parentProductId,extraData);
        }
    }
}

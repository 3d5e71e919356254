/*
 * Implements PersonModuleService by forwarding each call to a helper or factory elsewhere in the
 * app. The calls cover download queries, a toast, dialogs, and building mall, decor and shell
 * fragments with their callbacks attached. It keeps no state; each call builds what it returns or
 * shows.
 */
package com.solrino.person;

import android.content.Context;
import android.database.Cursor;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.decor.DecorCenterFragment;
import com.solrino.collect.noble.JoinNobleManager;
import com.solrino.collect.shell.mall.ShellMallFragment;
import com.solrino.collect.suit.mall.SuitMallTabFragment;
import com.solrino.data.gift.wall.DataGlobalRaceTierInfo;
import com.solrino.data.noble.DataJoinNobleBean;
import com.solrino.data.person.DataShortcut;
import com.solrino.person.down.DownloadPresenter;
import com.solrino.person.prinolia.racemap.GiftRaceTierNoteDialog;
import com.solrino.person.utils.NoticeDialogUtils;

import java.util.List;

import service.MallCallback;
import service.NobleCallback;
import service.PersonModuleService;
import service.RoomCallback;

/**
 * Person 模块服务实现类，为外部提供能力统一入口。
 */
public class PersonModuleServiceImpl implements PersonModuleService {

    @Override
    public Cursor queryShortcutCursor(Context context) {
        // The Cursor goes straight back to the caller and is neither read nor closed here.
        return DownloadPresenter.queryAllDownloads(context);
    }

    @Override
    public DataShortcut getShortcut(Context context) {
        return DownloadPresenter.getFirstDownloadShortcut(context);
    }

    @Override
    public void showNobleInterceptNotice() {
        ToastUtils.showToast(R.string.live_noble_intercept_notice);
    }

    @Override
    public BaseMVPFragment getSuitMallFragment(long suitId, long bizType, MallCallback callback) {
        // The fixed third argument is 1, and what this method returns is the result of setCallBack
        // after the callback is attached.
        return SuitMallTabFragment.Companion.newInstanceWithRoom(suitId, bizType, 1).setCallBack(callback);
    }

    @Override
    public void showSelectDialog(Context context, String title, List<String> list) {
        NoticeDialogUtils.showListDialog(context, title, list);
    }

    @Override
    public void showRaceTierNote(FragmentManager fm, DataGlobalRaceTierInfo info) {
        GiftRaceTierNoteDialog.Companion.newInstance(info).show(fm);
    }

    @Override
    public BaseMVPFragment getDecorCenterFragment(Context context, int dataGroupIndex, long defaultAid, int pageHashCode) {
        return DecorCenterFragment.newInstanceWithHash(context, dataGroupIndex, 1, defaultAid, pageHashCode);
    }

    @Override
    public BaseMVPFragment getShellMallFragment(long defaultRoomId, RoomCallback callback) {
        // Here the callback is set on a separate line and the local fragment itself is returned.
        ShellMallFragment fragment = ShellMallFragment.newInstance(true, defaultRoomId, "1");
        fragment.setCallback(callback);
        return fragment;
    }

    @Override
    public void showNobleJoin(BaseActivity activity, String source, String jumpUrl, DataJoinNobleBean joinNobleBean, NobleCallback listener) {
        // A new JoinNobleManager is made for each call and not kept. init hands it the activity,
        // source, link and listener before joinNoble receives the bean.
        JoinNobleManager joinNobleManager = new JoinNobleManager();
        joinNobleManager.init(activity, source, jumpUrl, listener);
        joinNobleManager.joinNoble(joinNobleBean);
    }
}

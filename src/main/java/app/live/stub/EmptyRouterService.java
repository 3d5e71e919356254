/*
 * Person module service that shows and builds nothing, apart from one delegation. showRaceTierNote
 * passes this instance, the FragmentManager and the tier info on to RouterHelper.showRaceTier, so
 * that single call can have an effect. The fragment, cursor and shortcut getters all return null.
 * The noble notice and select dialog methods return without effect and ignore their callbacks.
 */
package app.live.stub;

import android.content.Context;
import android.database.Cursor;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.data.gift.wall.DataGlobalRaceTierInfo;
import com.solrino.data.noble.DataJoinNobleBean;
import com.solrino.data.person.DataShortcut;

import java.util.List;

import service.MallCallback;
import service.NobleCallback;
import service.PersonModuleService;
import service.RoomCallback;
import app.router.api.RouterHelper;

/**
 * 个人信息模块服务的空实现。
 */
public final class EmptyRouterService implements PersonModuleService {
    @org.jetbrains.annotations.Nullable
    @Override
    public BaseMVPFragment<?> getSuitMallFragment(long raceId, long raceYardId, @org.jetbrains.annotations.Nullable MallCallback mallCallback) {
        return null;
    }

    @Override
    public void showRaceTierNote(FragmentManager fm, DataGlobalRaceTierInfo raceTierInfo) {
        // Unlike the other methods, this forwards to RouterHelper with this instance as the
        // service argument; fm and raceTierInfo are passed on without any null check.
        RouterHelper.showRaceTier(this, fm, raceTierInfo);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public BaseMVPFragment<?> getDecorCenterFragment(@org.jetbrains.annotations.Nullable Context context, int from, long compId, int compMode) {
        return null;
    }

    /**
     * joinNobleCallback is never invoked, so no join outcome is reported to the caller.
     */
    @Override
    public void showNobleJoin(@org.jetbrains.annotations.Nullable BaseActivity activity, @org.jetbrains.annotations.Nullable String endType, @org.jetbrains.annotations.Nullable String sourceType, @org.jetbrains.annotations.Nullable DataJoinNobleBean joinBean, @org.jetbrains.annotations.Nullable NobleCallback joinNobleCallback) {
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Cursor queryShortcutCursor(@org.jetbrains.annotations.Nullable Context context) {
        // Null rather than an empty cursor, so there is nothing for the caller to close.
        return null;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public DataShortcut getShortcut(@org.jetbrains.annotations.Nullable Context context) {
        return null;
    }

    @Override
    public void showNobleInterceptNotice() {
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public BaseMVPFragment<?> getShellMallFragment(long id, @org.jetbrains.annotations.Nullable RoomCallback callback) {
        return null;
    }

    /**
     * The time and id list are ignored, and no dialog is shown.
     */
    @Override
    public void showSelectDialog(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable String time, @org.jetbrains.annotations.Nullable List<String> idList) {
    }
}

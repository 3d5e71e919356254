/*
 * Declares the calls other modules make into the person module: getters that return fragments for
 * the caller to host, dialogs and notices it shows, and shortcut lookups. The callbacks it takes
 * are this package's subinterfaces of the pages' own callback types.
 */
package service;

import android.content.Context;
import android.database.Cursor;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.data.gift.wall.DataGlobalRaceTierInfo;
import com.solrino.data.noble.DataJoinNobleBean;
import com.solrino.data.person.DataShortcut;

import java.util.List;

/**
 * 个人模块对外提供的服务：下载快捷入口、商城与装扮页面、贵族开通等。
 */
public interface PersonModuleService {
    Cursor queryShortcutCursor(Context context);

    DataShortcut getShortcut(Context context);

    void showNobleInterceptNotice();

    /**
     * Takes service.MallCallback rather than callback.MallCallback, so callers pass the subtype
     * declared beside this interface.
     */
    BaseMVPFragment getSuitMallFragment(long suitId, long bizType, MallCallback callback);

    void showSelectDialog(Context context, String title, List<String> list);

    void showRaceTierNote(FragmentManager fm, DataGlobalRaceTierInfo info);

    BaseMVPFragment getDecorCenterFragment(Context context, int dataGroupIndex, long defaultAid, int pageHashCode);

    BaseMVPFragment getShellMallFragment(long defaultRoomId, RoomCallback callback);

    void showNobleJoin(BaseActivity activity, String source, String jumpUrl, DataJoinNobleBean joinNobleBean, NobleCallback listener);
}

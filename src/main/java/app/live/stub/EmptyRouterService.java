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

import app.router.api.MallCallback;
import app.router.api.NobleCallback;
import app.router.api.PersonModuleService;
import app.router.api.RoomCallback;
import app.router.api.RouterHelper;

/**
 * 个人信息模块服务的空实现。
 */
public final class EmptyRouterService implements PersonModuleService {
    /**
     * Returns null for any race, so callers must handle a missing fragment.
     */
    @oj.e_2
    @Override
    public BaseMVPFragment<?> createRaceFragment(long raceId, long raceYardId, @oj.e_2 MallCallback mallCallback) {
        return null;
    }

    @Override
    public void showRaceTierInfo(FragmentManager fm, DataGlobalRaceTierInfo raceTierInfo) {
        // The only method here that is not a no-op: it passes this service itself on to
        // RouterHelper along with the arguments.
        RouterHelper.showRaceTier(this, fm, raceTierInfo);
    }

    @oj.e_2
    @Override
    public BaseMVPFragment<?> createTierFragment(@oj.e_2 Context context, int from, long compId, int compMode) {
        return null;
    }

    /**
     * Neither finishes the join nor calls joinNobleCallback back.
     */
    @Override
    public void joinNoble(@oj.e_2 BaseActivity activity, @oj.e_2 String endType, @oj.e_2 String sourceType, @oj.e_2 DataJoinNobleBean joinBean, @oj.e_2 NobleCallback joinNobleCallback) {
    }

    /**
     * Returns null, so a caller must check for null before reading the cursor.
     */
    @oj.e_2
    @Override
    public Cursor queryShortcutCursor(@oj.e_2 Context context) {
        return null;
    }

    @oj.e_2
    @Override
    public DataShortcut getShortcut(@oj.e_2 Context context) {
        return null;
    }

    @Override
    public void clearState() {
    }

    @oj.e_2
    @Override
    public BaseMVPFragment<?> createRoomFragment(long id, @oj.e_2 RoomCallback callback) {
        return null;
    }

    @Override
    public void reportTags(@oj.e_2 Context context, @oj.e_2 String time, @oj.e_2 List<String> idList) {
    }
}

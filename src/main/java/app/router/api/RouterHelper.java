package app.router.api;

import androidx.fragment.app.FragmentManager;

import com.solrino.data.gift.wall.DataGlobalRaceTierInfo;

import service.PersonModuleService;

/**
 * 路由辅助：替未接入个人模块的默认服务处理赛季段位说明。
 */
public final class RouterHelper {
    private RouterHelper() {
    }

    /** The default service has no note page to open, so nothing is shown. */
    public static void showRaceTier(PersonModuleService service, FragmentManager fm, DataGlobalRaceTierInfo info) {
    }
}

package app.jump2;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.router.jump.extra.RadioJumpExtra;

import java.util.List;

import oj.e_2;

/**
 * 电台模块路由
 */
public final class RadioJumpRouter extends BaseJumpRouter implements app.jump.RadioJumpRouter {

    /**
     * Every radio route returns at once. No Activity is started and no fragment is shown.
     */
    @Override
    public void jumpToRadioHome(@e_2 Context context) {
    }

    @Override
    public void jumpToRadioCategory(@e_2 Context context, int radioType, int isLogin) {
    }

    @Override
    public void jumpToRadioRecord(@e_2 Context context) {
    }

    @Override
    public void jumpToRadioTopic(@e_2 Context context, @e_2 String type, long limit, int isBackOff) {
    }

    /**
     * The id list is neither iterated nor stored, so the caller may change it after the call.
     */
    @Override
    public void jumpToRadioList(@e_2 Context context, @e_2 FragmentManager desc, @e_2 List<Long> type, int busId) {
    }

    @Override
    public void jumpToRadioDetailPage(@e_2 Context context, @e_2 DataRadioDetailJump detailJumpBean) {
    }

    /**
     * requestId starts nothing here, so no activity result will come back with this code.
     */
    @Override
    public void jumpToRadioPlayer(@e_2 BaseActivity activity, long busId, int requestId) {
    }

    @Override
    public void jumpToRadioDrama(@e_2 Context context, @e_2 DataRadioDrama dataRadioDram) {
    }

    @Override
    public void jumpToRadioDetail(@e_2 Context context, long roomId) {
    }

    @Override
    public void jumpToRadioEpisode(@e_2 Context context, long index, int radioDramaId, @e_2 String isFree, int isLocked) {
    }

    @Override
    public void jumpToRadioExtra(@e_2 Context context, @e_2 String busId, long jumpIndex, long index, @e_2 RadioJumpExtra extra) {
    }

    @Override
    public void jumpToRadioSubscribe(@e_2 Context context, long index) {
    }

    @Override
    public void jumpToRadioBack(@e_2 Activity activity) {
    }

    @Override
    public void jumpToRadioAlbum(@e_2 Context context, long baseType) {
    }

    @Override
    public void jumpToRadioProgram(@e_2 Context context, long type, long radioSource) {
    }

    @Override
    public void jumpToRadioSeries(@e_2 Context context, long seriesId, int seriesTag) {
    }

    /**
     * The manager commits no transaction here, so calling after state is saved raises nothing from
     * this body.
     */
    @Override
    public void jumpToRadioDialog(@e_2 FragmentManager manager) {
    }

    @Override
    public void jumpToRadioDownload(@e_2 Context context, long baseType, boolean isBackOff, int kindIndex) {
    }
}

/*
 * Implements the radio routing interface over BaseJumpRouter's URI defaults, which decline every
 * scheme. Every override has an empty body: none reads its context, activity, FragmentManager,
 * data object or ids, and none starts a screen. A call therefore returns immediately whatever it
 * is passed, null references and zero or negative ids included, and no method here keeps state
 * between calls.
 */
package app.jump2;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.router.jump.extra.RadioJumpExtra;

import java.util.List;

import org.jetbrains.annotations.Nullable;
/**
 * 电台模块路由
 */
public final class RadioJumpRouter extends BaseJumpRouter implements app.jump.RadioJumpRouter {

    @Override
    public void jumpToRadioHome(@Nullable Context context) {
    }

    @Override
    public void jumpToRadioCategory(@Nullable Context context, int radioType, int isLogin) {
    }

    @Override
    public void jumpToRadioRecord(@Nullable Context context) {
    }

    @Override
    public void jumpToRadioTopic(@Nullable Context context, @Nullable String type, long limit, int isBackOff) {
    }

    /**
     * Neither the FragmentManager nor the list of ids is read, so a null or empty list behaves
     * exactly like a full one.
     */
    @Override
    public void jumpToRadioList(@Nullable Context context, @Nullable FragmentManager desc, @Nullable List<Long> type, int busId) {
    }

    @Override
    public void jumpToRadioDetailPage(@Nullable Context context, @Nullable DataRadioDetailJump detailJumpBean) {
    }

    /**
     * The BaseActivity, busId and requestId are accepted but not used, so no result is tied to
     * requestId here.
     */
    @Override
    public void jumpToRadioPlayer(@Nullable BaseActivity activity, long busId, int requestId) {
    }

    @Override
    public void jumpToRadioDrama(@Nullable Context context, @Nullable DataRadioDrama dataRadioDram) {
    }

    @Override
    public void jumpToRadioDetail(@Nullable Context context, long roomId) {
    }

    @Override
    public void jumpToRadioEpisode(@Nullable Context context, long index, int radioDramaId, @Nullable String isFree, int isLocked) {
    }

    /**
     * A RadioJumpExtra is taken alongside the string id and two indexes, but none of them is read.
     */
    @Override
    public void jumpToRadioExtra(@Nullable Context context, @Nullable String busId, long jumpIndex, long index, @Nullable RadioJumpExtra extra) {
    }

    @Override
    public void jumpToRadioSubscribe(@Nullable Context context, long index) {
    }

    @Override
    public void jumpToRadioBack(@Nullable Activity activity) {
    }

    @Override
    public void jumpToRadioAlbum(@Nullable Context context, long baseType) {
    }

    @Override
    public void jumpToRadioProgram(@Nullable Context context, long type, long radioSource) {
    }

    @Override
    public void jumpToRadioSeries(@Nullable Context context, long seriesId, int seriesTag) {
    }

    /**
     * This is the only method here that takes a FragmentManager and no context; the manager is not
     * used.
     */
    @Override
    public void jumpToRadioDialog(@Nullable FragmentManager manager) {
    }

    @Override
    public void jumpToRadioDownload(@Nullable Context context, long baseType, boolean isBackOff, int kindIndex) {
    }

    /**
     * Unlike the ARouter-backed open methods in LoginJumpRouter, this open method has an empty
     * body and starts nothing.
     */
    @Override
    public void openAutoBuyManager(@Nullable Context context) {
    }
}

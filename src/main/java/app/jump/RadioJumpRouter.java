package app.jump;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.router.jump.extra.RadioJumpExtra;

import java.util.List;

import share.UriHandler;

/**
 * Extends UriHandler, so implementers must also provide its methods.
 */
public interface RadioJumpRouter extends UriHandler {

    void jumpToRadioHome(Context context);

    void jumpToRadioCategory(Context context, int mContributionType, int getCode);


    void jumpToRadioDetailPage(Context context, DataRadioDetailJump data);

     /**
      * The from string sits between two ints.
      */
     void jumpToRadioEpisode(Context ctx, long dramaId, int positionForList, String
            from, int getCode);

    /**
     * Needs a BaseActivity, not a plain Context.
     */
    void jumpToRadioPlayer(BaseActivity context, long dramaId, int source);
   //广播剧专辑
    void jumpToRadioAlbum(Context context, long colId);

    void jumpToRadioTopic(Context context, String labName, long colId, int isColumn);

    void jumpToRadioSeries(Context context, long colId, int tab);

    void jumpToRadioProgram(Context context, long limit, long recordId);

    void jumpToRadioExtra(Context context, String source, long contributionType, long dramaId, RadioJumpExtra jumpExtra);

    void jumpToRadioDrama(Context context, DataRadioDrama  drama);

    /**
     * Receives only a FragmentManager and no Context.
     */
    void jumpToRadioDialog(FragmentManager mContributionType);

    void jumpToRadioDownload(Context context, long mContributionType, boolean needCreatePath, int dpi);

    void jumpToRadioRecord(Context context);

    void jumpToRadioSubscribe(Context context, long id);

    void jumpToRadioDetail(Context context, long dramaId);

    /** The drama's detail page; the page itself tells radio dramas and CDs (bizType) apart. */
    default void openRadioDetail(Context context, long dramaId, int bizType) {
        jumpToRadioDetail(context, dramaId);
    }

    /** The drama's detail page, as openRadioDetail. */
    default void jumpToRadioDrama(Context context, long dramaId, int bizType) {
        openRadioDetail(context, dramaId, bizType);
    }

    /** A set (episode) of a drama, from the page named by source. */
    default void jumpToRadioSet(Context context, String source, long setId, long dramaId, RadioJumpExtra jumpExtra) {
        jumpToRadioExtra(context, source, setId, dramaId, jumpExtra);
    }

    /**
     * Takes both a Context and a FragmentManager, plus a list of ids.
     */
    void jumpToRadioList(Context context, FragmentManager fm, List<Long>limit, int limit1);

    /**
     * Takes an Activity as its only argument.
     */
    void jumpToRadioBack(Activity radioSeriesFragment);

    void openAutoBuyManager(Context context);

    /**
     * Opens the memorial-number page of a radio drama.
     */
    default void jumpToMemorialNo(Context context, long dramaId) {
    }

    /**
     * Opens the gift panel of a radio drama; the radio module gives it, so no router here implements it.
     */
    default void openGiftPanel(Context context, long dramaId, int source) {
    }

    /**
     * The message page was shown to the user.
     */
    default void onMessagePageShown(FragmentActivity activity) {
    }
}

/*
 * Defines the closed set of screen events and lifecycle hooks that the theme homepage can send,
 * with each subclass carrying the data its handler needs, such as Context, Activity, page name or
 * flags. Because the class is sealed, a when over ThemeAction can be exhaustive.
 */
package com.solrino.person.personal.homepage.theme

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.solrino.base.baseclass.mvi.UiMarker

sealed class ThemeAction : UiMarker {
    data class InitData(val intent: Intent?, val context: Context, val pageName: String?) :
        ThemeAction()

    data class OnResumeAfter(val activity: Activity, val collapseState: Int) : ThemeAction()

    /**
     * pageName is a var, so it can be reassigned after construction, and as a constructor property
     * it still takes part in equals and hashCode.
     */
    data class OnResumeBefore(var pageName: String, val context: Context) :
        ThemeAction()

    data class OnPauseAfter(val activity: Activity) :
        ThemeAction()

    data class ToFansPage(val context: Context?) : ThemeAction()
    data class ToFollowPage(val context: Context?) : ThemeAction()
    data class SendPerMsgCheck(val context: Context?, val pageName: String) : ThemeAction()
    data class GetTabList(val pageName: String, var context: Context) :
        ThemeAction()

    data class UserHeaderClick(val context: Context?, var pageName: String) :
        ThemeAction()

    /**
     * locationType is a plain String, so the type system does not limit which values callers pass.
     */
    data class FollowBtnClick(
        val context: Context?,
        val currentAIsFollow: Boolean,
        val locationType: String
    ) :
        ThemeAction()

    data class ToEditUserRemarkName(val context: Context?, val pageName: String?) :
        ThemeAction()

    data class ToPraised(val context: Context?) : ThemeAction()
    data class ToGuardRank(val context: Context?) : ThemeAction()
    /**
     * Unlike most actions, FollowResult carries only the boolean outcome and no Context.
     */
    data class FollowResult(val isFollow: Boolean) : ThemeAction()
    data class ClickEditUserRemarkName(val context: Context?) : ThemeAction()
    /**
     * Both coordinates are nullable, so handlers must cope with either one missing.
     */
    data class ShowLevelInfo(val context: Context?, val x: Int?, val y: Int?) :
        ThemeAction()

    data class ToDiamondPage(val context: Context?) : ThemeAction()
    data class SetRemark(var name: String?) : ThemeAction()
    data class GuardSealClick(val context: Context?) : ThemeAction()
    /**
     * SendPerMsg takes an Activity rather than a Context, so a plain Context cannot be passed
     * without a cast.
     */
    data class SendPerMsg(val context: Activity?) : ThemeAction()
    data class SmallShopClick(val context: Context?) : ThemeAction()
    data class EditUserInfo(val context: Context?) : ThemeAction()
    data class ReleaseFollowCountDownTask(val context: Context?) :
        ThemeAction()

}

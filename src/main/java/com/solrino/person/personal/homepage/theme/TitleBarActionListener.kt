/*
 * Routes title-bar clicks to the held activity: back finishes it, and the remark button dispatches
 * ThemeAction.ClickEditUserRemarkName carrying that activity.
 */
package com.solrino.person.personal.homepage.theme

import com.solrino.person.personal.homepage.theme.view.UserProfileTitleBarTheme

private class TitleBarActionListener(
    private val activity: UserProfileThemeActivity
) : UserProfileTitleBarTheme.OnClickTitleBarListener {
    override fun onBackClick() {
        activity.finish()
    }

    override fun onRemarkClick() {
        activity.dispatchIntent(ThemeAction.ClickEditUserRemarkName(activity))
    }
}

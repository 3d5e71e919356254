package com.solrino.person.mine.adapters

import com.solrino.person.mine.viewmodel.PersonalInfoCardViewModel

/** The older mine page's info card: its taps, its follow button and its view model. */
interface PersonalInfoCard {
    enum class ClickEvent { OpenUserProfile, HeadClick, ToPraised, ToFollowPage, ToFansPage, ToLoginPage, ToEditorPage }

    enum class FollowEvent { FollowClick, FollowResult }

    fun setClickInfoCardListener(clickInfoCardListener: (ClickEvent) -> Unit)

    fun setFallowCallBack(followCallback: (FollowEvent, Boolean) -> Unit)

    fun getViewModel(): PersonalInfoCardViewModel?
}

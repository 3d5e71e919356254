/*
 * Lists the scenes a strategy can judge; most are parameterless singletons, while a few data
 * classes carry a payload a strategy can read when deciding.
 */
package com.solrino.collect.strategy.capability

import android.content.Context
import formtype.MicRequestFormType
import formtype.NobleFormType

sealed class CapabilityScene {
    object IdleScene : CapabilityScene()
    object ShareScene : CapabilityScene()
    object GiftScene : CapabilityScene()
    object ChatScene : CapabilityScene()
    object FollowScene : CapabilityScene()
    object ProfileScene : CapabilityScene()
    object RoomScene : CapabilityScene()
    object SearchScene : CapabilityScene()
    /**
     * This is the only scene that carries a Context, and it may be null.
     */
    data class LiveRoomMoreFeedback(val context: Context?) : CapabilityScene()
    object PlayerScene : CapabilityScene()
    object ShopScene : CapabilityScene()
    /**
     * Data-class scenes compare by payload, so two MicRequest scenes with different form types are
     * unequal, unlike the singleton scenes.
     */
    data class MicRequest(val formType: MicRequestFormType) : CapabilityScene()
    data class NobilityPurchase(val formType: NobleFormType) : CapabilityScene()
    data class NobleVisibility(val formType: NobleFormType) : CapabilityScene()
    object FeedScene : CapabilityScene()
    object LiveScene : CapabilityScene()
    object PkScene : CapabilityScene()
    object GuildScene : CapabilityScene()
    object TaskScene : CapabilityScene()
    object RankScene : CapabilityScene()
    object NoticeScene : CapabilityScene()
    object SettingsScene : CapabilityScene()
    object WalletScene : CapabilityScene()
}

/*
 * Defines the set of one-time UI events for the personal home page, as a sealed class so that
 * event handling can cover every case. Events without data are singletons. Events with data are
 * data classes. Their toString overrides set the log text: ShowFollowGuidePop prints its userId
 * under the label "uid", and ShowLevelDialog prints posX and posY as "x" and "y". Two
 * NavigateToEditUserRemarkName events with the same userId, nickname and remarkName compare equal.
 */
package com.solrino.person.personal.homepage.theme

import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.data.user.level.DataLevelCenter

/**
 * @Description: 个人主页相关的UI事件定义
 */
sealed class ThemeUiEvent : IUIEvent {
    object FinishPage : ThemeUiEvent()
    object NavigateToEditInfo : ThemeUiEvent()

    /**
     * 导航到编辑用户备注名页面的事件
     *
     * @param userId 待编辑备注名的用户ID
     * @param nickname 用户昵称
     * @param remarkName 用户当前备注名
     */
    data class NavigateToEditUserRemarkName(
        val userId: Long,
        val nickname: String?,
        val remarkName: String?,
    ) : ThemeUiEvent() {
        override fun toString(): String {
            return "NavigateToEditUserRemarkName(" +
                    "userId=${userId}, " +
                    "nickname=$nickname, " +
                    "remarkName=$remarkName" +
                    ")"
        }
    }

    object ShowSelfGuide : ThemeUiEvent()

    data class ShowFollowGuidePop(
        val userId: Long
    ) : ThemeUiEvent() {
        override fun toString(): String {
            return "ShowFollowGuidePop(uid=${userId})"
        }
    }

    /**
     * posX and posY are passed as given, along with the level data and uid the dialog needs.
     */
    data class ShowLevelDialog(
        val posX: Int,
        val posY: Int,
        val levelData: DataLevelCenter,
        val uid: Long
    ) : ThemeUiEvent() {
        override fun toString(): String {
            return "ShowLevelDialog(" +
                    "x=${posX}, " +
                    "y=${posY}, " +
                    "data=${levelData}, " +
                    "uid=${uid}" +
                    ")"
        }
    }
}

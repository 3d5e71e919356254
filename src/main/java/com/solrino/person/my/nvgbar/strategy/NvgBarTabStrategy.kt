/*
 * Chooses the navigation bar tabs locally instead of requesting them. load picks a builder from
 * type. Within each builder, the first ClientStatusChecker check that holds decides which preset
 * tabs go to invokeCallback. Type values 1 to 4 each have a builder; any other value matches no
 * branch and delivers nothing. A builder whose checks all fail also makes no callback. The lists
 * hold the shared NvgBarPresets instances, not copies.
 */
package com.solrino.person.my.nvgbar.strategy

import app.floating.FloatingViewAction
import com.solrino.person.network.data.DataNvgBarResp
import com.solrino.sharedbox.utils.ClientStatusChecker

class NvgBarTabStrategy(
    type: Int,
    key: String?,
    callback: FloatingViewAction<in List<DataNvgBarResp?>?, Unit?>?,
) :
    NvgBarStrategy(type, key, callback) {
    companion object {
        const val TYPE_ONE: Int = 1
        const val TYPE_TWO: Int = 2
        const val TYPE_EIGHT: Int = 8
        const val TYPE_SIXTY_FOUR: Int = 64
    }

    override fun load() {
        // Types 3 and 4 are matched by literal values next to the named constants for 1 and 2.
        when (type) {
            TYPE_ONE -> {
                buildTypeOneTabs()
            }

            TYPE_TWO -> {
                buildTypeTwoTabs()
            }

            3 -> {
                buildTypeThreeTabs()
            }

            4 -> {
                buildTypeFourTabs()
            }
        }
    }

    /**
     * The checks run in order and stop at the first match. A client for which is0 holds gets live
     * and music even if a later check would also hold.
     */
    private fun buildTypeOneTabs() {
        when {
            ClientStatusChecker.getInstance().is0() -> invokeCallback(listOf(NvgBarPresets.liveTab, NvgBarPresets.musicTab))
            ClientStatusChecker.getInstance().is12() -> invokeCallback(listOf(NvgBarPresets.radioDramaTab, NvgBarPresets.musicTab, NvgBarPresets.liveTab))
            ClientStatusChecker.getInstance().is666() -> invokeCallback(listOf(NvgBarPresets.radioDramaTab))
            ClientStatusChecker.getInstance().is14() -> invokeCallback(listOf(NvgBarPresets.voicesTab, NvgBarPresets.radioDramaTab))
            // In every builder, is801 and is802 share one branch and get only chNovelTab.
            ClientStatusChecker.getInstance().is801() || ClientStatusChecker.getInstance().is802() -> invokeCallback(listOf(NvgBarPresets.chNovelTab))
        }
    }

    /**
     * Unlike type one, this builder puts allTab first for is12 and is14 and gives is0 only the
     * album tab.
     */
    private fun buildTypeTwoTabs() {
        when {
            ClientStatusChecker.getInstance().is0() -> invokeCallback(listOf(NvgBarPresets.albumTab))
            ClientStatusChecker.getInstance().is12() -> invokeCallback(listOf(NvgBarPresets.allTab, NvgBarPresets.radioDramaTab, NvgBarPresets.albumTab, NvgBarPresets.novelTab))
            ClientStatusChecker.getInstance().is666() -> invokeCallback(listOf(NvgBarPresets.radioDramaTab))
            ClientStatusChecker.getInstance().is14() -> invokeCallback(listOf(NvgBarPresets.allTab, NvgBarPresets.voicesTab, NvgBarPresets.radioDramaTab))
            ClientStatusChecker.getInstance().is801() || ClientStatusChecker.getInstance().is802() -> invokeCallback(listOf(NvgBarPresets.chNovelTab))
        }
    }

    /**
     * Gives the largest sets. For is0 it includes videoTab, whose key spans two business types.
     */
    private fun buildTypeFourTabs() {
        when {
            ClientStatusChecker.getInstance().is0() -> invokeCallback(listOf(NvgBarPresets.allTab, NvgBarPresets.liveTab, NvgBarPresets.musicTab, NvgBarPresets.videoTab))
            ClientStatusChecker.getInstance().is12() -> invokeCallback(listOf(NvgBarPresets.allTab, NvgBarPresets.liveTab, NvgBarPresets.radioDramaTab, NvgBarPresets.musicTab, NvgBarPresets.videoTab, NvgBarPresets.novelTab))
            ClientStatusChecker.getInstance().is666() -> invokeCallback(listOf(NvgBarPresets.allTab, NvgBarPresets.liveTab, NvgBarPresets.radioDramaTab, NvgBarPresets.audioTab, NvgBarPresets.videoTab))
            ClientStatusChecker.getInstance().is14() -> invokeCallback(listOf(NvgBarPresets.allTab, NvgBarPresets.voicesTab, NvgBarPresets.radioDramaTab))
            ClientStatusChecker.getInstance().is801() || ClientStatusChecker.getInstance().is802() -> invokeCallback(listOf(NvgBarPresets.chNovelTab))
        }
    }

    /**
     * Handles type 3 although it is declared last. For is0 and is12 it uses playLetTab instead of
     * videoTab.
     */
    private fun buildTypeThreeTabs() {
        when {
            ClientStatusChecker.getInstance().is0() -> invokeCallback(listOf(NvgBarPresets.allTab, NvgBarPresets.liveTab, NvgBarPresets.columnTab, NvgBarPresets.playLetTab))
            ClientStatusChecker.getInstance().is12() -> invokeCallback(listOf(NvgBarPresets.allTab, NvgBarPresets.liveTab, NvgBarPresets.radioDramaTab, NvgBarPresets.novelTab, NvgBarPresets.columnTab, NvgBarPresets.playLetTab))
            ClientStatusChecker.getInstance().is666() -> invokeCallback(listOf(NvgBarPresets.allTab, NvgBarPresets.liveTab, NvgBarPresets.radioDramaTab))
            ClientStatusChecker.getInstance().is14() -> invokeCallback(listOf(NvgBarPresets.allTab, NvgBarPresets.albumTab, NvgBarPresets.radioDramaTab))
            ClientStatusChecker.getInstance().is801() || ClientStatusChecker.getInstance().is802() -> invokeCallback(listOf(NvgBarPresets.chNovelTab))
        }
    }
}

/*
 * Exposes the mini player through the routed IMiniViewPlayerService interface by forwarding each
 * call unchanged to the MiniPlayerManager singleton. It keeps no state of its own.
 */
package com.solrino.collect.miniplayer

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solrino.sharedbox.route.IMiniViewPlayerService

/**
 * 悬浮窗
 */
@Route(path = "/collect/mini_player")
class MiniPlayerServiceImpl : IMiniViewPlayerService {

    override fun getPlayerStatus(): Int {
        return MiniPlayerManager.getInstance().totalHeight
    }

    override fun isMiniShowing(): Boolean {
        return MiniPlayerManager.getInstance().isCurrentPlayerShowing
    }

    override fun attachToView(footerView: View, height: Int, isSkin: Boolean, isForce: Boolean) {
        MiniPlayerManager.getInstance().onViewChanged(footerView,height,isSkin,isForce)
    }

    override fun getViewType(): Int {
        return MiniPlayerManager.getInstance().playerHeight
    }

    /**
     * Does nothing. The manager singleton needs no context from this service.
     */
    override fun init(context: Context?) {
    }
}

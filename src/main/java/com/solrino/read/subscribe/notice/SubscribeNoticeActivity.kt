/*
 * Shows a notice page whose text comes from a DataProtocolInfo passed in the launching Intent, and
 * closes when the confirm button is tapped. start puts the info into the Intent as an extra.
 * initContentView inflates the layout, binds the views and then reads the extra back into the text
 * view, so the views must be bound before the notice is loaded.
 */
package com.solrino.read.subscribe.notice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import listener.ViewClickListener
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.read.network.data.DataProtocolInfo
import reader.R2

/**
 * 开始章节说明页
 */
class SubscribeNoticeActivity : BaseMVPActivity<SubscribeNoticePresenter>() {

    private var noticeText: TextView? = null
    private var knowButton: TextView? = null

    companion object {
        fun start(context: Context?, subscribeNotice: DataProtocolInfo?) {
            // 没有 context 时不创建 Intent
            context?.startActivity(
                Intent(context, SubscribeNoticeActivity::class.java).apply {
                    putExtra(KEY_SUBSCRIBE_NOTICE, subscribeNotice)
                }
            )
        }

        /**
         * Extra key used by both start and loadNotice; the notice is only found when both use this
         * same string.
         */
        const val KEY_SUBSCRIBE_NOTICE = "key_subscribe_notice"
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun initContentView(savedInstanceState: Bundle?) {
        setContentView(R2.layout.reader_layout_chapter_subscribe_notice)

        initView()
        // loadNotice writes into noticeText, so it has to run after initView has looked that view
        // up.
        loadNotice()
    }

    override fun createPresenter(): SubscribeNoticePresenter {
        return SubscribeNoticePresenter()
    }

    private fun initView() {
        noticeText = findViewById(R2.id.tv_subscribe_notice)

        knowButton = findViewById(R2.id.tv_subscribe_know)
        knowButton?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                finish()
            }
        })
    }

    private fun loadNotice() {
        // If the extra is missing or is not a DataProtocolInfo, the function returns early and the
        // text view keeps whatever the layout gives it.
        val notice =
            intent?.getSerializableExtra(KEY_SUBSCRIBE_NOTICE) as? DataProtocolInfo ?: return
        noticeText?.text = notice.content
    }
}

/*
 * Lets the user pick one of three shelf visibility options and save it. On creation the activity
 * binds its views and asks NovelShelfRangePresenter for the current setting, which comes back
 * later through showShelfRange. Tapping a row changes only the local selection in visibilityType.
 * The title bar's confirm button sends that value through the presenter, whose success path calls
 * showLoadFailure and so closes the screen.
 */
package com.solrino.person.setting.shelfrange

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.person.R
import com.solrino.person.network.data.DataShelfRange
import skin.support.SkinResourceHelper

class NovelShelfRangeActivity :
    BaseMVPActivity<NovelShelfRangePresenter?>(),
    ShelfRangeView,
    View.OnClickListener {
    private var titleBar: TitleBar? = null
    private var allGroup: Group? = null
    private var allTextView: AppCompatTextView? = null
    private var allImageView: AppCompatImageView? = null
    private var fansTextView: AppCompatTextView? = null
    private var fansImageView: AppCompatImageView? = null
    private var onlyTextView: AppCompatTextView? = null
    private var onlyImageView: AppCompatImageView? = null

    // 1: all, 2: fans, 3: only
    private var visibilityType = 3

    fun isTitleBarVisible(): Boolean {
        return true
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    /**
     * Views are bound before the load is requested so that showShelfRange has targets when the
     * result arrives; until initView runs the fields are null and every safe call would silently
     * do nothing.
     */
    override fun initContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.person_activity_novel_shelf_range)
        initView()
        loadShelfRange()
        initListener()
    }

    override fun createPresenter(): NovelShelfRangePresenter {
        return NovelShelfRangePresenter()
    }

    override fun showLoadFailure() {
        finish()
    }

    private fun initView() {
        allGroup = findViewById(R.id.group_all)
        allTextView = findViewById(R.id.tv_all_shelf_range)
        fansTextView = findViewById(R.id.tv_fans_shelf_range)
        onlyTextView = findViewById(R.id.tv_only_shelf_range)
        titleBar = findViewById(R.id.shelf_range_title)

        allImageView = findViewById(R.id.iv_all_shelf_range)
        fansImageView = findViewById(R.id.iv_fans_shelf_range)
        onlyImageView = findViewById(R.id.iv_only_shelf_range)

        titleBar?.run {
            setRightEnabled(true)
            setShowRight(View.VISIBLE)
            setRightTextView(getString(R.string.person_confirm))
            SkinResourceHelper.setTextColor(
                rightTextView,
                R.color.color_FF8383
            )
            // Confirm sends whatever visibilityType holds at click time, which is still 3 if
            // nothing has loaded and no row has been tapped.
            setRightOnClickListener {
                getPresenter()?.updateShelfRange(visibilityType)
            }
        }
    }

    private fun initListener() {
        allTextView?.setOnClickListener(this)
        fansTextView?.setOnClickListener(this)
        onlyTextView?.setOnClickListener(this)
    }

    private fun loadShelfRange() {
        getPresenter()?.loadShelfRange()
    }

    override fun showShelfRange(shelfRange: DataShelfRange?) {

        // A null response or an empty option list hides the whole group and returns early, leaving
        // visibilityType and the check marks as they were.
        if (shelfRange == null || shelfRange.visibilityList.isNullOrEmpty()) {
            allGroup?.visibility = View.GONE
            return
        }
        allGroup?.visibility = View.VISIBLE

        // Each option's label goes to the row matching its type. Types other than 1, 2 and 3 are
        // skipped, and a repeated type overwrites the earlier label.
        shelfRange.visibilityList?.forEach {
            when (it.type) {
                1 -> {
                    allTextView?.text = it.text
                }
                2 -> {
                    fansTextView?.text = it.text
                }
                3 -> {
                    onlyTextView?.text = it.text
                }
            }
        }
        // The server's current choice becomes the selection; for example, visibilityType 2 selects
        // only the fans image. A value outside 1 to 3 selects none but is still what confirm would
        // send.
        visibilityType = shelfRange.visibilityType
        updateSelection(visibilityType)
    }

    /**
     * Keeps visibilityType and the three image states in step, so exactly one image is selected
     * whenever type is 1, 2 or 3.
     */
    private fun updateSelection(type: Int) {
        visibilityType = type
        allImageView?.isSelected = type == 1
        fansImageView?.isSelected = type == 2
        onlyImageView?.isSelected = type == 3
    }

    /**
     * Only the label views have this listener, and a click changes only the local selection;
     * nothing is saved until confirm.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_all_shelf_range -> {
                updateSelection(1)
            }
            R.id.tv_fans_shelf_range -> {
                updateSelection(2)
            }
            R.id.tv_only_shelf_range -> {
                updateSelection(3)
            }
            else -> {
            }
        }
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, NovelShelfRangeActivity::class.java))
        }
    }
}

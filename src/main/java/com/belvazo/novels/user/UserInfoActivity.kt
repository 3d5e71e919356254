/*
 * Shows the signed-in user's header (avatar, nickname with VIP badge, uid with copy action, and
 * phone number or a tappable bind prompt) above a list of menu rows. initContentView runs
 * initView, bindListeners and loadData in that order, because listeners need the adapter and the
 * header needs cached login data. loadData caches DataLogin in loginData, adds the header and asks
 * UserInfoPresenter for rows, which come back through showUserMenu. loginData is re-read from
 * LoginInfoManager after a phone bind and on UserInfoEvent or VipChangeEvent; each handler then
 * refreshes only part of the header. Tapping a row opens its url through JumpUtils, and the title
 * bar's right button opens feedback.
 */
package com.belvazo.novels.user

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bind.BindPhoneCallback
import click.ViewClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belvazo.novels.R
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.login.bind.BindPhoneHelper
import com.solrino.common.utils.JumpUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.read.homepage.network.data.DataUserMenuItem
import decoration.BaseItemDecoration
import app.event.UserInfoEvent
import app.jump.JumpServiceHub
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vip.VipChangeEvent

@Route(path = "/ch/user_page")
class UserInfoActivity : BaseMVPActivity<UserInfoPresenter>(), UserMenuView {
    companion object {
        fun navigate(context: Context?) {
            ARouter.getInstance().build("/ch/user_page").navigation()
        }
    }

    private var titleBar: TitleBar? = null
    private var recyclerView: RecyclerView? = null
    private var menuAdapter: UserMenuAdapter? = null
    private var phoneView: AppCompatTextView? = null
    private var uidCopyView: AppCompatTextView? = null
    private var headerImageView: AppCompatImageView? = null
    private var nameView: AppCompatTextView? = null
    /**
     * Cached login data that the header methods read; it is replaced whenever the stored login may
     * have changed.
     */
    private var loginData: DataLogin? = null
    override fun createViewCallback(): BaseView {
        return this
    }

    override fun initContentView(bundle: Bundle?) {
        setContentView(R.layout.activity_user_info)
        // The order matters: bindListeners needs the adapter that initView creates, and loadData
        // adds the header to that adapter.
        this.initView()
        this.bindListeners()
        this.loadData()
    }

    protected override fun createPresenter(): UserInfoPresenter {
        return UserInfoPresenter()
    }

    override fun isTrackingEnabled(): Boolean {
        return true
    }

    private fun bindListeners() {
        if (this.menuAdapter != null) {
            this.menuAdapter!!.setItemClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View?, i: Int) {
                    var dataUserMenuItem: DataUserMenuItem? = null
                    if (this@UserInfoActivity.menuAdapter != null) {
                        dataUserMenuItem = this@UserInfoActivity.menuAdapter?.getItem(
                            i
                        ) as DataUserMenuItem?
                    }
                    if (dataUserMenuItem != null) {
                        // Rows whose url is empty do nothing when tapped.
                        if (dataUserMenuItem.url!!.isNotEmpty()) {
                            JumpUtils.jump(this@UserInfoActivity, dataUserMenuItem.url)
                        }
                    }
                }

                override fun onItemLongClick(view: View?, i: Int) {}
            })
        }
        this.titleBar?.setRightOnClickListener { view: View? ->
            JumpServiceHub.getInstance().appJumpService.jumpToFeedback(this@UserInfoActivity)
        }
    }

    private fun showBindDialog() {
        // On success, login data is re-read so that the newly bound number replaces the bind
        // prompt; on failure the text stays as it was.
        BindPhoneHelper.showBindDialog(this, this.trackingPageName, 0.4f, object : BindPhoneCallback() {
            override fun onSuccess() {
                this@UserInfoActivity.loginData =
                    LoginInfoManager.getInstance().getDataLogin()
                setPhoneText(this@UserInfoActivity.phoneView, this@UserInfoActivity.loginData?.cellphone)
            }

            override fun onFailure() {
            }
        })
    }

    private val copyUidClickListener: ViewClickListener = object : ViewClickListener() {
        override fun onViewClick(view: View?) {
            // The id check means that only the copy-uid view triggers copying.
            if (view?.id == R.id.tv_copy_uid) {
                val clipboard = this@UserInfoActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied uid comes from LoginInfoManager directly, not from the cached
                // loginData.
                val clip = ClipData.newPlainText(
                    "text",
                    LoginInfoManager.getInstance().getUid().toString()
                )
                clipboard.setPrimaryClip(clip)
                this@UserInfoActivity.showToastRes(R.string.copy_uid_to_clip_board)
            }
        }
    }

    /**
     * The header view fields must be assigned before refreshUserInfo runs, because that method
     * writes into them; loginData must already be set by loadData.
     */
    private fun createHeaderView(): View {
        val headerView: View =
            View.inflate(this, R.layout.item_layout_user_info, null)
        this.headerImageView = headerView.findViewById<AppCompatImageView?>(R.id.iv_header)
        this.nameView = headerView.findViewById<AppCompatTextView?>(R.id.tv_user_name)
        refreshUserInfo()
        val userIdView = headerView.findViewById<AppCompatTextView?>(R.id.tv_user_id)
        userIdView?.text = getString(R.string.uid_number, this.loginData?.uid)
        this.phoneView = headerView.findViewById<AppCompatTextView?>(R.id.tv_currency)
        setPhoneText(this.phoneView, this.loginData?.cellphone)
        this.uidCopyView =
            headerView.findViewById<AppCompatTextView?>(R.id.tv_copy_uid)
        if (this.uidCopyView != null) {
            uidCopyView!!.setOnClickListener(this.copyUidClickListener)
        }
        return headerView
    }

    /**
     * The avatar loads at 48x48 with a default placeholder. The badge is the light VIP icon only
     * when isKVipUser is true; it falls back to gray, including when loginData is null.
     */
    private fun refreshUserInfo() {
        ImageLoader2.getInstance().load(
            this.headerImageView,
            this.loginData?.headPortraitUrl,
            ImageOptions.defaults().placeholder(R.drawable.reader_user_header_default).size(48, 48)
        )
        nameView?.text = this.loginData?.nickname
        nameView?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (this.loginData != null && this.loginData!!.isKVipUser())
                R.drawable.reader_icon_vip_rect_light
            else
                R.drawable.reader_icon_vip_rect_gray,
            0
        )
    }

    /**
     * With a number, the line simply shows the formatted number. Without one, the last
     * bindStr.length characters of the formatted text become a tappable link. For example, content
     * "Phone: Bind" (11 chars) with bindStr "Bind" (4) gives start 7, so the span covers indices 7
     * to 11.
     */
    private fun setPhoneText(tv: AppCompatTextView?, number: String?) {
        if (number != null && !number.isEmpty()) {
            tv?.text = getString(R.string.phone_number, number)
        } else {
            val bindStr: String = getString(R.string.click_binding)
            val content: String = getString(R.string.phone_number, bindStr)
            val spannableString = SpannableString(content)
            val start = content.length - bindStr.length
            // start is negative only if the formatted text is shorter than the bind label; the
            // text view is then left unchanged.
            if (start < 0) {
                return
            }
            val clickableSpan: ClickableSpan =
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        this@UserInfoActivity.showBindDialog()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The link is drawn without an underline and in the given color resource
                        // instead of the default link style.
                        ds.isUnderlineText = false
                        ds.color = ResourceUtils2.getColor(R.color.color_47AAF8)
                    }
                }
            spannableString.setSpan(
                clickableSpan,
                start,
                content.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the bind
            // prompt would not respond.
            tv?.setMovementMethod(LinkMovementMethod.getInstance())
            tv?.text = spannableString
        }
    }

    private fun initView() {
        this.titleBar = findViewById<TitleBar?>(R.id.title_bar)
        val title = this.titleBar
        if (title != null) {
            val textView = title.titleTextView
            if (textView != null) {
                // Style value 1 is Typeface.BOLD, so the title is bolded with the default family.
                textView.setTypeface(null, 1)
            }
        }
        this.titleBar?.setRightCompoundDrawables(0, 0, R.drawable.icon_feedback, 0)
        this.recyclerView = findViewById<RecyclerView?>(R.id.rv_user_info)
        this.recyclerView?.setLayoutManager(LinearLayoutManager(this))
        // 12dp is converted to pixels and used for the item decoration offsets.
        val offset: Int = DensityUtils.dpToPx(this, 12.0f)
        this.recyclerView?.addItemDecoration(BaseItemDecoration(0, offset, offset, 0, offset, offset))
        this.menuAdapter = UserMenuAdapter()
        this.recyclerView?.setAdapter(this.menuAdapter)
    }

    private fun loadData() {
        // loginData must be set before createHeaderView, which reads it for the uid, phone, name
        // and avatar.
        this.loginData = LoginInfoManager.getInstance().getDataLogin()
        if (this.menuAdapter != null) {
            this.menuAdapter!!.addHeaderView(createHeaderView())
        }
        // The presenter first delivers its local rows and may later deliver server rows, both
        // through showUserMenu.
        getPresenter()?.loadMenuItems()
    }

    override fun showUserMenu(data: List<DataUserMenuItem>?) {
        if (data != null && this.menuAdapter != null) {
            // This runs once for the local rows and again if the server returns a list.
            this.menuAdapter!!.addItemsDeprecated(data)
        }
    }

    /**
     * UserInfoEvent is posted by CompleteUserInfoPresenter after a successful save. Only the
     * avatar, name and badge are refreshed here; the uid and phone lines keep their earlier text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UserInfoEvent?) {
        if (event != null) {
            this.loginData =
                LoginInfoManager.getInstance().getDataLogin()
            this.refreshUserInfo()
        }
    }

    /**
     * A VIP change updates only the badge, using the same rule as refreshUserInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: VipChangeEvent?) {
        if (event != null) {
            this.loginData =
                LoginInfoManager.getInstance().getDataLogin()
            nameView?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (this.loginData != null && this.loginData!!.isKVipUser())
                    R.drawable.reader_icon_vip_rect_light
                else
                    R.drawable.reader_icon_vip_rect_gray,
                0
            )
        }
    }
}

/*
 * Runs the gift panel as a full-window dialog whose content sits at the bottom of the screen.
 * createContentView binds the views and asks GiftPanelPresenter to parse the arguments and load
 * gifts, and the presenter then calls back through the GiftPanelView methods with the gift lists,
 * receivers and balances. bindTabGift builds up to three tab pagers, normal, personal and vip,
 * whose page callbacks feed handleGiftClick. handleGiftClick stores the chosen goods in the
 * presenter and refreshes the send area. Send clicks pass through sendClickListener and
 * sendGiftGoods to presenter.sendGift, using the count held in mGiftCount. bindTabGift must run
 * before updateGiftList, because updateGiftList only refreshes adapters that already exist.
 */
package com.solrino.collect.giftpanel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.bus.EventBus;
import app.config.AppResources;
import app.config2.DeepLinks;
import app.core.ServiceLocator;
import app.time.QuantityStrings;
import listener.ViewClickListener;
import log.Logger2;
import loginpage.GiftPanelEvent;
import stats.StatisticsManager;
import analytics.AnalyticsHelper;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.UpdateUserBalanceEvent;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.gift.DataComboInfo;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.data.noble.DataNobleGIftItem;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.round.RCRelativeLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼物列表使用的fragment
 */
public class CommonGiftPanelFragment extends BaseMVPDialogFragment<GiftPanelPresenter> implements GiftPanelView,
        View.OnClickListener, ReGiftNumSelectView.ChooseNumListener, DialogInterface.OnKeyListener {

    public static final String LOG_TAG = "CommonGiftPanelFragment";
    public static final String LOG_TAG_DIALOG = "CommonGiftPanelFragment";
    /**
     * Bundle keys for the arguments. newInstance writes the panel, biz type, anchor, content,
     * sub-content, third-level content, exclusive-panel and download-entrance entries, and the
     * presenter's parseArguments receives the resulting bundle.
     */
    public static final String KEY_PANEL_ID = "panel_id";
    public static final String KEY_ANCHOR_ID = "anchor_id";
    public static final String KEY_CONTENT_ID = "content_id";
    public static final String KEY_BIZ_TYPE = "biz_type";
    public static final String KEY_SUB_CONTENT_ID = "sub_content_id";
    public static final String KEY_THIRD_LEVEL_CONTENT_ID = "third_level_content_id";
    public static final String KEY_TAB_ID = "tab_id";
    public static final String KEY_IS_SHOW_VIP_PANEL = "is_show_vip_panel";
    public static final String KEY_IS_SHOW_EXCLUSIVE_PANEL = "is_show_exclusive_panel";
    public static final String DOWNLOAD_ENTRANCE_KEY = "download_entrance";

    /**
     * Tab identifiers. getPresenter().getCurrentTab() is compared against them in bindTabGift, and
     * handleGiftClick uses them to pick which per-tab selection and adapter to update.
     */
    public static final int TYPE_NORMAL = 0;//普通礼物面板
    public static final int TYPE_PERSONAL = 1;//专属礼物面板
    public static final int TYPE_VIP = 2;//VIP礼物面板

    private RelativeLayout rootView;//根布局
    private RadioGroup tabGroup;//tab 组
    private RCRelativeLayout giftTabLayout;//礼物列表tab
    private TextView remainCoinText;//余额
    private PopupWindow numPopupWindow;//礼物数量window
    private ReGiftListView giftListView;//主播列表
    private TextView sendGiftText;//赠送礼物tv
    private TextView sendGiftSecondaryText;//另一个赠送礼物tv
    private RelativeLayout giftNumLayout;//礼物数量面板
    private LinearLayout newSendArea;
    private TextView giftNumText;
    private View liveSendArea;
    private EditText liveCommentEdit;
    private TextView sendText;
    private TextWatcher customNumWatcher;

    //用户底部可点击的view触摸时收起弹框
    private View fixView;

    private RelativeLayout introduceParent;//简介容器父类

    private ReGiftViewPager normalViewPager;
    private ReGiftPagerAdapter<DataGoods> normalAdapter;
    private ReGiftViewPager personalViewPager;
    private ReGiftPagerAdapter<DataGoods> personalAdapter;
    private ReGiftViewPager vipViewPager;
    private ReGiftPagerAdapter<DataNobleGIftItem> vipAdapter;

    /**
     * Set by bindTabGift, where true means the tab has no pager or adapter. The
     * select*TabIfAvailable methods read these flags to choose a fallback tab.
     */
    private boolean normalEmpty;
    private boolean personalEmpty;
    private boolean vipEmpty;


    //当前赠送礼物数量
    private int mGiftCount = 1;

    /**
     * Optional, and may be null. It receives onGiftSelected notifications and is also handed to
     * presenter.sendGift for each send.
     */
    private GiftSendListener giftClickListener;

    /**
     * 发送礼物操作
     */
    private ViewClickListener sendClickListener = new ViewClickListener() {
        // Shared by the main send button, the secondary send button and the custom-count send
        // button. It refuses to send when nothing is selected or when the goods are combination
        // goods. Any exception thrown inside is logged rather than propagated.
        @Override
        public void onViewClick(View v) {
            try {

                final DataGoods currentGoods = getPresenter().getSelectedGoods();
                if (null == currentGoods) {
                    ToastUtils.show(getContext().getResources().getString(AppResources.StringRes.not_select_gift_to_send));
                    return;
                }
                if (currentGoods != null && currentGoods.isCombinationGoods()) {
                    ToastUtils.show(getString(AppResources.StringRes.combina_goods_not_support));
                    return;
                }

                // Only the send button inside the custom-count input area reads the typed number.
                // The other two buttons send with whatever mGiftCount already holds. The input
                // area is hidden and the keyboard dismissed before parsing, so they close even
                // when the input turns out to be invalid.
                if (v.getId() == AppResources.IdRes.tv_send){
                    liveSendArea.setVisibility(View.GONE);
                    toggleSoftInput(false);
                    Logger2.log(LOG_TAG, "click custom gift count");
                    try {
                        String inputStr = liveCommentEdit.getText().toString().trim();
                        // Empty or non-numeric input throws and aborts the send. A non-zero parsed
                        // value stays in mGiftCount for later sends until resetGiftCount runs.
                        int inputCount = Integer.parseInt(inputStr);
                        // A typed 0 aborts the send without touching mGiftCount, so the previous
                        // count stays in place.
                        if(inputCount == 0){
                            return;
                        }
                        mGiftCount = inputCount;
                    }catch (Exception e){
                        Logger2.log(LOG_TAG, "lick custom gift count error" + e.getMessage());
                        return;
                    }

                }
                // Reached with mGiftCount holding either the typed count or the count chosen
                // earlier.
                sendGiftGoods(currentGoods);

            } catch (Exception e) {
                e.printStackTrace();
                Logger2.log(LOG_TAG, "sendGiftException :" + e);
            }
        }
    };

    /**
     * 显示礼物数量选择框
     *
     * @param currentGoods
     */
    private void showNumSelectPopup(DataGoods currentGoods) {
        // Without the fragment view there is no width or height to position the popup against.
        if (getView() == null) {
            return;
        }
        ReGiftNumSelectView giftNumSelectView = new ReGiftNumSelectView(getActivity());
        giftNumSelectView.setChooseNumListener(CommonGiftPanelFragment.this);
        giftNumSelectView.setData(currentGoods);
        numPopupWindow = new PopupWindow(giftNumSelectView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        numPopupWindow.setContentView(giftNumSelectView);
        // The popup is focusable but not dismissed by outside touches. It closes when onComboInfo
        // runs after a number is chosen.
        numPopupWindow.setOutsideTouchable(false);
        numPopupWindow.setFocusable(true);
        int[] location = new int[2];
        giftNumText.getLocationInWindow(location);


        int[] locationOfSendLayout = new int[2];
        newSendArea.getLocationInWindow(locationOfSendLayout);
        numPopupWindow.setAnimationStyle(AppResources.StyleRes.pop_regift_num_list_animation);
        // With Gravity.BOTTOM and no horizontal gravity, x is an offset from the horizontal centre
        // and y is a distance up from the bottom. For a view 1080 px wide and a count text at
        // x=800 with width 100, x = 800+50-540 = 310, so the popup centres over the text. For y,
        // view height minus the send area's top plus 5 dp places the popup's bottom 5 dp above the
        // send area.
        numPopupWindow.showAtLocation(giftNumText, Gravity.BOTTOM, location[0] + giftNumText.getWidth() / 2 - getView().getWidth() / 2, getView().getHeight() - locationOfSendLayout[1] + DensityUtils.dpToPx(getContext(), 5));

    }

    /**
     * Forwards a page's onGiftSelected only when a listener has been set with
     * setOnGiftClickSendListener.
     */
    private void notifyGiftSelected(long goodsType) {
        if (giftClickListener != null) {
            giftClickListener.onGiftSelected(goodsType);
        }
    }

    /**
     * 显示礼物数量输入框
     */
    private void showCustomNumInput() {
        // Opens the custom-count input area that sendClickListener reads when tv_send is clicked.
        // It is reached from onComboInfo when the picked number is 0.
        if (getView() == null) {
            return;
        }
        liveSendArea.setVisibility(View.VISIBLE);
        liveCommentEdit.setText("");
        liveCommentEdit.setHint(AppResources.StringRes.gift_num_input_use_hint);
        liveCommentEdit.setHintTextColor(getResources().getColor(AppResources.Color2.gray_hint));
        liveCommentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The maximum is read once here, and the watcher created below captures that value.
        int maxGiftCount = GiftConfig.getInstance().getMaxGiftCount();
        // Each call creates a new watcher, so the previous one is detached first. Without this,
        // several watchers would stack on the same field.
        if (customNumWatcher != null) {
            liveCommentEdit.removeTextChangedListener(customNumWatcher);
        }
        customNumWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field greys out the send text. sendClickListener would fail to parse it
                // and skip the send.
                if (editable.length() == 0){
                    sendText.setTextColor(getResources().getColor(AppResources.Color2.gray_hint));
                    return;
                }
                try {
                    int num = Integer.parseInt(editable.toString());
                    // Clamps to the configured maximum. If the maximum is 999 and the user types
                    // 1200, the field is rewritten to "999" with the cursor at the end. The
                    // rewrite fires this watcher again with 999.
                    if (num > maxGiftCount) {
                        String text = String.valueOf(maxGiftCount);
                        liveCommentEdit.setText(text);
                        liveCommentEdit.setSelection(text.length());
                    }
                    if (num == 0) {
                        sendText.setTextColor(getResources().getColor(AppResources.Color2.gray_hint));
                    } else {
                        sendText.setTextColor(getResources().getColor(AppResources.Color2.color_common_red));
                    }
                } catch (Exception e) {
                    // Input that Integer.parseInt rejects, such as a number beyond int range,
                    // empties the field.
                    liveCommentEdit.setText("");
                    sendText.setTextColor(getResources().getColor(AppResources.Color2.gray_hint));
                }

            }
        };
        liveCommentEdit.addTextChangedListener(customNumWatcher);

        liveCommentEdit.requestFocus();
        // The keyboard is requested 100 ms after the area is made visible and focus is requested.
        liveCommentEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleSoftInput(true);
            }
        }, 100);
    }

    /**
     * Shown from sendGiftGoods when goods with type id 27 are sent without a login. Confirming
     * records statistics event "40", opens DeepLinks.vipRechargeUrl() and closes the dialog.
     */
    private void showBalanceLowDialog(String content) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        final com.solrino.base.baseclass.view.CommonUseDialog removeDialog = new com.solrino.base.baseclass.view.CommonUseDialog(context);
        removeDialog.setConfirmBtnText(getString(AppResources.StringRes.buy));
        removeDialog.setMessge(content);
        removeDialog.hideTitleView();
        removeDialog.setConfirmClickListener(new com.solrino.base.baseclass.view.CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                StatisticsManager.getInstance().event("40");
                JumpUtils.openUrl(getContext(), DeepLinks.vipRechargeUrl());
                //跳转
                removeDialog.dismiss();
            }
        });
        removeDialog.show();
    }

    /**
     * True only when combo sending is enabled in GiftConfig and the goods carry at least one combo
     * entry. updateSendArea uses it to choose between the single send button and newSendArea with
     * the count picker.
     */
    private boolean hasComboInfo(DataGoods goods) {
        boolean ret = false;
        if (goods == null) {
            return ret;
        }

        return GiftConfig.getInstance().isComboEnabled() && goods != null && goods.getComboInfoList() != null && goods.getComboInfoList().size() > 0;
    }

    /**
     * These three helpers check a radio button and show only the matching pager. When bindTabGift
     * first runs they are called before the checked-change listener is attached, so that first
     * selection leaves the presenter's selection alone.
     */
    private void selectNormalTab() {
        tabGroup.check(AppResources.IdRes.rb_normal_tab_title);
        normalViewPager.setVisibility(View.VISIBLE);
        personalViewPager.setVisibility(View.GONE);
        vipViewPager.setVisibility(View.GONE);
    }

    private void selectPersonalTab() {
        tabGroup.check(AppResources.IdRes.rb_personal_tab_title);
        normalViewPager.setVisibility(View.GONE);
        personalViewPager.setVisibility(View.VISIBLE);
        vipViewPager.setVisibility(View.GONE);
    }

    private void selectVipTab() {
        tabGroup.check(AppResources.IdRes.rb_vip_tab_title);
        normalViewPager.setVisibility(View.GONE);
        personalViewPager.setVisibility(View.GONE);
        vipViewPager.setVisibility(View.VISIBLE);
    }

    /**
     * 切换软键盘显示与隐藏
     *
     * @param show 是否显示软键盘
     */
    private void toggleSoftInput(boolean show) {
        // Show targets liveCommentEdit directly. Hide uses liveCommentEdit's window token, which
        // closes the keyboard for that window whichever view holds focus.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            imm.showSoftInput(liveCommentEdit, 0);
        } else {
            imm.hideSoftInputFromWindow(liveCommentEdit.getWindowToken(), 0);
        }
    }


    /**
     * Rebuilds the bottom send controls from the presenter's current selection. It then always
     * hides the keyboard and the custom-count area. Each branch that sees a selection also resets
     * the count to 1, so switching gifts or tabs discards a previously chosen count.
     */
    private void updateSendArea() {
        DataGoods currentGoods = getPresenter().getSelectedGoods();
        DataGoods vipGoods = getPresenter().getVipSelectedGoods();
        // When the selection is a DataNobleGIftItem and a vip selection exists, a vip type id of
        // 72 leaves the send controls and count as they were. Only the keyboard and input area are
        // hidden in that case.
        if (currentGoods instanceof DataNobleGIftItem && vipGoods != null) {
            if (vipGoods.getTypeId() != 72) {
                giftListView.setVisibility(View.VISIBLE);
                sendGiftText.setVisibility(hasComboInfo(currentGoods) ? View.GONE : View.VISIBLE);
                newSendArea.setVisibility(hasComboInfo(currentGoods) ? View.VISIBLE : View.GONE);
                sendGiftText.setText(AppResources.StringRes.regift_send);
                resetGiftCount();
            }
        } else {
            if (currentGoods != null) {
                giftListView.setVisibility(View.VISIBLE);
                sendGiftText.setVisibility(hasComboInfo(currentGoods) ? View.GONE : View.VISIBLE);
                newSendArea.setVisibility(hasComboInfo(currentGoods) ? View.VISIBLE : View.GONE);
                sendGiftText.setText(AppResources.StringRes.regift_send);
                resetGiftCount();
            } else {
                giftListView.setVisibility(View.VISIBLE);
                newSendArea.setVisibility(View.GONE);
                sendGiftText.setVisibility(View.VISIBLE);
                sendGiftText.setText(AppResources.StringRes.regift_send);
                giftListView.setVisibility(View.VISIBLE);
            }
        }
        toggleSoftInput(false);
        liveSendArea.setVisibility(View.GONE);
    }

    /**
     * Returns false when the normal tab has gifts, which leaves the caller to select it. Otherwise
     * it falls back to personal, then vip, and hides every tab when all three are empty. In every
     * fallback case it returns true. For example, with normal and personal empty and vip filled,
     * the vip tab is selected.
     */
    private boolean selectNormalTabIfAvailable() {
        if (normalEmpty) {
            if (personalEmpty) {
                if (vipEmpty) {
                    hideAllTabs();
                    return true;
                } else {
                    selectVipTab();
                    return true;
                }
            } else {
                selectPersonalTab();
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Mirrors selectNormalTabIfAvailable for the personal tab. If personal is empty, it falls back
     * to normal first and then vip.
     */
    private boolean selectPersonalTabIfAvailable() {
        if (personalEmpty) {
            if (normalEmpty) {
                if (vipEmpty) {
                    hideAllTabs();
                    return true;
                } else {
                    selectVipTab();
                    return true;
                }
            } else {
                selectNormalTab();
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * For the vip tab, the fallback order is normal and then personal. Every tab is hidden when
     * all three are empty.
     */
    private boolean selectVipTabIfAvailable() {
        if (vipEmpty) {
            if (normalEmpty) {
                if (personalEmpty) {
                    hideAllTabs();
                    return true;
                } else {
                    selectPersonalTab();
                    return true;
                }
            } else {
                selectNormalTab();
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * showIntroduce only ever adds a ReGiftScrollIntroduceView as the single child, so child 0 is
     * cast to that type. The view is released before removal.
     */
    private void clearIntroduce() {
        if (introduceParent == null) {
            return;
        }
        ReGiftScrollIntroduceView introduceView = (ReGiftScrollIntroduceView) introduceParent.getChildAt(0);
        if (introduceView != null) {
            introduceView.release();
        }
        introduceParent.removeAllViews();
    }

    /**
     * 取消其他页的选中礼物
     */
    private void deselectOtherPages(ReGiftPageFragment page, ReGiftPagerAdapter adapter) {
        // Gives the clicked page sole selection within one tab's adapter. Pages whose gift adapter
        // is still null are skipped. Selections in other tabs are untouched, because the presenter
        // stores them separately.
        List<ReGiftPageFragment> fragments = adapter.getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            ReGiftPageFragment pageFragment = fragments.get(i);
            if (pageFragment.getGiftAdapter() == null) {
                continue;
            }
            if (page != pageFragment) {
                pageFragment.getGiftAdapter().setSelectedPosition(-1);
            }
        }
    }
    /**
     * Applies the type-specific paths before the real send. Goods with type id 56 that cannot be
     * sent open a link instead, and goods with type id 27 sent without a login open the buy
     * dialog.
     */
    private void sendGiftGoods(final DataGoods currentGoods){
        if (currentGoods.getTypeId() == 56 && !currentGoods.isCanSend()) {
            //首充礼物不可赠送时打开其跳转链接
            String jumpUrl = currentGoods.getJumpUrl();
            // "from" and "pageName" are added to the jump URL. pageName comes from the hosting
            // BaseActivity and is null when no activity is attached.
            String jumpUrl1 = JumpUtils.appendParam(jumpUrl, "from", "send_firstchargegift");
            BaseActivity baseActivity = (BaseActivity) getActivity();
            String previousPageName = baseActivity != null ? baseActivity.getStatisticsPage() : null;
            String finalJumpUrl = JumpUtils.appendParam(jumpUrl1, "pageName", previousPageName);
            JumpUtils.openUrl(getContext(), finalJumpUrl);
            // The panel is closed only while its content is visible. The same check appears in
            // handleGiftClick and onBalanceRefresh.
            if (isPanelVisible()) {
                dismiss();
            }
            return;
        }

        if (currentGoods.getTypeId() == 27 && !ServiceLocator.getInstance().getAccountService().isLogin()) {
            //非会员用户需弹框
            String content = ResourceUtils.getStringFormatted(AppResources.StringRes.member_gift_notify_msg, getString(AppResources.StringRes.app_name));
            showBalanceLowDialog(content);
            return;
        }
        // The receiver's nickname is taken, trimmed, from the receiver list. The count is
        // mGiftCount as set by the picker, the custom input or the last reset.
        getPresenter().sendGift(currentGoods, mGiftCount, giftListView.getCurrentSelectedNickName().toString().trim(), giftClickListener);
    }

    /**
     * Hides the tab bar and all three pagers. It is the fallback when every tab is empty.
     */
    private void hideAllTabs() {
        tabGroup.setVisibility(View.GONE);
        normalViewPager.setVisibility(View.GONE);
        personalViewPager.setVisibility(View.GONE);
        vipViewPager.setVisibility(View.GONE);
    }

    /**
     * Does nothing for a null list. Each tab's branch sets its empty flag, the visibility of its
     * pager and radio button, and creates its adapter only when the list has items. The tab
     * recorded in the presenter is then restored, and the checked-change listener is attached
     * last.
     */
    private void bindTabGift(DataGoodsList.TabGift goodsList) {
        if (goodsList != null) {
            //至少两个tab 礼物tab才显示
            if (countTabs(goodsList) > 1) {
                giftTabLayout.setVisibility(View.VISIBLE);
            } else {
                //保持高度占位
                giftTabLayout.setVisibility(View.INVISIBLE);
            }
            //初始化普通礼物 + 切换tab
            normalViewPager = rootView.findViewById(AppResources.IdRes.normal_gift_view_pager);
            RadioButton normalTab = rootView.findViewById(AppResources.IdRes.rb_normal_tab_title);
            if (goodsList.getCommon() != null) {
                Logger2.log(LOG_TAG, "normal gift list size :" + goodsList.getCommon().size());
                if (goodsList.getCommon().size() > 0) {
                    normalEmpty = false;
                    normalViewPager.setVisibility(View.VISIBLE);
                    normalTab.setVisibility(View.VISIBLE);
                    // Page count is the gift count divided by GiftPageConfig.PAGE_SIZE, rounded
                    // up. The double cast avoids integer truncation: with 17 gifts and a page size
                    // of 8, 17/8 = 2.125 becomes 3 pages.
                    int guess = (int) Math.ceil((double) goodsList.getCommon().size() / GiftPageConfig.PAGE_SIZE);
                    normalViewPager.setPageCount(guess);
                    normalAdapter = new ReGiftPagerAdapter<>(getChildFragmentManager(), goodsList.getCommon(), new GiftPageListener() {
                        @Override
                        public void onGiftSelected(long typeId) {
                            notifyGiftSelected(typeId);
                        }

                        @Override
                        public void onGiftPageSelect(ReGiftPageFragment page, DataGoods currentGift, boolean selected) {
                            handleGiftClick(page, currentGift, TYPE_NORMAL, selected);
                        }
                    });
                    // Each inner pager view gets its own id from its hash code. All three adapters
                    // are built on the same getChildFragmentManager().
                    normalViewPager.pagerView.setId(normalViewPager.pagerView.hashCode());
                    normalViewPager.setAdapter(normalAdapter);
                } else {
                    normalEmpty = true;
                    normalViewPager.setVisibility(View.GONE);
                    normalTab.setVisibility(View.GONE);
                }
            } else {
                normalEmpty = true;
                normalViewPager.setVisibility(View.GONE);
                normalTab.setVisibility(View.GONE);
            }
            //初始化专属礼物 + 切换tab
            personalViewPager = rootView.findViewById(AppResources.IdRes.personal_gift_view_pager);
            RadioButton personalTab = rootView.findViewById(AppResources.IdRes.rb_personal_tab_title);
            // The personal tab also needs the presenter's flag. A filled list with the flag off is
            // treated as empty.
            if (goodsList.getPersonal() != null && getPresenter().isPersonalTabEnabled()) {
                Logger2.log(LOG_TAG, "personal gift list size :" + goodsList.getPersonal().size());
                if (goodsList.getPersonal().size() > 0) {
                    if (normalEmpty) {
                        //当前为第一个tab 需要显示边距
                        personalTab.setCompoundDrawables(getContext().getResources().getDrawable(AppResources.DrawableRes.rect_00_sizew1h15), null, null, null);
                    }
                    personalEmpty = false;
                    personalViewPager.setVisibility(View.VISIBLE);
                    personalTab.setVisibility(View.VISIBLE);
                    int guess = (int) Math.ceil((double) goodsList.getPersonal().size() / GiftPageConfig.PAGE_SIZE);
                    personalViewPager.setPageCount(guess);
                    personalAdapter = new ReGiftPagerAdapter<>(getChildFragmentManager(), goodsList.getPersonal(), new GiftPageListener() {
                        @Override
                        public void onGiftSelected(long typeId) {
                            notifyGiftSelected(typeId);
                        }

                        @Override
                        public void onGiftPageSelect(ReGiftPageFragment page, DataGoods currentGift, boolean selected) {
                            handleGiftClick(page, currentGift, TYPE_PERSONAL, selected);
                        }
                    });
                    personalViewPager.pagerView.setId(personalViewPager.pagerView.hashCode());
                    personalViewPager.setAdapter(personalAdapter);
                } else {
                    personalEmpty = true;
                    personalViewPager.setVisibility(View.GONE);
                    personalTab.setVisibility(View.GONE);
                }
            } else {
                personalEmpty = true;
                personalViewPager.setVisibility(View.GONE);
                personalTab.setVisibility(View.GONE);
            }


            //VIP 礼物 + 切换tab

            vipViewPager = rootView.findViewById(AppResources.IdRes.vip_gift_view_pager);
            RadioButton vipTab = rootView.findViewById(AppResources.IdRes.rb_vip_tab_title);
            if (goodsList.getVip() != null && getPresenter().isVipTabEnabled()) {
                Logger2.log(LOG_TAG, "vip gift list size :" + goodsList.getVip().size());
                if (goodsList.getVip().size() > 0) {
                    // The vip tab receives the leading drawable only when it is the first visible
                    // tab, meaning both other tabs are empty.
                    if (normalEmpty && personalEmpty) {
                        vipTab.setCompoundDrawables(getContext().getResources().getDrawable(AppResources.DrawableRes.rect_00_sizew1h15), null, null, null);
                    }
                    vipEmpty = false;
                    vipViewPager.setVisibility(View.VISIBLE);
                    vipTab.setVisibility(View.VISIBLE);
                    int guess = (int) Math.ceil((double) goodsList.getVip().size() / GiftPageConfig.PAGE_SIZE);
                    vipViewPager.setPageCount(guess);
                    vipAdapter = new ReGiftPagerAdapter<>(getChildFragmentManager(), goodsList.getVip(), new GiftPageListener() {
                        @Override
                        public void onGiftSelected(long id) {
                            notifyGiftSelected(id);
                        }

                        @Override
                        public void onGiftPageSelect(ReGiftPageFragment page, DataGoods currentGift, boolean selected) {
                            handleGiftClick(page,currentGift, TYPE_VIP, selected);
                        }
                    });
                    vipViewPager.pagerView.setId(vipViewPager.pagerView.hashCode());
                    vipViewPager.setAdapter(vipAdapter);
                } else {
                    vipEmpty = true;
                    vipViewPager.setVisibility(View.GONE);
                    vipTab.setVisibility(View.GONE);
                }
            } else {
                vipEmpty = true;
                vipViewPager.setVisibility(View.GONE);
                vipTab.setVisibility(View.GONE);
            }

            // When the stored tab has gifts, the IfAvailable call returns false and that tab is
            // selected directly. Otherwise the fallback has already been applied. Any other tab
            // value selects nothing here.
            switch (getPresenter().getCurrentTab()) {
                case TYPE_NORMAL:
                    if (!selectNormalTabIfAvailable()){
                        selectNormalTab();
                    }
                    break;
                case TYPE_PERSONAL:
                    if (!selectPersonalTabIfAvailable()){
                        selectPersonalTab();
                    }
                    break;
                case TYPE_VIP:
                    if (!selectVipTabIfAvailable()){
                        selectVipTab();
                    }
                    break;
            }
            // On a tab switch, the presenter's shared selection is restored from that tab's own
            // remembered goods. updateSendArea then rebuilds the controls and resets the count to
            // 1.
            tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
                //切换tab时需要清除简介
                clearIntroduce();
                giftListView.setVisibility(View.VISIBLE);
                if (checkedId == AppResources.IdRes.rb_normal_tab_title) {
                    getPresenter().setSelectedGoods(getPresenter().getNormalSelectedGoods());
                    normalViewPager.setVisibility(View.VISIBLE);
                    personalViewPager.setVisibility(View.GONE);
                    vipViewPager.setVisibility(View.GONE);

                } else if (checkedId == AppResources.IdRes.rb_personal_tab_title) {
                    getPresenter().setSelectedGoods(getPresenter().getPersonalSelectedGoods());
                    normalViewPager.setVisibility(View.GONE);
                    personalViewPager.setVisibility(View.VISIBLE);
                    vipViewPager.setVisibility(View.GONE);
                } else if (checkedId == AppResources.IdRes.rb_vip_tab_title) {
                    getPresenter().setSelectedGoods(getPresenter().getVipSelectedGoods());
                    normalViewPager.setVisibility(View.GONE);
                    personalViewPager.setVisibility(View.GONE);
                    vipViewPager.setVisibility(View.VISIBLE);
                }
                updateSendArea();
            });
        }
    }

    /**
     * Null, empty or null-first lists leave the receiver list unbound. Otherwise the first
     * receiver is preselected in the presenter before the list is shown.
     */
    private void bindGiftUsers(List<DataLogin> giftUsers, String anchorAvatarUrl) {
        if (giftUsers == null) {
            Logger2.log(LOG_TAG, "giftUsers list isEmpty");
            return;
        }
        if (giftUsers.size() <= 0) {
            Logger2.log(LOG_TAG, "giftUsers list size :" + giftUsers.size());
            return;
        }
        DataLogin firstReceiver = giftUsers.get(0);
        if (firstReceiver != null) {
            getPresenter().selectGiftUser(firstReceiver);
            giftListView.setData(giftUsers, anchorAvatarUrl);
        }
    }

    /**
     * Views are looked up in the given root. createContentView passes the same object it assigned
     * to this.rootView.
     */
    private void bindViews(View rootView) {
        remainCoinText = rootView.findViewById(AppResources.IdRes.tv_remain);
        sendGiftText = rootView.findViewById(AppResources.IdRes.tv_send_gift);
        sendGiftSecondaryText = (TextView) rootView.findViewById(AppResources.IdRes.tv_send_gift_1);
        giftNumLayout = rootView.findViewById(AppResources.IdRes.rl_gift_num);

        fixView = this.rootView.findViewById(AppResources.IdRes.view_fix);
        newSendArea = rootView.findViewById(AppResources.IdRes.ll_new_send_area);
        giftNumText = rootView.findViewById(AppResources.IdRes.tv_gift_num);
        liveSendArea = rootView.findViewById(AppResources.IdRes.include_live_send_area);
        liveCommentEdit = rootView.findViewById(AppResources.IdRes.et_live_comment);
        // The send button is looked up inside the included input area rather than the whole root.
        sendText = liveSendArea.findViewById(AppResources.IdRes.tv_send);
        //礼物介绍
        introduceParent = rootView.findViewById(AppResources.IdRes.gift_introduce_parent);

        tabGroup = rootView.findViewById(AppResources.IdRes.rg_gift_tab_title);
        RadioButton normalRadioButton = tabGroup.findViewById(AppResources.IdRes.rb_normal_tab_title);

        // Sets the starting state before any gift data arrives: the normal tab is checked, the
        // plain send button is shown and the count text reads mGiftCount.
        normalRadioButton.setChecked(true);
        sendGiftText.setVisibility(View.VISIBLE);
        newSendArea.setVisibility(View.GONE);
        giftNumText.setText(String.valueOf(mGiftCount));

        giftTabLayout = this.rootView.findViewById(AppResources.IdRes.rl_gift_tab);
        giftListView = this.rootView.findViewById(AppResources.IdRes.regift_list_view);

    }

    /**
     * All arguments go into the bundle. The presenter's parseArguments receives it in
     * createContentView.
     */
    public static CommonGiftPanelFragment newInstance(boolean showExclusive, int panelId, int bizType, long anchorId, long contentId, long subContentId, long thirdLevelContentId, String downloadEntrance) {

        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_SHOW_EXCLUSIVE_PANEL, showExclusive);
        bundle.putInt(KEY_PANEL_ID, panelId);
        bundle.putInt(KEY_BIZ_TYPE, bizType);
        bundle.putLong(KEY_ANCHOR_ID, anchorId);
        bundle.putLong(KEY_CONTENT_ID, contentId);
        bundle.putLong(KEY_SUB_CONTENT_ID, subContentId);
        bundle.putLong(KEY_THIRD_LEVEL_CONTENT_ID, thirdLevelContentId);
        bundle.putString(DOWNLOAD_ENTRANCE_KEY, downloadEntrance);
        CommonGiftPanelFragment fragment = new CommonGiftPanelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The third-level content id defaults to 0.
     */
    public static CommonGiftPanelFragment newInstance(boolean showExclusive, int panelId, int bizType, long anchorId, long contentId, long subContentId, String downloadEntrance) {
        return newInstance(showExclusive, panelId, bizType, anchorId, contentId, subContentId, 0L, downloadEntrance);
    }

    /**
     * Both the sub-content id and the third-level content id default to 0.
     */
    public static CommonGiftPanelFragment newInstance(boolean showExclusive, int panelId, int bizType, long anchorId, long contentId, String downloadEntrance) {
        return newInstance(showExclusive, panelId, bizType, anchorId, contentId, 0L, downloadEntrance);
    }


    /**
     * Counts the tabs whose list is non-null and non-empty, ignoring the presenter's enable flags.
     * For example, 5 common gifts, an empty personal list and a null vip list give 1, so
     * bindTabGift makes the tab bar INVISIBLE.
     */
    public int countTabs(DataGoodsList.TabGift goodsList) {
        int count = 0;
        if (goodsList != null) {
            if (goodsList.getCommon() != null && goodsList.getCommon().size() > 0) {
                count += 1;
            }
            if (goodsList.getPersonal() != null && goodsList.getPersonal().size() > 0) {
                count += 1;
            }
            if (goodsList.getVip() != null && goodsList.getVip().size() > 0) {
                count += 1;
            }
        }
        return count;
    }


    /**
     * The introduction is updated before the type checks, so it reflects every click. Type ids 28
     * and 20 return early without changing the selection.
     */
    private void handleGiftClick(ReGiftPageFragment page, DataGoods currentGift, int type, boolean selected) {
        showIntroduce(currentGift, selected);
        if (currentGift.getTypeId() == 28) {
            if (isPanelVisible()) {
                dismiss();
            }
            return;
        } else if (currentGift.getTypeId() == 20) {
            JumpUtils.openUrl(getContext(), currentGift.getJumpUrl());
            return;
        }
        // A deselect stores null. The shared selection and the tab's own memory are updated
        // together, so a later tab switch can restore the selection.
        DataGoods selectedGift = selected ? currentGift : null;
        if (type == TYPE_NORMAL) {
            getPresenter().setSelectedGoods(selectedGift);
            getPresenter().setNormalGoods(selectedGift);
            deselectOtherPages(page, normalAdapter);
        } else if (type == TYPE_PERSONAL) {
            getPresenter().setSelectedGoods(selectedGift);
            getPresenter().setPersonalGoods(selectedGift);
            deselectOtherPages(page, personalAdapter);
        } else if (type == TYPE_VIP) {
            getPresenter().setSelectedGoods(selectedGift);
            getPresenter().setVipGoods(selectedGift);
            deselectOtherPages(page, vipAdapter);
        }
        updateSendArea();
    }

    /**
     * 重置礼物数量
     */
    private void resetGiftCount() {
        // Keeps the displayed count in step with the field.
        mGiftCount = 1;
        giftNumText.setText(String.valueOf(mGiftCount));
    }

    /**
     * 设置指示器资源
     */
    private void initIndicatorDrawables() {
        // Writes the indicator drawables into GiftPageConfig's static settings.
        GiftPageConfig.setIndicatorNormal(AppResources.DrawableRes.rect_11ffffff_c9);
        GiftPageConfig.setIndicatorSelected(AppResources.DrawableRes.selector_regift_background_indicator);
    }


    /**
     * Wires the count picker, the three send views, the backdrop, the recharge area and receiver
     * selection.
     */
    private void bindListeners() {
        giftNumLayout.setOnClickListener(this);
        sendGiftSecondaryText.setOnClickListener(sendClickListener);
        sendGiftText.setOnClickListener(sendClickListener);
        sendText.setOnClickListener(sendClickListener);
        fixView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the area above the panel first closes an open custom-count input. Only
                // a tap made while that input is hidden dismisses the dialog.
                if (liveSendArea.getVisibility() == View.VISIBLE) {
                    toggleSoftInput(false);
                    liveSendArea.setVisibility(View.GONE);
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
        //余额区域点击充值
        rootView.findViewById(AppResources.IdRes.rl_gift_charge_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current balance is passed into the charge URL, along with statistics event
                // "121".
                long coinBalance = ServiceLocator.getInstance().getAccountService().getCoinBalance();
                StatisticsManager.getInstance().event("121");//点击充值，type为121
                JumpUtils.openUrl(getContext(), DeepLinks.chargeUrl(coinBalance, 1));
            }
        });
        giftListView.setShowReceiverNotice(false);
        giftListView.setOnReceiverItemClickListener(new ReGiftListView.OnReceiverItemClickListener() {
            @Override
            public void onItemIdClick(long id) {

            }

            @Override
            public void onItemClick(DataLogin data) {
                // The tapped receiver becomes the presenter's target for later sends.
                getPresenter().selectGiftUser(data);
            }
        });
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters here. Arguments are parsed before anything loads, views are bound
        // before listeners use them, and loadGiftList runs after both because its callbacks write
        // into those views. The EventBus registration is undone in onDestroy.
        rootView = (RelativeLayout) inflater.inflate(AppResources.LayoutRes.regifts_fragment, container, false);
        EventBus.register(this);
        getPresenter().parseArguments(getArguments());
        bindViews(rootView);
        bindListeners();
        getPresenter().loadGiftList();
        initIndicatorDrawables();
        return rootView;
    }

    public void showIntroduce(DataGoods data, boolean selected) {
        // Any existing introduction is cleared first, so a deselect just removes it. A new one is
        // added only for a selected gift with both a name and a description.
        if (introduceParent != null && isAdded() && data != null && getActivity() != null) {
            clearIntroduce();
            if (!selected) {
                return;
            }
            String name = data.getName();
            String description = data.getGoodsDesc();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(description)) {
                return;
            }
            //简介
            ReGiftScrollIntroduceView scrollIntroduceView = new ReGiftScrollIntroduceView(getContext());
            introduceParent.addView(scrollIntroduceView);
            scrollIntroduceView.setGiftInfo(data);
        }


    }

    @Override
    public String getTrackingPageName() {
        if (getActivity() == null) {
            return super.getTrackingPageName();
        }
        // Built from the activity's page name. For an activity page "Room", the result is
        // "Android_Room_CommonGiftPanelFragment". This assumes the activity is a BaseActivity.
        return "Android_" + (((BaseActivity) getActivity()).getTrackingPageName()) + "_" + LOG_TAG;
    }


    @Override
    public void onGiftUsersLoaded(List<DataLogin> giftUsers, String cover) {
        // Callbacks arriving after the fragment is detached are dropped.
        if (!isAdded()) {
            return;
        }
        bindGiftUsers(giftUsers, cover);
    }

    @Override
    public void onComboInfo(DataComboInfo comboInfo) {
        // A number of 0 from the picker switches to typed entry. Any other number becomes the
        // count; picking 10, for example, sets mGiftCount to 10 and shows "10".
        if (comboInfo.getNumber() == 0) {
            if (numPopupWindow != null && numPopupWindow.isShowing()) {
                numPopupWindow.dismiss();
            }
            showCustomNumInput();
            return;
        }
        //连击
        mGiftCount = comboInfo.getNumber();
        giftNumText.setText(String.valueOf(mGiftCount));
        if (numPopupWindow != null && numPopupWindow.isShowing()) {
            numPopupWindow.dismiss();
        }
    }

    @Override
    protected GiftPanelPresenter createPresenter() {
        return new GiftPanelPresenter();
    }

    @Override
    public void onGiftListLoaded(DataGoodsList goodsList) {
        if (!isAdded()) {
            return;
        }
        // The tabs are built first and then updateGiftList runs on the same data. That clears
        // every stored selection and pushes the lists into the adapters just created.
        bindTabGift(goodsList.getTabGift());
        updateGiftList(goodsList);
    }

    @Override
    public void onBalanceLow(Context context, long giftPrice) {
        // Confirming clamps a negative balance to 0 for the charge URL, records event "122" with
        // the gift price, opens the charge page, closes the panel and tracks an analytics event.
        if (context == null) {
            return;
        }
        new CommonUseDialog(context)
                .setTitle(context.getString(AppResources.StringRes.regift_tv_balance_low_title))
                .setMessge(AppResources.StringRes.regift_tv_balance_low_content)
                .setConfirmBtnText(AppResources.StringRes.regift_tv_balance_low_confirmt)
                .setCancelBtnText(AppResources.StringRes.common_cancel)
                .setClickConfirmDismiss(true)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        long coinBalance = ServiceLocator.getInstance().getAccountService().getCoinBalance();
                        if (coinBalance < 0) {
                            coinBalance = 0;
                        }
                        StatisticsManager.getInstance().event("122").extra(giftPrice);//点击充值，type为122
                        JumpUtils.openUrl(context, DeepLinks.chargeUrl(coinBalance, 1));
                        CommonGiftPanelFragment.this.dismiss();
                        AnalyticsHelper.trackEvent(context, "click_liveroom_gift_recharge");
                    }
                }).show();
    }

    @Override
    protected GiftPanelView createViewCallback() {
        return this;
    }

    /**
     * 更新礼物列表
     */
    public void updateGiftList(DataGoodsList data) {
        // Clears the shared and per-tab selections before refreshing. A tab is refreshed only if
        // bindTabGift created its adapter and pager; tabs that were empty at bind time are left
        // unchanged. Page counts use the same rounded-up division as bindTabGift.
        if (data == null) {
            return;
        }
        getPresenter().setSelectedGoods(null);
        getPresenter().setNormalGoods(null);
        getPresenter().setPersonalGoods(null);
        getPresenter().setVipGoods(null);
        DataGoodsList.TabGift tabGift = data.getTabGift();
        if (tabGift != null) {
            if (tabGift.getCommon() != null && normalAdapter != null && normalViewPager != null) {
                normalAdapter.updateData(tabGift.getCommon());
                int guess = (int) Math.ceil((double) tabGift.getCommon().size() / GiftPageConfig.PAGE_SIZE);
                normalViewPager.setPageCount(guess);
            }
            if (tabGift.getPersonal() != null && personalAdapter != null && personalViewPager != null) {
                personalAdapter.updateData(tabGift.getPersonal());
                int guess = (int) Math.ceil((double) tabGift.getPersonal().size() / GiftPageConfig.PAGE_SIZE);
                personalViewPager.setPageCount(guess);
            }
            if (tabGift.getVip() != null && vipAdapter != null && vipViewPager != null) {
                vipAdapter.updateData(tabGift.getVip());
                int guess = (int) Math.ceil((double) tabGift.getVip().size() / GiftPageConfig.PAGE_SIZE);
                vipViewPager.setPageCount(guess);
            }
        }

    }


    /**
     * Sizes the gift area and lets fixView fill the rest of the screen above it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        Window window = getDialog().getWindow();
        RelativeLayout parentLayout = rootView;
        if (window != null && activity != null) {
            RelativeLayout rlGiftArea = parentLayout.findViewById(AppResources.IdRes.rl_gift_area);
            LinearLayout.LayoutParams giftAreaParams = (LinearLayout.LayoutParams) rlGiftArea.getLayoutParams();
            // The gift area is 429 dp when isFullScreen is true and 329 dp otherwise. At 3 px per
            // dp, that is 1287 px or 987 px.
            int heightArea = isFullScreen() ? DensityUtils.dpToPx(getContext(), 429) : DensityUtils.dpToPx(getContext(), 329);
            giftAreaParams.height = heightArea;
            rlGiftArea.setLayoutParams(giftAreaParams);


            LinearLayout.LayoutParams fixParams = (LinearLayout.LayoutParams) fixView.getLayoutParams();
            // First estimate taken from the activity's decor height. For example, 2200 px minus
            // 1287 px leaves 913 px for fixView.
            fixParams.height = getActivity().getWindow().getDecorView().getHeight() - heightArea;
            fixView.setLayoutParams(fixParams);

            // Recomputed after layout from rootView's measured height, which replaces the
            // decor-based estimate.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams fixParams = (LinearLayout.LayoutParams) fixView.getLayoutParams();
                    fixParams.height = rootView.getHeight() - heightArea;
                    fixView.setLayoutParams(fixParams);
                }
            });

            // The window fills the screen with no dimming. Only the bottom gift area is panel
            // content, and fixView catches taps above it.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(AppResources.StyleRes.LibraryAnimFade);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0f);
        }

    }


    /**
     * Only the count area is handled. The picker opens when goods are selected and the presenter
     * allows number selection.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.rl_gift_num) {
            DataGoods currentGoods = getPresenter().getSelectedGoods();
            if (currentGoods == null || !getPresenter().canShowNumSelect()) {
                return;
            }
            showNumSelectPopup(currentGoods);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any configuration change hides the keyboard and closes the panel.
        super.onConfigurationChanged(newConfig);
        toggleSoftInput(false);
        dismissAllowingStateLoss();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, AppResources.StyleRes.LibraryDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Routes key events to onKey so that back can close the custom-count input first.
        dialog.setOnKeyListener(this);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in createContentView.
        EventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserBalanceEvent event) {
        try {
            // A negative balance is shown and stored as 0. The raw amount selects the plural form,
            // and the formatted amount fills the text.
            long coinAmount = ServiceLocator.getInstance().getAccountService().getCoinBalance();
            if (coinAmount < 0) {
                coinAmount = 0;
            }
            getPresenter().updateCoinBalance(coinAmount);
            CharSequence balance = QuantityStrings.quantityStringLong(getContext(), AppResources.PluralRes.gold_coin, coinAmount, NumberFormatUtils.formatGroupedLong(coinAmount));
            remainCoinText.setText(balance);
        } catch (Exception e) {
            Logger2.log(LOG_TAG, "onEventMainThread UpdateUserBalanceEvent err :" + e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftPanelEvent event) {
        // Any GiftPanelEvent closes the panel.
        dismissAllowingStateLoss();
    }

    /**
     * 事件响应
     * @param dialogInterface dialogInterface
     * @param keyCode keyCode
     * @param keyEvent keyEvent
     * @return boolean
     */
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Back is consumed while the custom-count input is open and only closes that input.
        // Otherwise false lets the dialog handle back normally.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && liveSendArea.getVisibility() == View.VISIBLE) {
            liveSendArea.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onCoinBalanceUpdate(long balance) {
        // Updates only the balance text; the panel stays open. onBalanceRefresh, by contrast, also
        // dismisses.
        if (!isAdded()) {
            return;
        }
        CharSequence balanceStr =
                QuantityStrings.quantityStringLong(getContext(), AppResources.PluralRes.gold_coin, balance, NumberFormatUtils.formatGroupedLong(
                        balance));
        remainCoinText.setText(balanceStr);
    }

    /**
     * 是否竖屏
     * @return boolean
     */
    public boolean isFullScreen() {
        // Returns true when no activity is attached. Otherwise only the portrait and
        // sensor-portrait requested orientations count; any other value, unspecified included,
        // gives false.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return true;
        }
        return getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    @Override
    public void onBalanceRefresh(long balance) {
        if (!isAdded()) {
            return;
        }
        // Shows the new balance and then closes the panel if its content is visible.
        final CharSequence balanceStr =
                QuantityStrings.quantityStringLong(getContext(), AppResources.PluralRes.gold_coin, balance,
                        NumberFormatUtils.formatGroupedLong(balance));
        remainCoinText.setText(balanceStr);
        if (isPanelVisible()) {
            dismiss();
        }
    }

    /**
     * Reports rootView's visibility, which showContent and hideContent control, rather than
     * whether the dialog is showing.
     */
    public boolean isPanelVisible() {
        return rootView.getVisibility() == View.VISIBLE;
    }

    public void showContent() {
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the content without dismissing the dialog. showContent restores it.
     */
    public void hideContent() {
        rootView.setVisibility(View.GONE);
    }

    @Override
    public String getToken() {
        // Uses the activity's token when the activity is a BaseView, and the base class token
        // otherwise.
        if (getActivity() != null && getActivity() instanceof BaseView) {
            return ((BaseView) getActivity()).getToken();
        }
        return super.getToken();
    }


    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    @Override
    public String getStatisticsPage() {
        // Uses the activity's statistics page when the activity is a BaseView, and the base class
        // value otherwise.
        if (getActivity() != null && getActivity() instanceof BaseView) {
            return ((BaseView) getActivity()).getStatisticsPage();
        }
        return super.getStatisticsPage();
    }

    /**
     * Accepts null, which turns off selection notifications. The listener stored here is also
     * passed to every presenter.sendGift call.
     */
    public void setOnGiftClickSendListener(GiftSendListener onGiftClickListener) {
        Logger2.log(LOG_TAG, "setOnGiftClickSendListener listener==null? " + (onGiftClickListener == null));
        this.giftClickListener = onGiftClickListener;
    }

}

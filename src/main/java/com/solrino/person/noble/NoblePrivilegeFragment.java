/*
 * Shows the privileges of one noble tier and a bottom purchase bar whose wording and action depend
 * on the viewer's own tier. newInstance() stores the tier and user data in the arguments;
 * createContentView() computes spacing, builds the grid, and readArguments() then asks
 * NoblePrivilegePresenter2 for the tier's privileges. showPrivilege() fills the grid and the
 * lit/total count, then updateBottomState() picks the texts and sets buttonAction to buy, upgrade
 * or renew by comparing the user's tier level with this tier's level. onClick() reads buttonAction
 * for tracking and for the guest order type, and hands a purchase request to the hosting context
 * when that context implements NoblePurchaseListener. The privilege request is sent again when the
 * fragment becomes visible before a result has loaded, and when setUserData() replaces the user.
 */
package com.solrino.person.noble;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.PluralsRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsHelper;
import consume.TrackBuilder;
import app.core.ServiceLocator;
import decoration.BaseItemDecoration;
import app.time.QuantityStrings;
import app.shared.AppContextHolder;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberNoblePrivilege;
import com.solrino.person.network.data.DataNoblePrivilege;

import java.util.HashMap;
import java.util.Map;

public class NoblePrivilegeFragment
        extends BaseMVPFragment<NoblePrivilegePresenter2>
        implements NoblePrivilegeView2, View.OnClickListener {

    /**
     * Argument keys used by newInstance(); readArguments() reads back the tier and user entries.
     */
    public static final String ARG_NOBLE_DATA = "noble_data";
    public static final String ARG_USER_DATA = "user_data";
    public static final String ARG_ROOM_ID = "room_id";
    private NobleClassificationAdapter privilegeAdapter;
    private NoblePurchaseListener purchaseListener;
    private RecyclerView privilegeRecycler;
    private ImageView goldExplainIcon;
    private TextView privilegeCountText;
    private TextView upgradeInfoText;
    private TextView openDirectionText;
    private TextView openButton;
    private ConstraintLayout bottomArea;

    private DataNoble nobleData;
    private DataLogin userData;
    private DataNoblePrivilege privilegeData;
    /**
     * Set to TYPE_BUY, TYPE_UPGRADE or TYPE_RENEW by updateBottomState(); starts at 0, which
     * matches no case, and keeps its previous value when the button is hidden or the user type
     * hits no branch.
     */
    private int buttonAction;

    /**
     * True only after showPrivilege() gets usable data; while false, setUserVisibleHint() requests
     * again on each visible call.
     */
    private boolean privilegeLoaded;

    private static final int TYPE_BUY = 1;
    private static final int TYPE_UPGRADE = 2;
    private static final int TYPE_RENEW = 3;

    /**
     * Formats a count and then removes every ".0" from the result, so a value formatted as "2.0"
     * shows as "2".
     */
    public static String formatPrice(long price, boolean removeSuffix) {
        return NumberFormatUtils.formatCountOptionalUnit(price, removeSuffix)
                .replace(".0", "");
    }

    /**
     * Each plural resource is resolved for its own numeric value with its formatted text, and the
     * two results are joined with no separator.
     */
    private String joinExplain(@PluralsRes int resId1, long value1, String text1,
                               @PluralsRes int resId2, long value2, String text2) {
        String explain1 = QuantityStrings.quantityStringLong(getContext(), resId1, value1, text1);
        String explain2 = QuantityStrings.quantityStringLong(getContext(), resId2, value2, text2);
        return explain1 + explain2;
    }

    /**
     * Pixel sizes filled in createContentView() before initViews() reads them for the grid.
     */
    private int itemSpacing;
    private int paddingHorizontal;
    private View rootView;
    private static final String TAG = "NoblePrivilegeFragment";

    /**
     * privilegeLoaded is reset before each request so that a later visibility change retries until
     * data arrives; nobleData must be in the arguments because its id is read at once.
     */
    private void readArguments() {
        if (getData() != null) {
            nobleData = (DataNoble) getData().getSerializable(ARG_NOBLE_DATA);
            userData = (DataLogin) getData().getSerializable(ARG_USER_DATA);
            privilegeLoaded = false;
            getPresenter().requestPrivilege(nobleData.getNobleId());
        }
    }

    private void initViews(View view) {
        privilegeCountText = view.findViewById(R.id.tv_privilege_num);
        upgradeInfoText = view.findViewById(R.id.tv_upgrade_noble_info);
        openDirectionText = view.findViewById(R.id.tv_open_noble_direction);
        goldExplainIcon = view.findViewById(R.id.iv_noble_gold_use_explain);
        bottomArea = view.findViewById(R.id.cl_bottom_area);
        openButton = view.findViewById(R.id.tv_open_noble_btn);

        privilegeRecycler = view.findViewById(R.id.m_recycler_view);
        privilegeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        int screenWidth = DensityUtils.getScreenWidth(AppContextHolder.getInstance().getContext());
        // The four columns share the width left after both side paddings, e.g. 1080 px with 66 px
        // padding gives (1080 - 132) / 4 = 237 px.
        int itemWidth = (screenWidth - paddingHorizontal * 2) / 4;
        privilegeRecycler.addItemDecoration(new BaseItemDecoration(paddingHorizontal,
                paddingHorizontal,
                itemSpacing,
                itemSpacing / 2,
                itemSpacing,
                paddingHorizontal));
        privilegeAdapter = new NobleClassificationAdapter(getContext(), itemWidth);
        privilegeRecycler.setAdapter(privilegeAdapter);
        goldExplainIcon.setOnClickListener(this);
        bottomArea.setOnClickListener(this);
    }

    /**
     * roomId is stored autoboxed as a Serializable next to the tier and user data.
     */
    public static NoblePrivilegeFragment newInstance(
            DataNoble nobleBean, DataLogin dataLogin, long roomId) {
        NoblePrivilegeFragment fragment = new NoblePrivilegeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_NOBLE_DATA, nobleBean);
        bundle.putSerializable(ARG_USER_DATA, dataLogin);
        bundle.putSerializable(ARG_ROOM_ID, roomId);
        fragment.setData(bundle);
        return fragment;
    }

    /**
     * 构建高亮文本
     */
    private SpannableString highlightExplain(String destinationStr) {
        // Square brackets mark the highlighted name and braces the highlighted amount, both drawn
        // in the same colour.
        return buildHighlightedText(destinationStr,
                "[",
                "]",
                "{",
                "}",
                ContextCompat.getColor(getContext(), R.color.color_FFDDA0));
    }

    /**
     * Strips all four tags, then colours the text that sat between the first start and end tag
     * and, when found, the text between the gold tags; offsets are found in the original string
     * and shifted left by the tag characters removed before them, which matches the stripped text
     * when one [ ] pair comes before one { } pair.
     */
    private SpannableString buildHighlightedText(String destinationStr,
                                                 String startTag,
                                                 String endTag,
                                                 String startGoldTag,
                                                 String endGoldTag,
                                                 @ColorInt int goldColor) {
        if (TextUtils.isEmpty(startTag) || TextUtils.isEmpty(endTag)) {
            return new SpannableString(destinationStr);
        }

        if (destinationStr == null) {
            return null;
        }
        // Returns plain text only when neither bracket tag appears.
        if (!destinationStr.contains(startTag) && !destinationStr.contains(endTag)) {
            return new SpannableString(destinationStr);
        }
        int startIndex = destinationStr.indexOf(startTag);
        // For "Open [Duke] now {100} gold", startIndex is 5 and "]" is at 10, so endIndex is 9 and
        // the span 5..9 covers "Duke" in the stripped text.
        int endIndex = destinationStr.indexOf(endTag, startIndex + 1) - startTag.length();
        if (endIndex <= 0) {
            return new SpannableString(destinationStr);
        }
        // Every occurrence of each tag is removed, so later offsets must subtract the lengths of
        // tags that came earlier.
        String text =
                destinationStr
                        .replace(startTag, "")
                        .replace(endTag, "")
                        .replace(startGoldTag, "")
                        .replace(endGoldTag, "");
        SpannableString goalStr = new SpannableString(text);
        // 字体高亮设置
        ForegroundColorSpan orangeSpan =
                new ForegroundColorSpan(goldColor);
        goalStr.setSpan(orangeSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(startGoldTag) && !TextUtils.isEmpty(endGoldTag)) {
            // In the same example "{" is at 16 and "}" at 20, giving 16 - 2 = 14 and 20 - 3 = 17,
            // which covers "100" in "Open Duke now 100 gold".
            int startColonIndex = destinationStr.indexOf(startGoldTag, endIndex + 1) - startTag.length() - endTag.length();
            int endColonIndex = destinationStr.indexOf(endGoldTag, startColonIndex + 1) - startTag.length() - endTag.length() - startGoldTag.length();
            // The amount span is applied only when both offsets are positive and in order;
            // otherwise only the name span remains.
            if (startColonIndex > 0 && endColonIndex > startColonIndex) {
                ForegroundColorSpan goldColorSpan =
                        new ForegroundColorSpan(goldColor);
                goalStr.setSpan(goldColorSpan,
                        startColonIndex,
                        endColonIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return goalStr;
    }


    /**
     * 点击购买时上报埋点
     */
    private void trackClickBuy() {
        // Skips tracking once the fragment has no context, since resources are read below.
        if (getContext() == null) {
            return;
        }
        // isKVip becomes true for noble users with tier data and for K VIP users; the user id and
        // name default to -2 and the normal name, with uid 0 when no user data exists.
        boolean isKVip = false;
        long userNobleId = -2;
        String userNobleName = getResources().getString(R.string.value_noble_normal);
        long uid = 0;
        if (userData != null) {
            uid = userData.getUid();
            if (userData.isNobleUser()) {
                // 是贵族用户
                DataNoble userNoble = userData.getUserNobleResp();
                if (userNoble != null) {
                    userNobleId = userNoble.getNobleId();
                    userNobleName = userNoble.getName();
                    isKVip = true;
                }
            } else if (userData.isKVipUser()) {
                // k 会员
                isKVip = true;
                userNobleId = -1;
                userNobleName = getResources().getString(R.string.value_noble_member);
            }
        }

        Map<String, String> map = new HashMap<>(4);
        map.put("uid", String.valueOf(uid));
        map.put("section_name", "noble_bar");

        // buttonAction picks the event name; the default 0 sends no event.
        switch (buttonAction) {
            case TYPE_BUY:
                map.put("is_member", String.valueOf(isKVip ? 1 : 0));
                AnalyticsHelper.track(getContext(), "click_buy_noble", map);
                break;
            case TYPE_UPGRADE:
                map.put("user_noble_id", String.valueOf(userNobleId));
                map.put("user_noble_name", userNobleName);
                AnalyticsHelper.track(getContext(), "click_upgrade_noble", map);
                break;
            case TYPE_RENEW:
                map.put("user_noble_id", String.valueOf(userNobleId));
                map.put("user_noble_name", userNobleName);
                AnalyticsHelper.track(getContext(), "click_renew_noble", map);
                break;
            default:
                break;
        }
    }

    /**
     * 更新底部信息布局
     */
    private void updateBottomState() {
        // The button is made visible first, undoing a hide from an earlier call; branches for a
        // higher-tier user hide it again.
        openButton.setVisibility(View.VISIBLE);
        long firstOpenPrice = nobleData.getFirstOpenPrice();
        String formatFirstOpenPrice = formatPrice(nobleData.getFirstOpenPrice(), false);
        long firstReturn = nobleData.getFirstReturn();
        String formatFirstReturn = formatPrice(nobleData.getFirstReturn(), false);

        long renewOpenPrice = nobleData.getRenewPrice();
        String formatRenewOpenPrice = formatPrice(nobleData.getRenewPrice(), false);
        long renewOpenPriceAndReturn = nobleData.getRenewReturn();
        String formatRenewReturn = formatPrice(nobleData.getRenewReturn(), false);

        // 首次开通 返赠
        String openPrice =
                joinExplain(R.plurals.person_user_first_open_noble_explain1,
                        firstOpenPrice,
                        formatFirstOpenPrice,
                        R.plurals.person_user_first_open_noble_explain2,
                        firstReturn,
                        formatFirstReturn);
        String openReturnPrice =
                joinExplain(R.plurals.person_user_renew_open_noble_explain1,
                        renewOpenPrice,
                        formatRenewOpenPrice,
                        R.plurals.person_user_renew_open_noble_explain2,
                        renewOpenPriceAndReturn,
                        formatRenewReturn);

        // Without user data the bar always offers a first purchase at the first-open price.
        if (userData == null) {
            SpannableString s2 = highlightExplain(openPrice);
            upgradeInfoText.setText(s2);
            openDirectionText.setText(openReturnPrice);
            openButton.setText(getString(R.string.live_open_noble));
            buttonAction = TYPE_BUY;
        } else {
            // Types 0 and 1 first check openFlag, type 2 compares levels directly, and any other
            // type leaves the texts and buttonAction as they were.
            switch (userData.getNewUserType()) {
                case 0:
                case 1:
                    DataNoble userNoble = userData.getUserNobleResp();
                    // Only an openFlag of 3 leads to the level comparison; any other flag, or no
                    // tier data, offers a plain purchase.
                    if (userNoble != null && userNoble.getOpenFlag() == 3) {
                        // A higher current tier hides the button and leaves buttonAction
                        // unchanged, which has no effect because onClick() ignores clicks while
                        // the button is hidden.
                        if (userNoble.getLevel() > nobleData.getLevel()) {
                            // 高等级贵族续费时提示
                            String renewTip = ResourceUtils.formatString(getString(
                                            R.string.person_user_yet_noble_renew_explain),
                                    userNoble.getName());
                            SpannableString s2 = highlightExplain(renewTip);
                            upgradeInfoText.setText(s2);
                            openDirectionText.setText(getString(
                                    R.string.person_user_open_down_noble_explain));
                            openButton.setVisibility(View.GONE);
                        } else if (userNoble.getLevel() == nobleData.getLevel()) {
                            // 同等级贵族续费时提示
                            String renewTip = QuantityStrings.quantityStringInt(getContext(),
                                    R.plurals.person_user_renew_noble_discounts_explain,
                                    userNoble.getRenewExpireDay(),
                                    userNoble.getName(),
                                    userNoble.getRenewExpireDay());
                            SpannableString s2 = highlightExplain(renewTip);
                            upgradeInfoText.setText(s2);
                            openDirectionText.setText(openReturnPrice);
                            openButton.setText(getString(R.string.live_renew_noble));
                            buttonAction = TYPE_RENEW;
                        } else {
                            // 低等级贵族升级时提示
                            SpannableString s2 = highlightExplain(openPrice);
                            upgradeInfoText.setText(s2);
                            openDirectionText.setText(openReturnPrice);
                            openButton.setText(getString(R.string.live_upgrade_noble));
                            buttonAction = TYPE_UPGRADE;
                        }
                    } else {
                        SpannableString s2 = highlightExplain(openPrice);
                        upgradeInfoText.setText(s2);
                        openDirectionText.setText(openReturnPrice);
                        openButton.setText(getString(R.string.live_open_noble));
                        buttonAction = TYPE_BUY;
                    }
                    break;
                case 2:
                    // 当前用户贵族信息
                    DataNoble currenUserNoble = userData.getUserNobleResp();
                    // With no tier data for a type 2 user, the texts and buttonAction stay as they
                    // were.
                    if (currenUserNoble != null) {
                        if (currenUserNoble.getLevel() > nobleData.getLevel()) {
                            /* 高等级贵族购买低等级贵族时提示 */
                            String yetNoblePrivilege =
                                    ResourceUtils.formatString(getString(
                                                    R.string.person_user_yet_noble_explain),
                                            currenUserNoble.getName());
                            SpannableString s2 = highlightExplain(yetNoblePrivilege);
                            upgradeInfoText.setText(s2);
                            openDirectionText.setText(getString(
                                    R.string.person_user_open_down_noble_explain));
                            openButton.setVisibility(View.GONE);
                        } else if (currenUserNoble.getLevel() == nobleData.getLevel()) {
                            /* 同等级贵族购买时提示 */
                            String renewTip =
                                    QuantityStrings.quantityStringInt(getContext(),
                                            R.plurals.person_user_noble_stale_dated,
                                            currenUserNoble.getRenewDay(),
                                            currenUserNoble.getName(),
                                            currenUserNoble.getRenewDay());
                            SpannableString s2 = highlightExplain(renewTip);
                            upgradeInfoText.setText(s2);
                            openDirectionText.setText(openReturnPrice);
                            openButton.setText(getString(R.string.live_renew_noble));
                            buttonAction = TYPE_RENEW;
                        } else {
                            // 低等级贵族升级提示
                            SpannableString s2 = highlightExplain(openPrice);
                            upgradeInfoText.setText(s2);
                            openDirectionText.setText(openReturnPrice);
                            openButton.setText(getString(R.string.live_upgrade_noble));
                            buttonAction = TYPE_UPGRADE;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_noble_privilege_layout, container, false);
        // Sizes are computed before initViews() because the grid item width and decoration depend
        // on them.
        itemSpacing = DensityUtils.dpToPx(getActivity(), 12.0F);
        paddingHorizontal = DensityUtils.dpToPx(getActivity(), 22.0F);
        // Adds 245 dp of top padding to the root view so the content starts below that offset.
        rootView.setPadding(0, DensityUtils.dpToPx(getActivity(), 245.0F), 0, 0);
        initViews(rootView);
        readArguments();
        return rootView;
    }

    @Override
    protected NoblePrivilegePresenter2 createPresenter() {
        return new NoblePrivilegePresenter2();
    }

    /**
     * Needs nobleData from the arguments, so it must be called after the content view is created;
     * the new response rebuilds the bottom bar for the new user.
     */
    public void setUserData(DataLogin userData) {
        this.userData = userData;
        getPresenter().requestPrivilege(nobleData.getNobleId());
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    public String getStatisticsPage() {
        return "member_and_noble";
    }

    @Override
    public void showPrivilege(DataMemberNoblePrivilege privilegeBean) {
        // Null or tier-less responses are ignored, leaving privilegeLoaded false so a later
        // visibility change requests again.
        if (privilegeBean == null || privilegeBean.getNobleResp() == null) {
            return;
        }
        privilegeLoaded = true;
        privilegeData = privilegeBean.getNobleResp();
        if (privilegeAdapter != null) {
            privilegeAdapter.setData(privilegeData.getUserNoblePrivilegeList());
        }
        privilegeCountText.setText(
                ResourceUtils.getStringFormatted(
                        R.string.person_noble_privilege,
                        privilegeData.getClassificationLightNum(),
                        privilegeData.getClassificationTotal()));
        // Runs after privilegeData is stored and the count is shown, so the bottom bar is rebuilt
        // on every successful response.
        updateBottomState();
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        return new com.ethanhua.skeleton.SkeletonConfig.Builder()
                .group((ViewGroup) rootView)
                .load(R.layout.person_skeleton_layout_noble_privilege)
                .build();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Purchase requests go to the hosting context only when it implements
        // NoblePurchaseListener; otherwise they are dropped.
        if (context != null && context instanceof NoblePurchaseListener) {
            purchaseListener = (NoblePurchaseListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens the gold usage page only after privileges have loaded and carry a non-empty
        // address.
        if (id == R.id.iv_noble_gold_use_explain) {
            if (privilegeData != null && !TextUtils.isEmpty(
                    privilegeData.getNobleGoldDirection())) {
                JumpUtils.openUrl(getContext(), privilegeData.getNobleGoldDirection());
            }
        } else if (id == R.id.cl_bottom_area) {
            // 单独控制bottomArea被点击时的响应
            if (openButton.getVisibility() == View.VISIBLE) {
                trackClickBuy();
                // Guests are tracked and told that consumption is blocked, then the method returns
                // before the purchase listener is called.
                if (ServiceLocator.getInstance().getAccountService().isGuest()) {
                    int orderType = 0;
                    if (buttonAction == TYPE_BUY || buttonAction == TYPE_UPGRADE) {
                        orderType = 88; //开通或升级贵族
                    } else if (buttonAction == TYPE_RENEW) {
                        orderType = 89;//续费贵族
                    }
                    TrackBuilder.create()
                            .setNobleId(nobleData.getNobleId())
                            .setOrderType(orderType)
                            .setMessage(1,
                                    2,
                                    this.getString(R.string.underage_ban_consumption))
                            .setStyle(2)
                            .show(getContext());
                    ToastUtils.show(this.getString(R.string.underage_ban_consumption));
                    return;
                }
                // Passes this tier, not the user's current tier, to the host.
                if (purchaseListener != null) {
                    purchaseListener.onOpenNobleRequested(nobleData);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the host reference means a late click cannot reach a destroyed host.
        if (purchaseListener != null) {
            purchaseListener = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Retries the request each time the fragment becomes visible until a usable result has
        // loaded.
        if (nobleData != null && isVisibleToUser && !privilegeLoaded) {
            getPresenter().requestPrivilege(nobleData.getNobleId());
        }
    }

    /**
     * Implemented by the hosting context to start the purchase flow for the chosen tier.
     */
    public interface NoblePurchaseListener {
        /**
         * 需求开通贵族
         *
         * @param dataNoble 贵族信息
         */
        void onOpenNobleRequested(DataNoble dataNoble);
    }
}

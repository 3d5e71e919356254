/*
 * Shows a horizontal row of goods tiles plus a pay button whose text and action depend on the
 * viewer's membership state. setData hides the section when the partition or its goods list is
 * missing or empty. Otherwise it stores the partition and login, rebuilds up to ten
 * PersonNoblePeripheralGoodsItemView tiles with edge and gap margins, and sets the button text.
 * resolveButtonState drives both the label and, again at tap time, the pay action, so the two
 * agree while the stored login and partition stay unchanged.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.radio.DataRadioDramaSurround;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionResp;

import java.util.ArrayList;
import java.util.HashMap;

import listener.ViewClickListener;
import userparams.UserParamsHelper;

public class PersonNoblePeripheralGoodsView extends ConstraintLayout {

    private LinearLayout containerView;
    private TextView titleView;
    private static final int SECTION_PADDING_DP = 12;
    private static final int ITEM_WIDTH_DP = 108;
    private static final int ITEM_GAP_DP = 9;
    /**
     * Tile margins: 12dp before the first tile, 9dp after every tile but the last, and 12dp after
     * the last.
     */
    private int firstItemLeftMarginPx;
    private int itemWidthPx;
    private Button payButton;
    private static final int MAX_ITEM_COUNT = 10;
    private static final int EDGE_MARGIN_DP = 12;
    private int lastItemRightMarginPx;
    private int itemRightMarginPx;
    private DataMemberPartitionResp partitionResp;
    private DataLogin login;
    private NobleActionListener actionExecutor;

    public static final int STATE_NONE = 0;

    /**
     * Results of resolveButtonState; both the button label and the pay action switch on these
     * values.
     */
    public static final int STATE_NOBLE = 2;
    public static final int STATE_NOT_MEMBER = 3;
    public static final int STATE_YEAR_WITH_TICKETS = 4;
    public static final int STATE_YEAR_NO_TICKETS = 5;
    public static final int STATE_MEMBER_NOT_YEAR = 6;

    public PersonNoblePeripheralGoodsView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PersonNoblePeripheralGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonNoblePeripheralGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Creates a tile, fills it, and appends it at the item width with wrap height. The returned
     * view carries these LinearLayout params, which setData then adjusts for margins.
     */
    private View addGoodsItem(DataRadioDramaSurround item, DataLogin login) {
        PersonNoblePeripheralGoodsItemView itemView = new PersonNoblePeripheralGoodsItemView(getContext());
        itemView.setData(item, login);
        LinearLayout.LayoutParams itemViewLayoutParams = new LinearLayout.LayoutParams(itemWidthPx, LayoutParams.WRAP_CONTENT);
        containerView.addView(itemView, itemViewLayoutParams);
        return itemView;
    }

    /**
     * Returns an empty label when context or resources are missing. The with-tickets label formats
     * getQiGuMiCoupon() into its pattern. partitionResp cannot be null there, because that state
     * is reached only after a positive count was read from it.
     */
    private String buildPayButtonText(DataMemberPartitionResp partitionResp, DataLogin login) {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        Resources resources = getContext().getResources();
        if (resources == null) {
            return "";
        }
        String result = "";
        int state = resolveButtonState(login,partitionResp);
        if (state == STATE_NOBLE) {//是贵族、
            result = resources.getString(R.string.person_noble_goods_button_noble);
        } else if (state == STATE_NOT_MEMBER) {//非会员、
            result = resources.getString(R.string.person_noble_goods_button_not_member);
        } else if (state == STATE_YEAR_WITH_TICKETS) {//常年有券
            result = String.format(resources.getString(R.string.person_noble_goods_button_year_with_tickets), partitionResp.getQiGuMiCoupon());
        } else if (state == STATE_YEAR_NO_TICKETS) {//常年且暂无奇谷券
            result = resources.getString(R.string.person_noble_goods_button_year_no_tickets);
        } else if (state == STATE_MEMBER_NOT_YEAR) {//会员但非常年
            result = resources.getString(R.string.person_noble_goods_button_member_not_year);
        }
        return result;
    }

    /**
     * 根据用户身份、会员、VIP账号混合场景解析按钮状态
     */
    private int resolveButtonState(DataLogin login, DataMemberPartitionResp partitionResp) {
        // The checks run in a fixed order. No login means not a member. A privilege memberType of
        // 1 wins over the noble and KVip flags, then noble is checked, then KVip. For example, a
        // memberType 1 login that is also noble yields STATE_YEAR_NO_TICKETS with 0 coupons and
        // STATE_YEAR_WITH_TICKETS with 2.
        if (login == null) {
            return STATE_NOT_MEMBER;
        }
        // A null partition counts as zero coupons, so a memberType 1 user then lands on the
        // no-tickets state.
        int qiGuMiCoupon = 0;
        if (partitionResp != null) {
            qiGuMiCoupon = partitionResp.getQiGuMiCoupon();
        }
        if (login.getPrivilegeResp() != null
                && login.getPrivilegeResp().getMemberType() == 1) {
            if (qiGuMiCoupon > 0) {
                return STATE_YEAR_WITH_TICKETS;
            }
            return STATE_YEAR_NO_TICKETS;
        }
        if (login.isNobleUser()) {
            return STATE_NOBLE;
        }
        if (login.isKVipUser()) {
            return STATE_MEMBER_NOT_YEAR;
        }
        return STATE_NOT_MEMBER;
    }

    private void openButtonUrl() {
        if (partitionResp != null) {
            JumpUtils.openScheme(getContext(), partitionResp.getButtonUrl());
        }
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_person_noble_periferal, this, true);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(0, DensityUtils.dip2px(context, 10f), 0, DensityUtils.dip2px(context, 20f));
        ViewClickListener clickListener = new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Taps on either target are ignored until setData has stored a partition.
                if (partitionResp == null) {
                    return;
                }
                int id = v.getId();
                if (id == R.id.more_text) {
                    handleMoreClick();
                } else if (id == R.id.bottom_pay) {
                    handlePayClick();
                }
            }
        };
        titleView = view.findViewById(R.id.title);
        containerView = view.findViewById(R.id.container);
        payButton = view.findViewById(R.id.bottom_pay);
        payButton.setOnClickListener(clickListener);
        itemRightMarginPx = DensityUtils.dip2px(getContext(), ITEM_GAP_DP);
        itemWidthPx = DensityUtils.dip2px(getContext(), ITEM_WIDTH_DP);
        View moreText = findViewById(R.id.more_text);
        moreText.setOnClickListener(clickListener);
        firstItemLeftMarginPx = DensityUtils.dip2px(context, EDGE_MARGIN_DP);
        lastItemRightMarginPx = DensityUtils.dip2px(context, SECTION_PADDING_DP);
    }

    /**
     * The state is resolved again from the stored login and partition, so it matches the label set
     * by the last setData. Only the with-tickets state opens the partition URL and reports a
     * coupon click. Every other state resolveButtonState can return asks the listener for level 3,
     * and nothing happens when no listener is set.
     */
    private void handlePayClick() {
        int state = resolveButtonState(login, partitionResp);
        if (state == STATE_YEAR_WITH_TICKETS) {
            openButtonUrl();
            trackMyGoodsCouponClick();
        } else if (state == STATE_NOBLE || state == STATE_NOT_MEMBER || state == STATE_YEAR_NO_TICKETS || state == STATE_MEMBER_NOT_YEAR){
            if (actionExecutor != null) {
                actionExecutor.onLevelSelected(3);
            }
        }
    }

    /**
     * Opens the same partition URL as the with-tickets pay state but reports a separate view-more
     * event.
     */
    private void handleMoreClick() {
        openButtonUrl();
        trackViewMoreClick();
    }

    private void trackMyGoodsCouponClick() {
        final HashMap<String, String> commonParams =
                UserParamsHelper.buildUserParams(login);
        Analytics
                .getInstance()
                .newEvent(getContext(), "consume", "click_my_goods_coupon")
                .setType("1")
                .setParams(commonParams)
                .report();
    }

    private void trackViewMoreClick() {
        final HashMap<String, String> commonParams =
                UserParamsHelper.buildUserParams(login);
        Analytics
                .getInstance()
                .newEvent(getContext(), "consume", "click_view_more_goods")
                .setType("1")
                .setParams(commonParams)
                .report();
    }

    private void updatePayButton(DataMemberPartitionResp partitionResp, DataLogin login) {
        String text =  buildPayButtonText(partitionResp, login);
        payButton.setText(text);
    }

    public void setActionExecutor(NobleActionListener executor) {
        actionExecutor = executor;
    }

    /**
     * Requires existing layout params, since every path writes getLayoutParams().height; hidden
     * sections use height 0 plus GONE. The hide paths leave the previously stored partition and
     * login in place.
     */
    public void setData(DataMemberPartitionResp dataMemberPartitionResp, DataLogin login) {
        if (dataMemberPartitionResp == null) {
            getLayoutParams().height = 0;
            setVisibility(View.GONE);
            return;
        }
        if (dataMemberPartitionResp.getShopGoodsRespList() == null || dataMemberPartitionResp.getShopGoodsRespList().size() <= 0) {
            //无商品时隐藏
            getLayoutParams().height = 0;
            setVisibility(View.GONE);
            return;
        }
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        setVisibility(View.VISIBLE);

        // Old tiles are removed first, so each call replaces the row.
        containerView.removeAllViews();
        partitionResp = dataMemberPartitionResp;
        this.login = login;
        titleView.setText(dataMemberPartitionResp.getTitle());
        ArrayList<DataRadioDramaSurround> dataRadioDramaSurroundList = dataMemberPartitionResp.getShopGoodsRespList();
        containerView.setVisibility(VISIBLE);
        // At most ten tiles are built. With three goods, tile 0 gets 12dp left and 9dp right, tile
        // 1 gets 9dp right, and tile 2 gets 12dp right. With one good, the single tile is both
        // first and last, so it gets 12dp on both sides.
        final int size = Math.min(dataRadioDramaSurroundList.size(), MAX_ITEM_COUNT);
        for (int i = 0; i < size; i++) {
            View item = addGoodsItem(dataRadioDramaSurroundList.get(i), login);
             LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item.getLayoutParams();
             if (i == 0) {
                 layoutParams.leftMargin = firstItemLeftMarginPx;
             }
             if (i < size - 1) {
                 layoutParams.rightMargin = itemRightMarginPx;
             } else {
                 layoutParams.rightMargin = lastItemRightMarginPx;
             }
        }
        // The label is computed last, from the same partition and login just stored for
        // handlePayClick.
        updatePayButton(dataMemberPartitionResp, login);
    }
}

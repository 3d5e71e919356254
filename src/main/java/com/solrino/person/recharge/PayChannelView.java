/*
 * Lets the user choose between two payment rows and reports the chosen channel code, ALI_CHANNEL
 * or WECHAT_CHANNEL, to a listener after each selection. The constructor inflates the rows, hides
 * the wechat row when that app is absent and selects ALI_CHANNEL. updateChannels can later reorder
 * the rows and pick a default, but only until the user has tapped a row. Promotional market info
 * is kept as a tag on marketText and read back by getMarketInfo.
 */
package com.solrino.person.recharge;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.ServiceLocator;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.person.R2;
import com.solrino.person.helper.PersonHelper;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.sharedbox.ext.DimensionExtKt;
import com.solrino.sharedbox.ext.ViewExtKt;

import analytics.AnalyticsHelper;

public class PayChannelView extends LinearLayout implements View.OnClickListener {

    /**
     * These are channel codes, returned by getChoosePayChannel and sent to the listener; they are
     * not row positions.
     */
    public static final int ALI_CHANNEL = 1;
    public static final int WECHAT_CHANNEL = 7;

    private RelativeLayout wechatLayout;
    private RelativeLayout aliLayout;
    private ImageView wechatIcon;
    private ImageView aliIcon;
    private ImageView wechatChoose;
    private ImageView aliChoose;
    private TextView wechatText;
    private TextView aliText;
    private TextView marketText;

    private int choosePayChannel;
    /**
     * Stays 0 until a row is tapped; after that, updateChannels returns at once, so later
     * refreshes cannot override the user's choice.
     */
    private int userSelectedChannel = 0;
    /**
     * A row position, 0 for the ali row on top and 1 for the wechat row on top, which is passed to
     * getTabIdAt; it is not a channel code.
     */
    private int effectiveChannel;
    /**
     * Picks the analytics event names in onClick: 1 and 0 each have their own pair, and any other
     * value logs nothing.
     */
    private int payScene;

    /**
     * Still null while the constructor runs, so its initial selectAlipay notifies no one.
     */
    private OnPayChannelChangeListener channelChangeListener;

    public interface OnPayChannelChangeListener{
        void onPayChannelChanged(int channel);
    }

    private void bindViews(View v) {
        setOrientation(VERTICAL);
        wechatLayout = v.findViewById(R2.Id.rl_wechat_pay_channel);
        wechatIcon = v.findViewById(R2.Id.iv_wechat_pay_icon);
        // The icons are marked selected once and never cleared; only the choose marks toggle
        // between the rows.
        wechatIcon.setSelected(true);
        wechatChoose = v.findViewById(R2.Id.iv_wechat_pay_choose);
        wechatText = v.findViewById(R2.Id.tv_wechat_pay_text);

        aliLayout = v.findViewById(R2.Id.rl_ali_pay_channel);
        aliIcon = v.findViewById(R2.Id.iv_ali_pay_icon);
        aliIcon.setSelected(true);
        aliChoose = v.findViewById(R2.Id.iv_ali_choose);
        aliText = v.findViewById(R2.Id.tv_ali_pay_text);
        marketText = v.findViewById(R2.Id.tv_ali_market);

        wechatLayout.setOnClickListener(this);
        aliLayout.setOnClickListener(this);
    }

    public PayChannelView(Context context) {
        this(context, null);
    }

    public PayChannelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View v = LayoutInflater.from(context).inflate(R2.Layout2.pay_channel_choose_layout, this, true);
        bindViews(v);

        // If wechat is missing, its row is gone and only the ali row can be tapped.
        boolean isWechatEnable = ServiceLocator.getInstance().getCommonService().isWechatInstalled(getContext());
        ViewExtKt.setVisibleOrGone(wechatLayout, isWechatEnable);
        selectAlipay();
        effectiveChannel = 0;

    }

    /**
     * Gives the child at index 0 a zero top margin and every other visible child an 8dp gap. Gone
     * children are skipped, but the index still counts them, so margins follow child position, not
     * visible order.
     */
    private void updateMargins() {
        int childCount = this.getChildCount();

        if (childCount <= 0) {
            return;
        }

        int gap = DimensionExtKt.dpIntToPx(8);

        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            if (child == null || ViewExtKt.isGone(child)) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                // A first child that already has no margin is left alone, which skips an extra
                // setLayoutParams call.
                if (mlp.topMargin == 0 && i == 0) {
                    continue;
                }

                mlp.topMargin = i == 0 ? 0 : gap;
                child.setLayoutParams(mlp);
            }

        }

    }

    private void moveToTop(View view) {
        if (view == null) {
            return;
        }

        int index = this.indexOfChild(view);
        // index is -1 when the view is not a child and 0 when it is already first; both leave the
        // layout unchanged.
        if (index <= 0) {
            return;
        }

        this.removeView(view);
        this.addView(view, 0);
    }

    public void selectAlipay() {
        choosePayChannel = ALI_CHANNEL;
        wechatChoose.setSelected(false);
        aliChoose.setSelected(true);

        if (channelChangeListener != null) {
            channelChangeListener.onPayChannelChanged(choosePayChannel);
        }
    }

    public void selectWechat() {
        choosePayChannel = WECHAT_CHANNEL;
        aliChoose.setSelected(false);
        wechatChoose.setSelected(true);
        if (channelChangeListener != null) {
            channelChangeListener.onPayChannelChanged(choosePayChannel);
        }
    }

    public DataPayMarketInfo getMarketInfo(int channel) {
        // Only ALI_CHANNEL carries market info; any other channel, or no stored tag, gives null.
        if (channel == ALI_CHANNEL && marketText != null) {
            Object data = marketText.getTag(R2.Id.person_pay_market_data);
            if (data instanceof DataPayMarketInfo) {
                return ((DataPayMarketInfo) (data));
            }
        }
        return null;
    }

    public void setMarketInfo(DataPayMarketInfo dataPayMarketInfo) {
        if (marketText == null) {
            return;
        }
        String text = null;
        if (dataPayMarketInfo != null) {
            text = dataPayMarketInfo.getContent();
        }

        // Null info or empty content hides the text. The tag is still overwritten, so info with
        // empty content is returned by getMarketInfo even while it is hidden.
        if (!TextUtils.isEmpty(text)) {
            marketText.setVisibility(VISIBLE);
        } else {
            marketText.setVisibility(GONE);
        }
        marketText.setText(text);
        marketText.setTag(R2.Id.person_pay_market_data, dataPayMarketInfo);
    }


    public int getChoosePayChannel() {
        return choosePayChannel;
    }


    /**
     * Picks the default row order and channel whenever the rows are refreshed, unless the user has
     * already chosen one.
     */
    public void updateChannels(RechargeAdapter.RechargeActionListener listener) {
        if (userSelectedChannel != 0) {
            return;
        }

        boolean isWechatEnable = ServiceLocator.getInstance().getCommonService().isWechatInstalled(getContext());
        boolean isAlipayConfigWeight = DeviceUtils.isAppInstalled(getContext(),
                "com.eg.android.AlipayGphone");
        // Rows are reordered only when both apps are installed. If only wechat is installed, the
        // else branch still selects ALI_CHANNEL.
        if (isWechatEnable && isAlipayConfigWeight) {
            boolean shouldShowWechatFirst =
                    PersonHelper.isWechatFirst();
            if (shouldShowWechatFirst) {
                moveToTop(wechatLayout);
                effectiveChannel = 1;
            } else {
                moveToTop(aliLayout);
                effectiveChannel = 0;
            }
            updateMargins();
        } else {
            effectiveChannel = 0;
        }

        if (effectiveChannel == 1) {
            selectWechat();
        } else {
            selectAlipay();
        }
        if (listener != null) {
            // The listener receives the row position, 0 or 1, not the channel code.
            listener.getTabIdAt(effectiveChannel);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap selects its channel, records it in userSelectedChannel so updateChannels stops
        // changing it, and then logs the event for the current payScene.
        if (v.getId() == R2.Id.rl_wechat_pay_channel) {
            selectWechat();
            userSelectedChannel = WECHAT_CHANNEL;
            if (payScene == 1) {
                AnalyticsHelper.onEvent(this.getContext(),
                        "click_liveroom_gift_recharge_wechatapp_recharge");
            } else if (payScene == 0) {
                AnalyticsHelper.onEvent(this.getContext(), "click_myresume_mygold_wechatapp_recharge");

            }
        } else if (v.getId() == R2.Id.rl_ali_pay_channel) {
            selectAlipay();
            userSelectedChannel = ALI_CHANNEL;
            if (payScene == 1) {
                AnalyticsHelper.onEvent(this.getContext(),
                        "click_liveroom_gift_recharge_alipay_recharge");
            } else if (payScene == 0) {
                AnalyticsHelper.onEvent(this.getContext(), "click_myresume_mygold_alipay_recharge");

            }
        }
    }
}

/*
 * A vertical LinearLayout offering WeChat and Alipay rows for picking a payment channel. The
 * constructor reads the is_dark_mode attribute and, only when WeChat is installed, inflates both
 * rows in the order PersonHelper.isWechatFirst gives, styles them, and wires their clicks to this
 * view. It then selects WeChat or Alipay from the stored default channel. A click changes the
 * selection and reports the chosen code to the listener. The Alipay row can also show a marketing
 * text, and the DataPayMarketInfo behind it is kept as a view tag so getMarketInfo can return it
 * later.
 */
package com.solrino.person.recharge;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ServiceLocator;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.person.R;
import com.solrino.person.helper.PersonHelper;
import com.solrino.person.network.data.DataPayMarketInfo;

/**
 * 支持配置样式和常用支付渠道
 */
public class ConfigurablePayChannelView extends LinearLayout implements View.OnClickListener {
    /**
     * Codes returned by getChoosePayChannel and passed to onChannelChanged; neither has any other
     * meaning inside this class.
     */
    public static final int CHANNEL_ALIPAY = 1;
    public static final int CHANNEL_WECHAT = 7;

    private TextView aliMarketText;
    private ImageView aliChooseIcon;
    private ImageView wechatChooseIcon;
    private View aliPayView;
    private int chosenChannel;
    /**
     * -1 until initChannels stores the value from PersonHelper.getDefaultPayChannel.
     */
    private int defaultChannel = -1;

    private PayChannelChangedListener payChannelCallback;

    public ConfigurablePayChannelView(Context context) {
        this(context, null);
    }

    public ConfigurablePayChannelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfigurablePayChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The typed array is read and recycled at once, since only the dark-mode flag is needed.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ConfigurablePayChannelView);
        boolean isDarkStyle = ta.getBoolean(R.styleable.ConfigurablePayChannelView_is_dark_mode, false);
        ta.recycle();

        initChannels(context, isDarkStyle);
    }

    /**
     * A null view is skipped; params set here give each row a 46dp height.
     */
    private void addChannelView(View v, LinearLayout.LayoutParams params) {
        if (v == null) {
            return;
        }
        if (params != null) {
            v.setLayoutParams(params);
        }
        addView(v);
    }

    private void initChannelViews(Context context, boolean isDarkStyle) {
        // Both rows share this one LayoutParams object.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, 46.0F));
        // Inflated with attachToRoot false so addChannelView decides the order in which the rows
        // are added.
        View wechatPayView = LayoutInflater.from(context).inflate(R.layout.wechat_pay_layout, this, false);
        aliPayView = LayoutInflater.from(context).inflate(R.layout.ali_pay_layout, this, false);
        if (aliPayView != null) {
            aliMarketText = aliPayView.findViewById(R.id.tv_ali_market);
        }
        // The rows are added in this order, so which one appears on top depends on
        // PersonHelper.isWechatFirst.
        if (PersonHelper.isWechatFirst()) {
            addChannelView(wechatPayView, layoutParams);
            addChannelView(aliPayView, layoutParams);
        } else {
            addChannelView(aliPayView, layoutParams);
            addChannelView(wechatPayView, layoutParams);
        }
        // These lookups search this view's children, so they only succeed after both rows have
        // been added above.
        wechatChooseIcon = findViewById(R.id.iv_wechat_pay_choose);
        if (wechatChooseIcon != null) {
            wechatChooseIcon.setBackgroundResource(isDarkStyle ? R.drawable.selector_pay_channel_check_black
                    : R.drawable.selector_pay_channel_check_white);
        }
        TextView wechatText = findViewById(R.id.tv_wechat_pay_text);
        if (wechatText != null) {
            wechatText.setTextColor(isDarkStyle ? ResourceUtils2.getColor(R.color.person_color_dark_pay_channel)
                    : ResourceUtils2.getColor(R.color.black));
        }
        View wechatView = findViewById(R.id.rl_wechat_pay_channel);
        if (wechatView != null) {
            wechatView.setOnClickListener(this);
        }
        aliChooseIcon = findViewById(R.id.iv_ali_choose);
        if (aliChooseIcon != null) {
            aliChooseIcon.setBackgroundResource(isDarkStyle ? R.drawable.selector_pay_channel_check_black
                    : R.drawable.selector_pay_channel_check_white);
        }
        TextView aliText = findViewById(R.id.tv_ali_pay_text);
        if (aliText != null) {
            aliText.setTextColor(isDarkStyle ? ResourceUtils2.getColor(R.color.person_color_dark_pay_channel)
                    : ResourceUtils2.getColor(R.color.black));
        }
        View aliView = findViewById(R.id.rl_ali_pay_channel);
        if (aliView != null) {
            aliView.setOnClickListener(this);
        }

    }

    private void initChannels(Context context, boolean isDarkStyle) {
        boolean wechatInstalled = ServiceLocator
                .getInstance()
                .getCommonService()
                .isWechatInstalled(getContext());
        // Without WeChat no rows are added, every view field stays null, the select methods only
        // record chosenChannel, setMarketInfo does nothing and getMarketInfo returns null.
        if (wechatInstalled) {
            initChannelViews(context, isDarkStyle);
        }
        defaultChannel = PersonHelper.getDefaultPayChannel(getContext());
        // A stored value of 1 selects WeChat, so chosenChannel becomes 7; any other value,
        // including -1, selects Alipay with chosenChannel 1.
        if (defaultChannel == 1) {
            selectWechatPay();
        } else {
            selectAliPay();
        }
        if (payChannelCallback != null) {
            payChannelCallback.onDefaultChannel(defaultChannel);
        }
    }

    /**
     * Selecting in code updates the icons but never calls the listener; only onClick notifies it.
     */
    public void selectAliPay() {
        this.chosenChannel = CHANNEL_ALIPAY;
        if (wechatChooseIcon != null) {
            wechatChooseIcon.setSelected(false);
        }
        if (aliChooseIcon != null) {
            aliChooseIcon.setSelected(true);
        }
    }

    public void selectWechatPay() {
        this.chosenChannel = CHANNEL_WECHAT;
        if (wechatChooseIcon != null) {
            wechatChooseIcon.setSelected(true);
        }
        if (aliChooseIcon != null) {
            aliChooseIcon.setSelected(false);
        }
    }

    /**
     * Only the Alipay channel carries market info; any other channel, or a missing text view,
     * gives null.
     */
    public DataPayMarketInfo getMarketInfo(int channel) {
        DataPayMarketInfo info = null;
        if (channel == CHANNEL_ALIPAY && aliMarketText != null) {
            Object infoObj = aliMarketText.getTag(R.id.person_pay_market_data);
            if (infoObj instanceof DataPayMarketInfo) {
                info = (DataPayMarketInfo) infoObj;
            }
        }
        return info;
    }

    /**
     * Null info or empty content hides the text, but the info object is still stored in the tag,
     * so getMarketInfo(CHANNEL_ALIPAY) can return an object whose content is empty.
     */
    public void setMarketInfo(DataPayMarketInfo info) {
        if (aliMarketText == null) {
            return;
        }
        String displayText = info != null ? info.getContent() : null;
        boolean hasMarketInfo = !TextUtils.isEmpty(displayText);
        if (hasMarketInfo) {
            aliMarketText.setVisibility(View.VISIBLE);
        } else {
            aliMarketText.setVisibility(View.GONE);
        }
        aliMarketText.setText(displayText);
        aliMarketText.setTag(R.id.person_pay_market_data, info);
    }

    public int getChoosePayChannel() {
        return chosenChannel;
    }

    public int getDefaultChannel() {
        // Returns the raw stored value, not one of the CHANNEL_ codes; for example 1 here means
        // WeChat, while getChoosePayChannel reports 7.
        return defaultChannel;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_wechat_pay_channel) {
            selectWechatPay();
        } else if (id == R.id.rl_ali_pay_channel) {
            selectAliPay();
        }
        if (payChannelCallback != null) {
            payChannelCallback.onChannelChanged(chosenChannel);
        }
    }

    public void setOnPayChannelChangedCallback(PayChannelChangedListener callback) {
        payChannelCallback = callback;
    }

    /**
     * onDefaultChannel receives the raw stored default, and onChannelChanged receives a CHANNEL_
     * code.
     */
    public interface PayChannelChangedListener {
        void onDefaultChannel(int selectedChannel);

        void onChannelChanged(int selectedChannel);
    }

}

/*
 * A compound view that inflates a payment-method picker with WeChat and Alipay rows and records
 * the picked one as an integer channel code. The constructors inflate the layout into this view
 * and hand it to initView, which binds the child views, wires both rows to this view's click
 * handler, hides the WeChat row and preselects Alipay. onClick routes row taps to chooseWechatPay
 * or chooseAlipay. Each of these stores its code in payChannel and flips the selected state and
 * text color of both rows' views, and callers read the current choice through getChoosePayChannel.
 */
package com.belvazo.novels.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.belvazo.novels.R;
import com.solrino.login.wechat.WechatSDKManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 功能: 支付选项
 */
public final class PayChannelView extends LinearLayoutCompat implements View.OnClickListener {
    /**
     * Child views are bound once in initView; the choose methods need all six icon and text views
     * to be found, otherwise they throw an exception naming the first missing one.
     */
    private AppCompatTextView tvPayTitle;
    private LinearLayoutCompat llWeChatPay;
    private AppCompatImageView ivWeChat;
    private AppCompatTextView tvWeChat;
    private AppCompatImageView ivWeChatSelect;
    private LinearLayoutCompat llAliPay;
    private AppCompatImageView ivAliPay;
    private AppCompatTextView tvAliPay;
    private AppCompatImageView ivAliPaySelect;
    /**
     * Current channel code: 7 after chooseAlipay, 8 after chooseWechatPay. It starts at 0, but
     * initView sets it to 7 before the constructor returns.
     */
    private int payChannel;

    /**
     * Asks the WeChat SDK manager's API object whether the WeChat app is installed; a null context
     * or a null API object yields false instead of an exception.
     */
    private boolean checkWechatInstalled(Context context) {
        if (context == null) {
            return false;
        }
        IWXAPI iwxapi = WechatSDKManager.Companion.getInstance().getWxApi(context);
        if (iwxapi == null) {
            return false;
        }
        return iwxapi.isWXAppInstalled();
    }

    /**
     * Binds every child view by id from the inflated layout, then wires clicks and sets the
     * initial state; a missing row or WeChat label makes it throw an exception naming that field.
     */
    private void initView(View view) {
        this.tvPayTitle = view.findViewById(R.id.tv_pay_title);
        this.llWeChatPay = view.findViewById(R.id.ll_wechat_pay);
        this.ivWeChat = view.findViewById(R.id.iv_wechat);
        this.tvWeChat = view.findViewById(R.id.tv_wechat);
        this.ivWeChatSelect = view.findViewById(R.id.iv_wechat_select);
        this.llAliPay = view.findViewById(R.id.ll_alipay);
        this.ivAliPay = view.findViewById(R.id.iv_alipay);
        this.tvAliPay = view.findViewById(R.id.tv_alipay);
        this.ivAliPaySelect = view.findViewById(R.id.iv_alipay_select);
        // Both rows share this view as their click listener, so onClick has to tell them apart by
        // view id.
        LinearLayoutCompat linearLayoutCompat = this.llWeChatPay;
        if (linearLayoutCompat != null) {
            linearLayoutCompat.setOnClickListener(this);
            LinearLayoutCompat linearLayoutCompat2 = this.llAliPay;
            if (linearLayoutCompat2 != null) {
                linearLayoutCompat2.setOnClickListener(this);
                AppCompatTextView appCompatTextView = this.tvWeChat;
                if (appCompatTextView != null) {
                    // The WeChat label and the whole WeChat row are hidden unconditionally,
                    // leaving Alipay as the only visible choice, so chooseAlipay runs next to give
                    // it the selected look.
                    appCompatTextView.setVisibility(View.GONE);
                    LinearLayoutCompat linearLayoutCompat3 = this.llWeChatPay;
                    if (linearLayoutCompat3 != null) {
                        linearLayoutCompat3.setVisibility(View.GONE);
                        chooseAlipay();
                        this.payChannel = 7;
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("llWeChatPay");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tvWeChat");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("llAliPay");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("llWeChatPay");
        throw null;
    }

    /**
     * Marks Alipay as chosen: payChannel becomes 7, the WeChat icon and check mark are deselected
     * with the plain text color, and the Alipay ones are selected with the highlight color. Views
     * are checked in order and the first missing one throws, so payChannel may already have
     * changed when that happens.
     */
    public final void chooseAlipay() {
        this.payChannel = 7;
        AppCompatImageView ivWeChat = this.ivWeChat;
        if (ivWeChat != null) {
            ivWeChat.setSelected(false);
            AppCompatImageView ivWeChatSelect = this.ivWeChatSelect;
            if (ivWeChatSelect != null) {
                ivWeChatSelect.setSelected(false);
                AppCompatTextView tvWeChat = this.tvWeChat;
                if (tvWeChat != null) {
                    tvWeChat.setTextColor(getResources().getColor(R.color.color_text));
                    AppCompatImageView ivAliPay = this.ivAliPay;
                    if (ivAliPay != null) {
                        ivAliPay.setSelected(true);
                        AppCompatImageView ivAliPaySelect = this.ivAliPaySelect;
                        if (ivAliPaySelect != null) {
                            ivAliPaySelect.setSelected(true);
                            AppCompatTextView tvAliPay = this.tvAliPay;
                            if (tvAliPay != null) {
                                tvAliPay.setTextColor(getResources().getColor(R.color.color_47AAF8));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvAliPay");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("ivAliPaySelect");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivAliPay");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvWeChat");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ivWeChatSelect");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ivWeChat");
            throw null;
        }
    }

    /**
     * Mirror of chooseAlipay: payChannel becomes 8, the Alipay views are cleared and the WeChat
     * views highlighted, with the same order of checks and the same partial-update behaviour on a
     * missing view.
     */
    public final void chooseWechatPay() {
        this.payChannel = 8;
        AppCompatImageView ivAliPay = this.ivAliPay;
        if (ivAliPay != null) {
            ivAliPay.setSelected(false);
            AppCompatImageView ivAliPaySelect = this.ivAliPaySelect;
            if (ivAliPaySelect != null) {
                ivAliPaySelect.setSelected(false);
                AppCompatTextView tvAliPay = this.tvAliPay;
                if (tvAliPay != null) {
                    tvAliPay.setTextColor(getResources().getColor(R.color.color_text));
                    AppCompatImageView ivWeChat = this.ivWeChat;
                    if (ivWeChat != null) {
                        ivWeChat.setSelected(true);
                        AppCompatImageView ivWeChatSelect = this.ivWeChatSelect;
                        if (ivWeChatSelect != null) {
                            ivWeChatSelect.setSelected(true);
                            AppCompatTextView tvWeChat = this.tvWeChat;
                            if (tvWeChat != null) {
                                tvWeChat.setTextColor(getResources().getColor(R.color.color_47AAF8));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvWeChat");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("ivWeChatSelect");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivWeChat");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvAliPay");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ivAliPaySelect");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ivAliPay");
            throw null;
        }
    }

    /**
     * Returns the last stored code without checking which row is visible; after construction it is
     * 7 until a row tap or a choose call changes it.
     */
    public final int getChoosePayChannel() {
        return this.payChannel;
    }

    /**
     * Taps from any other view id, or a null view, are ignored and leave payChannel unchanged.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(@Nullable View v) {
        Integer num;
        if (v == null) {
            num = null;
        } else {
            num = Integer.valueOf(v.getId());
        }
        if (num != null && num.intValue() == R.id.ll_wechat_pay) {
            chooseWechatPay();
        } else if (num != null && num.intValue() == R.id.ll_alipay) {
            chooseAlipay();
        }
    }

    /**
     * Code-only constructor: through the mask constructor, mask 6 sets bits 2 and 4, so attrs
     * becomes null and defStyleAttr becomes 0.
     */
    @JvmOverloads
    public PayChannelView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    /**
     * Constructor used when inflating from XML; mask 4 replaces only defStyleAttr with 0 and keeps
     * the given attrs.
     */
    @JvmOverloads
    public PayChannelView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    @JvmOverloads
    public PayChannelView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // View.inflate with this view as root attaches the view_pay_channel children to this
        // layout and returns this view, so initView searches this view's own subtree.
        initView(View.inflate(context, R.layout.view_pay_channel, this));
    }

    /**
     * Fills in defaults by bit: bit 2 set makes attrs null and bit 4 set makes defStyleAttr 0, so
     * mask 6 yields (context, null, 0).
     */
    public PayChannelView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}

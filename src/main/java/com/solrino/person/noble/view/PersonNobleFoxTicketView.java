/*
 * Shows the fox-ticket section. setData hides the section when the member partition or its coupon
 * partition is missing. Otherwise it fills the title, a styled coupon-count line and the pay
 * button text, and loads a background image sized from the server dimensions or a 351:137 default.
 * It also stores a guide URL and a scheme, which the three click targets wired in initView later
 * forward to the NobleActionListener. Clicks before setData pass null for those strings, and
 * clicks before setActionExecutor are dropped.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.route.RouteManager;
import com.solrino.person.R;
import com.solrino.person.network.data.DataCouponPartitionResp;
import com.solrino.person.network.data.DataMemberPartitionResp;

import listener.ViewClickListener;

/**
 * 狐狐券分区View
 */
public class PersonNobleFoxTicketView extends ConstraintLayout {

    private ImageView backgroundView;
    private TextView ticketsAmountView;
    private Button payButton;
    private TextView titleView;
    private NobleActionListener actionExecutor;
    /** 按钮跳转链接*/
    private String buttonUrl;
    /** 奇谷米跳转*/
    private String qiGuMiScheme;
    /** 宽度定义 */
    private static final int DEFAULT_WIDTH_DP = 351;
    /** 高度定义 */
    private static final int DEFAULT_HEIGHT_DP = 137;
    /** 提示文字大小sp */
    private static final int TIP_TEXT_SIZE_SP = 12;
    /** 默认宽度px */
    private int defaultWidthPx;
    /** 默认高度px */
    private int defaultHeightPx;
    /** 点击区域*/
    private View clickRangeView;

    public PersonNobleFoxTicketView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PersonNobleFoxTicketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonNobleFoxTicketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns this ConstraintLayout itself, so the params and
        // padding set on the next lines apply to the whole section.
        View view = LayoutInflater.from(context).inflate(R.layout.item_person_noble_fox_ticket, this, true);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(0, DensityUtils.dip2px(context, 10f), 0, DensityUtils.dip2px(context, 20f));
        defaultWidthPx = DensityUtils.dip2px(context, DEFAULT_WIDTH_DP);
        defaultHeightPx = DensityUtils.dip2px(context, DEFAULT_HEIGHT_DP);
        backgroundView = view.findViewById(R.id.fox_background);
        ticketsAmountView = view.findViewById(R.id.fox_tickets_ammount);
        payButton = view.findViewById(R.id.fox_bottom_pay);
        titleView = view.findViewById(R.id.title);
        View instructionsUse = view.findViewById(R.id.tv_instructions_use);
        // In limited mode the instructions entry is hidden but still gets the listener below; a
        // GONE view receives no taps.
        if(RouteManager.getInstance().isLimitedMode()) {
            instructionsUse.setVisibility(GONE);
        }
        clickRangeView = view.findViewById(R.id.click_range);

        ViewClickListener clickListener = new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_instructions_use) {
                    if (actionExecutor != null) {
                        actionExecutor.onCustomAction(buttonUrl, "click_foxCoupon_guide_button");
                    }
                } else if (id == R.id.fox_bottom_pay) {
                    if (actionExecutor != null) {
                        // The pay button sends the fixed level 2, not a URL; only its text comes
                        // from the coupon partition.
                        actionExecutor.onLevelSelected(2);
                    }
                } else if (id == R.id.click_range) {
                    if (actionExecutor != null) {
                        actionExecutor.onCustomAction(qiGuMiScheme, "click_foxCoupon_kigurumi");
                    }
                }
            }
        };

        payButton.setOnClickListener(clickListener);
        instructionsUse.setOnClickListener(clickListener);
        clickRangeView.setOnClickListener(clickListener);
    }

    public void setActionExecutor(NobleActionListener executor) {
        actionExecutor = executor;
    }

    /**
     * Precondition: the view must already have layout params, because every path writes
     * getLayoutParams().height. Hiding sets height 0 as well as GONE, and showing restores
     * WRAP_CONTENT, so a section hidden by an earlier call reappears when valid data arrives.
     */
    public void setData(DataMemberPartitionResp dataMemberPartitionResp) {
        if (dataMemberPartitionResp == null) {
            getLayoutParams().height = 0;
            setVisibility(View.GONE);
            return;
        }
        if (dataMemberPartitionResp.getCouponPartitionResp() == null) {
            //无狐狐券数据时隐藏
            getLayoutParams().height = 0;
            setVisibility(View.GONE);
            return;
        }
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        setVisibility(View.VISIBLE);
        titleView.setText(dataMemberPartitionResp.getTitle());

        DataCouponPartitionResp couponPartitionResp = dataMemberPartitionResp.getCouponPartitionResp();
        if (dataMemberPartitionResp.getCouponPartitionResp() == null) {
            //为空，不显示数据；。
            return;
        }
        int couponNum = couponPartitionResp.getCouponNum();
        // The spans below assume the count starts at offset 6 of the formatted text and that the
        // last character is a suffix. For a 9-character result, the 28sp size covers offsets 6 and
        // 7, so the first six characters and the final one keep the TextView's own size.
        String baseText = String.format(getContext().getResources().
                getString(R.string.person_fox_ammount), couponNum);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(baseText);
        stringBuilder.setSpan(new AbsoluteSizeSpan((int) DensityUtils.sp2px(getContext(), 28f)), 6,
                stringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bold spans the whole count text. Being EXCLUSIVE_EXCLUSIVE, it does not grow over text
        // appended later, so the tip added in the non-member branch is not bold.
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0,
                stringBuilder.length() ,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        // Members always get the color_915AF6 colour. A non-member takes the greyed branch only
        // with at least one coupon; a non-member with zero coupons falls through to the last
        // branch and is styled like a member.
        if (LoginInfoManager.getInstance().isKVip()) {//用户会员
            stringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_915AF6)), 6, stringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (couponNum > 0) {//不是会员但是有狐狐券
            // This colour runs to the full length before the tip is appended. Then the final 11
            // characters of the builder get their own 12sp size and colour. For example, couponNum
            // 3 for a non-member gives a grey count followed by the smaller tip.
            stringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_6627292B)), 6, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(getContext().getString(R.string.person_vip_expired_temporarily_unavailable));
            stringBuilder.setSpan(new AbsoluteSizeSpan((int)DensityUtils.sp2px(getContext(), TIP_TEXT_SIZE_SP)), stringBuilder.length() - 11, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_8027292B)), stringBuilder.length() - 11, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            stringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_915AF6)), 6, stringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ticketsAmountView.setText(stringBuilder);

        // These values are kept in fields so the listener built in initView reads whatever the
        // latest setData stored.
        payButton.setText(couponPartitionResp.getButton());
        this.buttonUrl = dataMemberPartitionResp.getButtonUrl();
        this.qiGuMiScheme = couponPartitionResp.getQiGuMiScheme();
        // 加载图片
        int loadWidth,loadHeight;
        // Both server dimensions must be non-zero to be used; if either is 0, the default ratio
        // applies. Setting width and height to 0 with a dimensionRatio lets ConstraintLayout size
        // the image from its constraints, so 700 by 300 becomes "700:300". Server numbers go to
        // the loader unconverted, while the default branch uses the pixel-converted size.
        if (couponPartitionResp.getWidth() != 0 && couponPartitionResp.getHeight() != 0) {
            LayoutParams layoutParams = (LayoutParams)backgroundView.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.height = 0;
            layoutParams.dimensionRatio = couponPartitionResp.getWidth() + ":" + couponPartitionResp.getHeight();
            loadWidth = couponPartitionResp.getWidth();
            loadHeight = couponPartitionResp.getHeight();
        } else {
            LayoutParams layoutParams = (LayoutParams)backgroundView.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.height = 0;
            layoutParams.dimensionRatio = DEFAULT_WIDTH_DP + ":" + DEFAULT_HEIGHT_DP;
            loadWidth = defaultWidthPx;
            loadHeight = defaultHeightPx;
        }
        ImageOptions imageOptions = ImageOptions.create().setSize(loadWidth, loadHeight) ;
        ImageLoader2.getInstance().displayImage(backgroundView,
                couponPartitionResp.getImgUrl(), imageOptions);
    }
}

/*
 * Renders one row of an anchor ranking: a medal or position number, avatar, name, a score with an
 * icon, identity badges, a description line and a live room status card. setData binds a
 * DataAnchorsRank to a zero-based position and hides the whole row for null data or a negative
 * position. setData reads the light-style flag from setLightStyle to choose the score icon and
 * passes it on to the status card, so the flag should be set before binding. The device's
 * low-memory flag and the card size in pixels are worked out once in the constructor and reused on
 * every bind.
 */
package com.solrino.collect.rank.gift;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import backend.R;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;

import java.util.Locale;

import skin.support.widget.SkinCompatConstraintLayout;

public class GiftRankItemView extends SkinCompatConstraintLayout {
    /**
     * Positions 0 to 2 take a medal from RANK_ICONS, so this count must not exceed that array's
     * length.
     */
    private static final int TOP_RANK_COUNT = 3;

    private ImageView topRankIcon;
    private TextView normalRankText;
    private AvatarImageView avatarView;
    private TextView nameText;
    private TextView diamondsText;
    public UserIdentificationInfoLayout identifyLayout;
    private TextView describeText;
    public LivingRoomStatusCardView statusCardView;

    /**
     * Indexed by the zero-based position, so index 0 is first place.
     */
    private final int[] RANK_ICONS = {R.drawable.rank_icon_sale_week_one,
            R.drawable.rank_icon_sale_week_two,
            R.drawable.rank_icon_sale_week_three};

    private Context context;
    private boolean lightStyle;
    private final boolean lowRamPhone;
    private final int cardWidth;
    private final int cardHeight;

    public GiftRankItemView(@NonNull Context context) {
        this(context, null);
    }

    public GiftRankItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftRankItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews(context);
        // Read once per view and passed to the avatar and the status card on every bind.
        lowRamPhone = DeviceUtils.isLowRamPhone();

        //卡片默认宽高
        cardWidth = DensityUtils.dpToPx(this.context, 206.0F);
        cardHeight = DensityUtils.dpToPx(this.context, 116.0F);
    }


    /**
     * Applies the fixed card size before updating the card from this entry's room, user, co-host
     * and comment data.
     */
    private void bindStatusCard(DataAnchorsRank mData) {

        //卡片大小
        statusCardView.setCardSize(cardWidth, cardHeight);
        //卡片内容显示
        statusCardView.updateCard(mData.getRoomResp(), //房间响应体
                mData.getUserResp(), //用户数据
                mData.getCommunicateResp(), //用户连麦信息
                mData.getCommentRespList(), //评论内容列表
                lightStyle, //是否为亮主题
                lowRamPhone, //是否是低内存手机
                this, //父布局
                true
        );
    }


    private void initViews(Context context) {
        // Inflates with this view as parent and attaches the layout to it, so the lookups below
        // search inside this view.
        LayoutInflater.from(context).inflate(R.layout.rank_item_layout, this);

        topRankIcon = findViewById(R.id.iv_home_anchor_rank_num_top3);
        normalRankText = findViewById(R.id.tv_anchor_rank_num_normal);
        avatarView = findViewById(R.id.aiv_user_header_info_rank);
        nameText = findViewById(R.id.tv_home_anchor_name);
        diamondsText = findViewById(R.id.tv_home_anchor_diamonds);
        identifyLayout = findViewById(R.id.user_identify);
        describeText = findViewById(R.id.tv_home_anchor_describe);
        statusCardView = findViewById(R.id.lr_status_card);
    }

    public void setCommonText(TextView textView, String text) {
        setCommonText(textView, text, "");
    }

    /**
     * Null or empty text falls back to defaultText; the two-argument form falls back to an empty
     * string, which clears the view.
     */
    public void setCommonText(TextView textView, String text, String defaultText) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText(defaultText);
        }
    }


    public void setData(DataAnchorsRank info, int rankPos) {
        // A hidden row stays hidden only until the next valid setData, which makes it visible
        // again.
        if (info == null || rankPos < 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);


        // Positions 0 to 2 show a medal; from 3 on, the shown number is the position plus one, so
        // position 4 is passed to the format string as 5.
        if (rankPos < TOP_RANK_COUNT) {
            topRankIcon.setVisibility(View.VISIBLE);
            topRankIcon.setImageResource(RANK_ICONS[rankPos]);
            normalRankText.setVisibility(View.GONE);
        } else {
            normalRankText.setVisibility(View.VISIBLE);
            normalRankText.setText(String.format(Locale.getDefault(),
                    context.getString(R.string.rank_guard_ranking_item_num), (rankPos + 1)));
            topRankIcon.setVisibility(View.GONE);
        }
        avatarView.setLowRAMPhoneFlag(lowRamPhone);
        avatarView.setDataWithDecorAnim(info.getUserResp(), true);

        setCommonText(nameText, info.getNickName());

        // Uses the dark icon for the light style and the white icon otherwise, based on the flag
        // as it is at this call.
        int iconResId = this.lightStyle ? R.drawable.rank_icon_rank_item_black : R.drawable.rank_icon_rank_item_white;
        diamondsText.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        diamondsText.setText(NumberFormatUtils.formatGroupedLong(info.getRankScore()));

        identifyLayout.setUserInfo(info.getUserResp(), false);
        // The description prefers the VIP info, then the introduction; with neither, a placeholder
        // text is set but the view is INVISIBLE, so it keeps its space in the layout.
        if (!TextUtils.isEmpty(info.getVipInfo())) {
            describeText.setVisibility(View.VISIBLE);
            describeText.setText(info.getVipInfo());
        } else {
            if (!TextUtils.isEmpty(info.getIntroduction())) {
                describeText.setVisibility(View.VISIBLE);
                describeText.setText(info.getIntroduction());
            } else {
                describeText.setVisibility(View.INVISIBLE);
                describeText.setText(R.string.rank_no_introduction);
            }
        }

        bindStatusCard(info);
    }

    public void setLightStyle(boolean b) {
        lightStyle = b;
        // The flag is stored before this check, so setData still sees it even when the colours are
        // skipped.
        if (context == null) {
            return;
        }
        // Only the light style sets colours; setting false later does not bring back the earlier
        // colours.
        if (b) {
            skin.support.SkinResourceHelper.setTextColor(normalRankText, R.color.color_text);
            skin.support.SkinResourceHelper.setTextColor(nameText, R.color.color_text);
            skin.support.SkinResourceHelper.setTextColor(diamondsText, R.color.color_text_2nd);
            skin.support.SkinResourceHelper.setTextColor(describeText, R.color.color_text_2nd);
        }
    }


}

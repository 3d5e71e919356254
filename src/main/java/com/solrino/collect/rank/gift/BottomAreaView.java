/*
 * Shows the current user's own row under a gift ranking: a scrolling description with an optional
 * icon and coloured score, a medal or number for the user's rank, the avatar and the nickname. The
 * constructor inflates the layout into this view and caches its children. setData is the only
 * public entry; it calls bindUserText and bindRankIcon, then fills the avatar and the name. Each
 * call overwrites what the previous call showed, except the name, which keeps its old text when
 * the new data has no user.
 */
package com.solrino.collect.rank.gift;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import backend.R;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.collect.rank.data.DataGiftRank;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.span.CenterImageSpan;
import logging.Logger2;

public class BottomAreaView extends ConstraintLayout {

    private static final String SEPARATOR = " ";
    private static final String ICON_TAG = "[icon]";

    private final TextView descText;
    private final TextView nameText;
    private final ImageView rankIcon;
    private final TextView rankText;

    protected final AvatarImageView avatarView;
    /**
     * Protected so subclasses can reach the button; this class itself sets no text or listener on
     * it.
     */
    protected TextView actionButton;

    public BottomAreaView(@NonNull Context context) {
        this(context, null);
    }

    public BottomAreaView(
            @NonNull Context context,
            @Nullable AttributeSet attrs
    ) {
        this(context, attrs, 0);
    }

    public BottomAreaView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(R.layout.rank_float_user_rank, this, true);

        descText = v.findViewById(R.id.tv_desc);
        // The description scrolls as a marquee, which depends on the focus setup done in
        // setTextMarquee.
        setTextMarquee(descText);

        nameText = v.findViewById(R.id.tv_name);
        actionButton = v.findViewById(R.id.btn);
        rankIcon = v.findViewById(R.id.rank_iv);
        rankText = v.findViewById(R.id.rank_tv);
        avatarView = v.findViewById(R.id.head);
        setBackgroundResource(R.drawable.rank_rect_22242c_lt9rt9);
    }


    private void bindUserText(DataGiftRank info) {
        String startStr = info.getUserText();
        long score = info.getNeedScore();
        // With no text, or with a score of zero or less, only the plain text is shown and no icon
        // or colour span is built; an empty text is set as it is.
        if (TextUtils.isEmpty(startStr) || score <= 0) {
            String userStr = info.getUserText();
            descText.setText(userStr);
            return;
        }
        String text = startStr + SEPARATOR + ICON_TAG + SEPARATOR + NumberFormatUtils.formatGroupedLong(score);
        // These offsets locate the icon tag inside the built string: for a user text of length 4,
        // the tag runs from 5 to 11, after one separator and covering the six tag characters.
        int iconStart = startStr.length() + SEPARATOR.length();
        int iconEnd = iconStart + ICON_TAG.length();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        Drawable rankIcon = ResourceUtils2.getDrawable(R.drawable.rank_icon_red);
        // If the drawable cannot be loaded, the literal tag text stays visible; otherwise its
        // bounds are set to its own size so the span has a size to draw.
        if (rankIcon != null) {
            rankIcon.setBounds(0, 0, rankIcon.getIntrinsicWidth(), rankIcon.getIntrinsicHeight());
            spannableStringBuilder.setSpan(new CenterImageSpan(rankIcon), iconStart, iconEnd,
                    1);
        }

        // Colours everything after the tag, that is the separator and the formatted score, up to
        // the end of the string.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF8383)),
                iconEnd, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        descText.setText(spannableStringBuilder);
    }

    private void bindRankIcon(DataGiftRank info) {
        // Both views are hidden first, so only the branch taken below decides which one shows.
        rankIcon.setVisibility(GONE);
        rankText.setVisibility(GONE);
        int userRank = info.getUserRank();
        switch (userRank) {
            case 0:
                rankIcon.setVisibility(VISIBLE);
                rankIcon.setImageResource(R.drawable.rank_icon_not_rank);
                break;
            case 1:
                rankIcon.setVisibility(VISIBLE);
                rankIcon.setImageResource(R.drawable.rank_icon_sale_week_one);
                break;
            case 2:
                rankIcon.setVisibility(VISIBLE);
                rankIcon.setImageResource(R.drawable.rank_icon_sale_week_two);
                break;
            case 3:
                rankIcon.setVisibility(VISIBLE);
                rankIcon.setImageResource(R.drawable.rank_icon_sale_week_three);
                break;
            // Any rank above 3, and any negative rank, ends up here and is shown as plain text;
            // for example, rank 12 shows "12".
            default:
                rankText.setVisibility(VISIBLE);
                rankText.setText(String.valueOf(userRank));
                break;
        }
    }


    private void setTextMarquee(TextView tv) {
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee repeat without end; the focus calls let the text
        // take focus, which the marquee needs in order to scroll.
        tv.setMarqueeRepeatLimit(-1);
        tv.setFocusable(true);
        tv.setFocusableInTouchMode(true);
        tv.requestFocus();
        tv.setHorizontallyScrolling(true);
    }

    /**
     * Requests focus for the description text.
     */
    public void requestDescFocus() {
        if (descText != null) {
            descText.requestFocus();
        }
    }

    /**
     * Null data is logged and leaves everything on screen as it was.
     */
    public void setData(DataGiftRank info) {
        if (info == null) {
            Logger2.log("data is null");
            return;
        }
        bindUserText(info);
        bindRankIcon(info);

        DataLogin userResp = info.getUserResp();
        // The avatar is set even when the user data is null, while the name below keeps its old
        // text in that case.
        this.avatarView.setData(userResp, false);
        if (userResp != null) {
            nameText.setText(userResp.getNickname());
        }

    }


}

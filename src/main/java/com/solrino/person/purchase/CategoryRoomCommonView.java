/*
 * A card for a paid column: it shows the column's cover, the author's avatar and nickname, and a
 * price line built from the price and the expected number of shows. Like the audio view, it
 * implements DifferentViewContainer, so callers can place one extra view into fl_different and
 * register a listener that receives taps. setOnItemClickListener must come before setData for taps
 * to be reported.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R2;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import app.message.constants.MessageTypes;

/**
 * 通用的userView
 */
public class CategoryRoomCommonView extends ConstraintLayout implements DifferentViewContainer {


    /**
     * Kept so setData can read the price format string.
     */
    private Context context;
    private FrameLayout differentContainer;
    private View differentView;
    private MessageTypes itemClickListener;
    private AvatarImageView avatarView;
    private TextView nicknameView;
    private ImageView coverView;
    private TextView goldCountView;
    private ImageView centerIconView;

    public CategoryRoomCommonView(Context context) {
        this(context, null);
    }

    public CategoryRoomCommonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryRoomCommonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R2.layout.item_live_layout, this, true);
        differentContainer = view.findViewById(R2.id.fl_different);
        avatarView = view.findViewById(R2.id.avatar_iv);
        nicknameView = view.findViewById(R2.id.tv_nickname);
        coverView = view.findViewById(R2.id.iv_work_cover);
        goldCountView = view.findViewById(R2.id.tv_gold_count);
        centerIconView = view.findViewById(R2.id.iv_center_icon);
        // The centre icon in item_live_layout is always hidden for this card.
        centerIconView.setVisibility(GONE);
    }

    protected void bindUser(DataLogin user) {
        // A null user leaves the avatar and nickname as they were. An empty nickname keeps the
        // earlier text.
        if (user != null) {
            avatarView.setData(user,true);
            if (!TextUtils.isEmpty(user.getNickname())) {
                nicknameView.setText(user.getNickname());
            }
            nicknameView.setSingleLine(true);
        }
    }

    @Override
    public View getDifferentView() {
        return differentView;
    }

    /**
     * Sets the nickname and the avatar separately with the same VISIBLE, INVISIBLE or GONE value.
     */
    public void setAvatarNickLayoutVisible(int visible) {
        nicknameView.setVisibility(visible);
        avatarView.setVisibility(visible);
    }

    public void setData(final DataColumnInfo columnInfo) {
        // A null columnInfo skips the cover and price, but the click handler below may still be
        // attached and would then send null.
        if (columnInfo != null) {

            // The placeholder shows until the cover arrives, and the load is fixed at 160 by 90.
            ImageOptions options = ImageOptions.create()
                    .placeholder(R2.drawable.base_bg_default_placeholder_column)
                    .setSizeFixed(160, 90);
            ImageLoader2.getInstance().load(coverView, columnInfo.getCoverPic(), options);

            int expectedShowCount = columnInfo.getExpectedShowCount();
            long price = columnInfo.getPrice();
            // The format string gets the price first and the expected show count second, so its
            // placeholders must match a long and an int in that order.
            goldCountView.setText(String .format(context.getResources().getString(R2.string.column_price_qi_count), price, expectedShowCount));
        }

        if (itemClickListener != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read again at tap time, so a later
                    // setOnItemClickListener call changes the receiver, and setting it to null
                    // makes taps do nothing.
                    if (itemClickListener != null){
                        // Message code 7 is sent with the bound column.
                        itemClickListener.onMessage(7, columnInfo);
                    }
                }
            });
        }
    }

    @Override
    public void setMaskResource(@DrawableRes int maskRes, @ColorInt int maskColor, @Px int maskMarginTop) {

    }

    @Override
    public void setDifferentView(View differentView) {
        this.differentView = differentView;
        // Removing all children first keeps at most one view in the slot. The new view must not
        // already have a parent.
        differentContainer.removeAllViews();
        differentContainer.addView(differentView);
    }

    @Override
    public void setOnItemClickListener(MessageTypes itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

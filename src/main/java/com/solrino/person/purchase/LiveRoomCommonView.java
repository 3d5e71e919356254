/*
 * Shows one live room as a card. setData fills the cover, the host's avatar and nickname, a center
 * status icon and the gold price from a DataLiveRoomInfo, and makes the whole card clickable for
 * the listener given to setOnItemClickListener. That listener must be set before setData, because
 * setData attaches the click handler only when one is already stored. setMaskResource and
 * setDifferentView let callers overlay a mask and swap in an extra child view through the
 * DifferentViewContainer contract. The animation started for status 4 is kept in a field so
 * onDetachedFromWindow can stop it.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.message.constants.MessageTypes;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public class LiveRoomCommonView extends ConstraintLayout implements DifferentViewContainer {
    private AvatarImageView avatarView;
    private TextView nicknameView;
    private ImageView coverImage;
    private TextView goldCountView;
    private ImageView centerIcon;
    /**
     * Holds the frame animation that setData starts for status 4 and is null otherwise, so
     * onDetachedFromWindow knows whether there is anything to stop.
     */
    private AnimationDrawable animDrawable;
    private Context context;
    /**
     * Receives card clicks through onMessage; it is read only inside setData, when the click
     * handler is attached.
     */
    private MessageTypes itemClickListener;
    private View maskBgView;
    private TextView maskDescView;

    public LiveRoomCommonView(Context context) {
        this(context, null);
    }

    public LiveRoomCommonView(
            Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private FrameLayout differentContainer;
    private View differentView;

    public LiveRoomCommonView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with attachToRoot true adds the layout's children to this view and returns
        // this view, so the lookups below search this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_layout, this, true);
        differentContainer = view.findViewById(R.id.fl_different);
        avatarView = view.findViewById(R.id.avatar_iv);
        nicknameView = view.findViewById(R.id.tv_nickname);
        coverImage = view.findViewById(R.id.iv_work_cover);
        goldCountView = view.findViewById(R.id.tv_gold_count);
        centerIcon = view.findViewById(R.id.iv_center_icon);
        maskBgView = view.findViewById(R.id.view_mask_bg);
        maskDescView = view.findViewById(R.id.icon_desc);
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE and applies it to the
     * nickname and the avatar together.
     */
    public void setAvatarNickLayoutVisible(int visible) {
        nicknameView.setVisibility(visible);
        avatarView.setVisibility(visible);
    }

    public void setTvGoldVisible(boolean visible) {
        goldCountView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTvSymbolVisible(boolean visible) {

    }

    public void setData(DataLiveRoomInfo dataLiveRoomInfo) {
        setData(dataLiveRoomInfo, false);
    }

    /**
     * The drawing steps run only for a non-null info; with null, nothing is redrawn, but a click
     * handler is still attached and passes null when clicked.
     */
    public void setData(final DataLiveRoomInfo info, boolean isDeleteMode) {
        if (null != info) {
            // A non-empty background picture wins. Otherwise the user's head portrait is loaded at
            // the same 160 by 90 size without a placeholder, and with neither the cover keeps
            // whatever it showed before.
            if (!TextUtils.isEmpty(info.getBackPic())) {
                ImageLoader2.getInstance().displayImage(
                        coverImage,
                        info.getBackPic(),
                        ImageOptions.create()
                                .resize(160, 90)
                                .placeholder(R.drawable.base_bg_default_placeholder_live));
            } else if (info.getUserInfo() != null) {
                ImageLoader2.getInstance()
                        .displayImage(
                                coverImage,
                                info.getUserInfo().getHeadPortraitUrl(),
                                ImageOptions.create().resize(160, 90));
            }

            bindLoginInfo(info.getUserResp());

            // Both modes start the same animation for status 4. They differ only for every other
            // status: a rest-cover icon with no padding in delete mode, and a replay icon with 3
            // dp on each side otherwise.
            if (isDeleteMode) {
                if (info.getStatus() == 4) {
                    centerIcon.setImageResource(R.drawable.live_anim);
                    centerIcon.setPadding(0, 0, 0, 0);
                    // The cast expects live_anim to load as an AnimationDrawable; the null check
                    // covers an ImageView that ends up with no drawable.
                    animDrawable = (AnimationDrawable) centerIcon.getDrawable();
                    if (animDrawable != null) {
                        animDrawable.start();
                    }
                } else {
                    centerIcon.setImageResource(
                            R.drawable.kl_icon_me_works_rest_cover_on);
                    centerIcon.setPadding(0, 0, 0, 0);
                    animDrawable = null;
                }

            } else {
                if (info.getStatus() == 4) {
                    centerIcon.setImageResource(R.drawable.live_anim);
                    centerIcon.setPadding(0, 0, 0, 0);
                    animDrawable = (AnimationDrawable) centerIcon.getDrawable();
                    if (animDrawable != null) {
                        animDrawable.start();
                    }
                } else {
                    centerIcon.setImageResource(R.drawable.icon_feed_card_live_replay);
                    int textPadding = DensityUtils.dpToPx(context, 3);
                    centerIcon.setPadding(textPadding, textPadding, textPadding, textPadding);
                    animDrawable = null;
                }
            }

            // A price of 30 shows the text "30"; a price of zero or below hides the count view.
            if (info.getGoldPrice() > 0) {
                goldCountView.setText(String.valueOf(info.getGoldPrice()));
                goldCountView.setVisibility(View.VISIBLE);
            } else {
                goldCountView.setVisibility(GONE);
            }
        }

        // With a listener stored, each call replaces the handler with one that captures this info
        // and reports it with code 1. With no listener, any earlier handler stays in place.
        if (itemClickListener != null) {
            setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onMessage(1, info);
                        }
                    });
        }
    }

    /**
     * The avatar and single-line mode are applied for any non-null login, but the nickname is
     * overwritten only when non-empty, so an empty name leaves the previous text in place.
     */
    protected void bindLoginInfo(DataLogin info) {
        if (null != info) {
            avatarView.setData(info, true);
            if (!TextUtils.isEmpty(info.getNickname())) {
                nicknameView.setText(info.getNickname());
            }
            nicknameView.setSingleLine(true);
        }
    }

    @Override
    public void setDifferentView(View differentView) {
        this.differentView = differentView;
        // Clearing first keeps exactly one child in the container; a view that still has another
        // parent makes addView throw IllegalStateException.
        differentContainer.removeAllViews();
        differentContainer.addView(differentView);
    }

    @Override
    public void setMaskResource(@DrawableRes int drawable, @ColorRes int colorID, @StringRes int textId) {
        // Passing -1 as textId hides the description instead of looking up a string.
        if (-1 != textId) {
            maskDescView.setVisibility(VISIBLE);
            maskDescView.setText(getResources().getString(textId));
        } else {
            maskDescView.setVisibility(GONE);
        }
        // colorID must be a color resource id, not a color value, because it is resolved through
        // ContextCompat.getColor.
        maskBgView.setBackgroundColor(ContextCompat.getColor(getContext(), colorID));

        // This replaces whatever icon setData chose, including the status 4 animation, and a later
        // setData call overwrites the mask icon in turn.
        centerIcon.setVisibility(VISIBLE);
        centerIcon.setImageResource(drawable);
        int textPadding = DensityUtils.dpToPx(context, 3);
        centerIcon.setPadding(textPadding, textPadding, textPadding, textPadding);
    }

    @Override
    public View getDifferentView() {
        return differentView;
    }

    @Override
    public void setOnItemClickListener(MessageTypes itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops an animation that is still running and clears this view's reference to it once the
        // view leaves the window.
        if (animDrawable != null) {
            if (animDrawable.isRunning()) {
                animDrawable.stop();
            }
            animDrawable = null;
        }
    }
}

/*
 * Compound row view for one suit decor item, built by inflating decor_item_layout into itself.
 * setData fills the name, decor image, optional label icon and question icon, then styles the
 * action button and background for a dressed, removing or other state. setState applies the same
 * styling from a tab id and a flag. For tab 504 in the dressed state, the logged-in user's avatar
 * is drawn with the decor, and tab 514 always labels the button with the title bar setting text.
 * Clicks on the button and on the question view go to one OnDecorClickListener.
 */
package com.solrino.collect.decor.suit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.person.DataDecorCenterData;
import com.solrino.live.network.entity.data.DataLogin;

import app.core.ServiceLocator;
import listener.ViewClickListener;
import app.config.AppResources;

public class SuitDecorView extends ConstraintLayout {

    private View bgView;
    private ShapeableImageView avatarView;
    private ImageView decorView;
    private TextView nameView;
    private TextView contentView;
    private TextView actionButton;
    private View questionView;
    private ImageView labelIcon;
    private int avatarSize;
    private int decorWidth;
    private int decorMargin;

    /**
     * Reads viewClickListener at click time, so a listener set after construction still receives
     * clicks; with none set, clicks are ignored.
     */
    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        }
    };
    private OnDecorClickListener viewClickListener;

    public SuitDecorView(@NonNull Context context) {
        this(context, null);
    }

    public SuitDecorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuitDecorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.decor_item_layout, this, true);
        bgView = findViewById(AppResources.IdRes.view_bg);
        avatarView = findViewById(AppResources.IdRes.iv_avatar);
        decorView = findViewById(AppResources.IdRes.iv_avatar_decor);
        nameView = findViewById(AppResources.IdRes.tv_name);
        contentView = findViewById(AppResources.IdRes.tv_content);
        actionButton = findViewById(AppResources.IdRes.btn_enabled);
        questionView = findViewById(AppResources.IdRes.view_question);
        labelIcon = findViewById(AppResources.IdRes.iv_label_icon);
        // Kept as a plain number rather than converted from dp like the two fields below; it sizes
        // the image requests, 80 for the decor and (int)(80 × 0.65) = 52 for the avatar.
        avatarSize = 80;
        decorWidth = DensityUtils.dpToPx(getContext(), 43);
        decorMargin = DensityUtils.dpToPx(getContext(), 13);
        // Both clickable children share one listener; the receiver tells them apart by the view
        // passed to it.
        actionButton.setOnClickListener(clickListener);
        questionView.setOnClickListener(clickListener);
    }

    public void setViewClickListener(OnDecorClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * The true branch gives the same look as setData's dressed branch, and false gives the same
     * look as its removing branch. The button stays visible in both.
     */
    public void setState(int tabId, boolean isAvailable) {
        if (isAvailable) {
            actionButton.setVisibility(VISIBLE);
            // Tab 514 keeps the title bar setting label in both states, and when available it uses
            // the same highlighted button background as the unavailable state.
            if (tabId == 514) {
                actionButton.setText(getContext().getString(AppResources.StringRes.decor_title_bar_setting));
                actionButton.setBackground(ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.decor_rect_ccff8383_c13));
            } else {
                actionButton.setText(getContext().getString(AppResources.StringRes.decor_unenabled));
                actionButton.setBackground(ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.decor_rect_21ffffff_c13));
            }
            bgView.setBackground(ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.decor_rect_ff8383_str1_0fff8383_c9));
            // Only tab 504 shows the avatar, and only when an account exists. For other tabs the
            // available branch leaves avatarView visibility as it was, which setData has already
            // set to gone.
            if (tabId == 504) {
                DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
                if (dataLogin != null) {
                    avatarView.setVisibility(VISIBLE);
                    ImageLoader.getInstance().display(
                            avatarView,
                            dataLogin.getAvatar(),
                            ImageOptions.getDefault().size(
                                    (int) (avatarSize * 0.65),
                                    (int) (avatarSize * 0.65)));
                }
            }
        } else {
            // The unavailable state always hides the avatar, whatever the tab.
            actionButton.setVisibility(VISIBLE);
            if (tabId == 514) {
                actionButton.setText(getContext().getString(AppResources.StringRes.decor_title_bar_setting));
            } else {
                actionButton.setText(getContext().getString(AppResources.StringRes.decor_enabled));
            }
            actionButton.setBackground(ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.decor_rect_ccff8383_c13));
            bgView.setBackground(ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.decor_rect_0fffffff_c9));
            avatarView.setVisibility(GONE);
        }
    }

    /**
     * Ignores null. The content and avatar views are hidden before a state is chosen, so a reused
     * row does not keep a previous avatar. The removing state and the fallback through
     * setState(tabId, false) produce the same look.
     */
    public void setData(DataDecorCenterData data) {
        if (data == null) {
            return;
        }

        nameView.setText(data.getTabName());
        // The question icon is shown only for a positive card id.
        if (data.getCardId() > 0) {
            questionView.setVisibility(VISIBLE);
        } else {
            questionView.setVisibility(GONE);
        }
        contentView.setVisibility(GONE);
        avatarView.setVisibility(GONE);
        ImageLoader.getInstance().display(
                decorView,
                data.getImg(),
                ImageOptions.getDefault().size(avatarSize, avatarSize));

        // TextUtils.isEmpty also treats null as empty, so a missing label hides the icon; a
        // present one is fetched at 43×13.
        if (!TextUtils.isEmpty(data.getNobleLabel())) {
            labelIcon.setVisibility(VISIBLE);
            ImageLoader.getInstance().display(labelIcon, data.getNobleLabel(), ImageOptions.getDefault().size(43, 13));
        } else {
            labelIcon.setVisibility(GONE);
        }

        if (data.isDressed()) {
            // Same styling as setState(tabId, true), but keyed on the item's own tab id.
            actionButton.setVisibility(VISIBLE);
            if (data.getTabId() == 514) {
                actionButton.setText(getContext().getString(AppResources.StringRes.decor_title_bar_setting));
                actionButton.setBackground(ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.decor_rect_ccff8383_c13));
            } else {
                actionButton.setText(getContext().getString(AppResources.StringRes.decor_unenabled));
                actionButton.setBackground(ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.decor_rect_21ffffff_c13));
            }
            bgView.setBackground(ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.decor_rect_ff8383_str1_0fff8383_c9));
            if (data.getTabId() == 504) {
                DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
                if (dataLogin != null) {
                    avatarView.setVisibility(VISIBLE);
                    ImageLoader.getInstance().display(
                            avatarView,
                            dataLogin.getAvatar(),
                            ImageOptions.getDefault().size(
                                    (int) (avatarSize * 0.65),
                                    (int) (avatarSize * 0.65)));
                }
            }
        } else if (data.isRemoving()) {
            // Same styling as setState(tabId, false).
            actionButton.setVisibility(VISIBLE);
            if (data.getTabId() == 514) {
                actionButton.setText(getContext().getString(AppResources.StringRes.decor_title_bar_setting));
            } else {
                actionButton.setText(getContext().getString(AppResources.StringRes.decor_enabled));
            }
            actionButton.setBackground(ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.decor_rect_ccff8383_c13));
            bgView.setBackground(ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.decor_rect_0fffffff_c9));
            avatarView.setVisibility(GONE);
        } else {
            setState(data.getTabId(), false);
        }
    }

    /**
     * Receives the child that was clicked, either the action button or the question view.
     */
    public interface OnDecorClickListener {
        void onClick(View v);
    }
}

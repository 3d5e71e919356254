/*
 * Shows one radio-drama search result as a card: a cover, a highlighted title, highlighted cast
 * names, and either a resume-play strip or a plain detail guide. Every constructor inflates the
 * same layout into this view and caches its child views, after which bindData can be called again
 * each time the card is recycled. bindData sets the guide text, guide icon and play-record
 * visibility in both of its branches, so a reused card never keeps a previous drama's strip or
 * icon.
 */
package com.solrino.collect.search.correlation;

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
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataWatchProgressInfoResp;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.ui.view.HighlightUtils;

import app.config.AppResources;

/**
 * @Description 搜索结果界面 RadioDrama对应的结果卡片
 *
 */
class SearchCorrelationRadioCardView extends ConstraintLayout {

    private final int defaultSize = 50;

    /* 封面 */
    private ShapeableImageView coverView;
    /* 半圆 */
    private ImageView semicircleView;
    /* 书名 */
    private TextView titleView;
    /* 声优信息 */
    private TextView contentView;
    /* 操作引导 */
    private TextView guideView;
    /* 上次播放书籍封面 */
    private ShapeableImageView playRecordView;
    /* 上次播放提示 */
    private TextView playRecordTextView;
    /* 播放图标 */
    private ImageView playArrowsView;
    /* 封面图片配置 */
    protected ImageOptions playRecordOptions;

    public SearchCorrelationRadioCardView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Inflating with this as the parent attaches the layout's children to this ConstraintLayout,
     * so rootView is this view and the lookups search its children.
     */
    private void initView() {
        View rootView = LayoutInflater.from(getContext())
                .inflate(AppResources.LayoutRes.view_search_correlation_radio_card, this);
        bindViews(rootView);
    }

    /**
     * Must run before bindData or setPlayRecordVisibility, because these fields stay null until it
     * does.
     */
    private void bindViews(View rootView) {
        coverView = rootView.findViewById(AppResources.IdRes.iv_card_avatar);
        semicircleView = rootView.findViewById(AppResources.IdRes.iv_semicircle);
        titleView = rootView.findViewById(AppResources.IdRes.tv_title);
        contentView = rootView.findViewById(AppResources.IdRes.tv_content);
        guideView = rootView.findViewById(AppResources.IdRes.tv_guide);
        playRecordView = rootView.findViewById(AppResources.IdRes.iv_play_record);
        playRecordTextView = rootView.findViewById(AppResources.IdRes.tv_play_record);
        playArrowsView = rootView.findViewById(AppResources.IdRes.iv_play_arrows);
    }

    /**
     * The resume strip is three views that are always shown or hidden together.
     */
    private void setPlayRecordVisibility(int visibility) {
        playRecordTextView.setVisibility(visibility);
        playArrowsView.setVisibility(visibility);
        playRecordView.setVisibility(visibility);
    }

    /**
     * 设置书籍卡片数据
     *
     * @param radioDrama 书籍信息
     * @param keyword 搜索关键字
     */
    public void bindData(@Nullable DataRadioDrama radioDrama, String keyword) {
        // A null drama hides the whole card, and the next non-null bind shows it again.
        if (radioDrama == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // The cover is requested at 48 by 48 with the device level passed to the loader; these
        // options are built fresh on each bind, unlike playRecordOptions.
        ImageLoader2.getInstance().display(coverView,
                radioDrama.getCoverPic(),
                ImageOptions.create()
                        .resize(48, 48)
                        .placeholder(AppResources.DrawableRes.bg_placeholder_94_53)
                        .deviceLevel(DeviceUtils.getDeviceLevel()));
        titleView.setText(HighlightUtils.highlight(
                radioDrama.getTitle(),
                keyword,
                ClientStatusChecker.getInstance().getHighlightColor()));
        // Cast names are hidden when empty, and their text is only replaced when shown, so a
        // hidden view may still hold older names.
        String content = radioDrama.getAllCvNameStr();
        boolean emptyContent = TextUtils.isEmpty(content);
        contentView.setVisibility(emptyContent ? GONE : VISIBLE);
        if (!emptyContent) {
            contentView.setText(HighlightUtils.highlight(content,
                    keyword,
                    ClientStatusChecker.getInstance().getHighlightColor()));
        }
        // 数据校验
        DataWatchProgressInfoResp watchProgressInfoResp = radioDrama.getWatchProgressInfoResp();
        // The semicircle is the inverse of isRadio(): it is shown only for non-radio dramas.
        semicircleView.setVisibility(radioDrama.isRadio() ? GONE : VISIBLE);
        // The resume strip needs all three: a radio drama, progress info, and a non-zero last
        // watched set id. The null check also guards getSetTitle() below. For example, a radio
        // drama whose progress has lastWatchSetId 0 takes the else branch and shows the detail
        // guide.
        if (radioDrama.isRadio()
                && watchProgressInfoResp != null
                && watchProgressInfoResp.getLastWatchSetId() != 0) {
            setPlayRecordVisibility(View.VISIBLE);
            // Built the first time it is needed and reused for later binds of this card: 180 by
            // 30, centre-cropped.
            if (playRecordOptions == null) {
                playRecordOptions = ImageOptions.create()
                        .resize(180, 30)
                        .centerCrop()
                        .placeholder(AppResources.DrawableRes.rect_000000_c50);
            }
            ImageLoader2.getInstance().display(playRecordView,
                    radioDrama.getCoverPic(),
                    playRecordOptions);
            // The set title from the progress info fills a placeholder in the string resource.
            playRecordTextView.setText(getResources().getString(
                    AppResources.StringRes.base_tip_keep_play_placeholder,
                    watchProgressInfoResp.getSetTitle()));
            guideView.setText(getResources().getString(AppResources.StringRes.person_search_think_radio_card_play));
            guideView.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.icon_search_card_gray_play),
                    null);
        } else {
            // Hides the strip so a recycled card does not keep a previous drama's resume prompt.
            setPlayRecordVisibility(View.GONE);
            guideView.setText(getResources().getString(AppResources.StringRes.search_detail));
            guideView.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.icon_search_card_gray_right_arrows),
                    null);
        }
    }

    /**
     * Each constructor calls initView, since that is the only path that sets the child view
     * fields.
     */
    public SearchCorrelationRadioCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchCorrelationRadioCardView(@NonNull Context context,
                                          @Nullable AttributeSet attrs,
                                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}

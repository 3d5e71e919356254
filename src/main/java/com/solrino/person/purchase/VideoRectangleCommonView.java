/*
 * Binds a timeline video card: a cover image, a play icon in the centre, the owner's avatar and
 * nickname, and a slot container for a view supplied by the caller. setData loads the cover at the
 * stored pixel size. If setOnItemClickListener was called earlier, setData also installs a click
 * that sends code 4 with the item. setCoverImageViewSize sets that stored size and resizes the
 * cover container, so it must run before setData for the load to use it.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.message.constants.MessageTypes;

import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.unitydata.TimelineItemResp;

public class VideoRectangleCommonView extends ConstraintLayout
        implements
                DifferentViewContainer {

    private Context context;
    private FrameLayout differentContainer;
    private AvatarImageView avatarView;
    private TextView nicknameView;
    private ViewGroup coverContainer;
    private ImageView coverView;
    private View differentView;
    /**
     * Checked when setData runs; a listener set after a bind has no effect until the next bind,
     * unless one was already present.
     */
    private MessageTypes itemClickListener;
    private ImageView centerIconView;

    private int coverWidth;
    private int coverHeight;

    public VideoRectangleCommonView(Context context) {
        this(context, null);
    }

    public VideoRectangleCommonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRectangleCommonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_rect_video_layout, this, true);
        differentContainer = view.findViewById(R.id.fl_different);
        avatarView = view.findViewById(R.id.avatar_iv);
        nicknameView = view.findViewById(R.id.tv_nickname);
        coverView = view.findViewById(R.id.iv_work_cover);
        centerIconView = view.findViewById(R.id.iv_center_icon);
        coverContainer = view.findViewById(R.id.pwcv_cover_view);

        // Read during construction, before any layout pass, when getWidth and getHeight report 0;
        // setCoverImageViewSize replaces them.
        coverWidth = coverView.getWidth();
        coverHeight = coverView.getHeight();
    }

    /**
     * itemResp must not be null; without a video the cover and owner keep their previous content.
     */
    public void setData(final TimelineItemResp itemResp) {

        // Reset on every bind so the play icon always shows, whatever an earlier bind set.
        centerIconView.setImageResource(R.drawable.video_click_play_selector);
        DataHomeVideoContent videoResp = itemResp.getVideoResp();
        if (null != videoResp) {
            // Uses resize with the stored pixel size rather than a fixed default, so the size from
            // setCoverImageViewSize decides the loaded dimensions.
            ImageLoader2.getInstance().load(coverView,
                    videoResp.getCoverPic(),
                    ImageOptions.create().resize(coverWidth, coverHeight)
                    .placeholder(R.drawable.base_bg_default_placeholder_video));
            bindOwner(videoResp.getUserResp());
        }
        if (itemClickListener != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onMessage(4,
                            itemResp);
                }
            });
        }
    }

    /**
     * An empty nickname leaves the previous text in place; a null owner changes neither avatar nor
     * nickname.
     */
    protected void bindOwner(DataLogin owner) {
        if (null != owner) {
            avatarView.setData(owner, true);
            if (!TextUtils.isEmpty(owner.getNickname())) {
                nicknameView.setText(owner.getNickname());
            }
            nicknameView.setSingleLine(true);
        }
    }

    public void setTvSymbolVisible(boolean isVisible) {

    }

    /**
     * Takes a View visibility constant and applies it to both the nickname and the avatar.
     */
    public void setAvatarNickLayoutVisible(int visible) {
        nicknameView.setVisibility(visible);
        avatarView.setVisibility(visible);
    }

    /**
     * Arguments are in dp; the converted values are stored for the next setData and applied to the
     * cover container now.
     */
    public void setCoverImageViewSize(int width, int height) {
        coverWidth = DensityUtils.dpToPx(context, width);
        coverHeight = DensityUtils.dpToPx(context, height);
        ViewGroup.LayoutParams layoutParams = coverContainer.getLayoutParams();
        layoutParams.width = coverWidth;
        layoutParams.height = coverHeight;
        coverContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void setMaskResource(int maskRes, int maskBgColorRes, int stringId) {

    }

    @Override
    public View getDifferentView() {
        return differentView;
    }

    /**
     * Replaces whatever the slot held; the new view must not already have a parent, as addView
     * rejects such a child.
     */
    @Override
    public void setDifferentView(View differentView) {
        this.differentView = differentView;
        differentContainer.removeAllViews();
        differentContainer.addView(differentView);
    }

    @Override
    public void setOnItemClickListener(MessageTypes itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

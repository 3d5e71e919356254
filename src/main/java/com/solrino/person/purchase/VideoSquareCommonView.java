/*
 * Draws one video row for the purchase list. The constructor inflates the layout into this view
 * and looks up its children. setData loads the cover and author from the item's video response and
 * installs the click handler, and setDifferentView replaces the single child inside the
 * fl_different container. setCoverImageViewSize sets the pixel size that setData uses for image
 * loading and resizes the cover container, so it has to run before setData for that load to use
 * the new size.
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
import androidx.annotation.Px;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.message.constants.MessageTypes;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.unitydata.TimelineItemResp;

/**
 * 购买列表 - 视频公共 view
 */
public class VideoSquareCommonView extends ConstraintLayout implements DifferentViewContainer {

    /**
     * Holds at most one child, the current different view.
     */
    private FrameLayout differentContainer;
    private View differentView;
    private AvatarImageView avatarView;
    private TextView nicknameView;
    private ImageView coverImage;
    private ImageView playIcon;
    /**
     * Pixel size requested from the image loader in setData.
     */
    private int coverWidth;
    private int coverHeight;

    private MessageTypes onItemClickListener;
    private ViewGroup coverView;
    private Context context;

    public VideoSquareCommonView(Context context) {
        this(context, null);
    }

    public VideoSquareCommonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSquareCommonView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Inflating with attachToRoot true adds the layout's views into this ConstraintLayout, so
        // the returned view is this one.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_video_layout, this, true);
        differentContainer = view.findViewById(R.id.fl_different);
        avatarView = view.findViewById(R.id.avatar_iv);
        nicknameView = view.findViewById(R.id.tv_nickname);
        coverImage = view.findViewById(R.id.iv_work_cover);
        playIcon = view.findViewById(R.id.iv_center_icon);
        coverView = view.findViewById(R.id.pwcv_cover_view);

        // These are read before any layout pass, so both are 0 until setCoverImageViewSize assigns
        // pixel sizes.
        coverWidth = coverImage.getWidth();
        coverHeight = coverImage.getHeight();
    }

    /**
     * 绑定作者信息
     * @param login dataLogin
     */
    protected void bindUserInfo(DataLogin login) {
        // A null login leaves the avatar and name unchanged. An empty nickname keeps whatever text
        // the view already showed, which on a reused view is the previous author's name.
        if (login != null) {
            avatarView.setData(login, true);
            if (!TextUtils.isEmpty(login.getNickname())) {
                nicknameView.setText(login.getNickname());
            }
            nicknameView.setSingleLine(true);
        }
    }

    @Override
    public void setMaskResource(@DrawableRes int maskResourceId, @ColorInt int color, @Px int colorType) {

    }

    /**
     * 获取 differentView
     *
     * @return differentView
     */
    @Override
    public View getDifferentView() {
        return differentView;
    }

    /**
     * 单独控制定下名称和头像是否显示
     *
     * @param visible View.GONE or View.VISIBLE
     */
    public void setAvatarNickLayoutVisible(int visible) {
        // Only these two views change; the cover and the different view keep their visibility.
        nicknameView.setVisibility(visible);
        avatarView.setVisibility(visible);
    }

    public void setTvSymbolVisible(boolean visible) {
    }

    /**
     * 后期可实时变更
     *
     * @param width  coverWidth
     * @param height coverHeight
     */
    public void setCoverImageViewSize(int width, int height) {
        // The arguments are dp values. The stored pixel results feed the next setData's image
        // resize, so images already loaded keep their old size.
        coverWidth = DensityUtils.dip2px(context, width);
        coverHeight = DensityUtils.dip2px(context, height);

        // The pixel size is applied to the cover container, not to coverImage itself.
        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
        layoutParams.width = coverWidth;
        layoutParams.height = coverHeight;
        coverView.setLayoutParams(layoutParams);
    }

    /**
     * 设置不同 view 不同数据
     *
     * @param item item
     */
    public void setData(final TimelineItemResp item) {
        // item must be non-null, because its video response is read without a check. Without a
        // video response, only the play icon changes.
        playIcon.setImageResource(R.drawable.video_play_normal);
        DataHomeVideoContent videoResp = item.getVideoResp();
        if (videoResp != null) {
            ImageLoader2.getInstance().displayImage(coverImage,
                    videoResp.getCoverPic(),
                    ImageOptions.create()
                            .resize(coverWidth, coverHeight)
                            .placeholder(R.drawable.base_bg_default_placeholder_video));
            bindUserInfo(videoResp.getUserResp());
        }
        // The click handler is installed only if a listener was set before this call. Each call
        // replaces it, so clicks send this bind's item with code 4.
        if (onItemClickListener != null) {
            setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    onItemClickListener.onMessage(4, item);
                }
            });
        }
    }

    /**
     * 添加不同需要动态展示的view
     *
     * @param differentView 差异view
     */
    @Override
    public void setDifferentView(View differentView) {
        this.differentView = differentView;
        // 将差异view 添加进来
        differentContainer.removeAllViews();
        differentContainer.addView(differentView);
    }

    /**
     * set one item show page 页面点击跳转
     *
     * @param listener listener
     */
    @Override
    public void setOnItemClickListener(MessageTypes listener) {
        // Stored only; it takes effect at the next setData, which installs the click handler.
        this.onItemClickListener = listener;
    }
}

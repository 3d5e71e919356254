/*
 * Shows one novel as a card. Either setData overload loads the cover at 160 by 222 with a novel
 * placeholder, binds the author's avatar and nickname, and makes the whole card report to the
 * stored listener with code 8. The overload taking a TimelineItemResp reports the whole timeline
 * item, while the overload taking the novel reports the novel itself, so receivers must handle
 * both payload types. setOnItemClickListener must be called before setData, since the click
 * handler is attached only when a listener is already stored. The symbol icon is fixed to the
 * novel mark at construction.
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

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.message.constants.MessageTypes;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.unitydata.TimelineItemResp;

public class NovelCommonView extends ConstraintLayout implements DifferentViewContainer {
    private AvatarImageView avatarView;
    private TextView nicknameView;
    private ImageView coverImage;
    private TextView goldCountView;
    private ImageView symbolIcon;
    private Context context;
    private MessageTypes itemClickListener;

    public NovelCommonView(Context context) {
        this(context, null);
    }

    public NovelCommonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private FrameLayout differentContainer;
    private View differentView;

    public NovelCommonView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The inflated children join this layout, and the symbol icon is set once here rather than
        // on each setData call.
        View view = LayoutInflater.from(context).inflate(R.layout.item_novel_layout, this, true);
        differentContainer = view.findViewById(R.id.fl_different);
        avatarView = view.findViewById(R.id.avatar_iv);
        nicknameView = view.findViewById(R.id.tv_nickname);
        coverImage = view.findViewById(R.id.iv_work_cover);
        goldCountView = view.findViewById(R.id.tv_gold_count);
        symbolIcon = view.findViewById(R.id.iv_symbol);
        symbolIcon.setImageResource(R.drawable.base_icon_novel_mark);
    }

    public void setAvatarNickLayoutVisible(int visible) {
        nicknameView.setVisibility(visible);
        avatarView.setVisibility(visible);
    }

    public void setTvGoldVisible(boolean visible) {
        goldCountView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTvSymbolVisible(boolean isDeleteMode) {

    }

    @Override
    public void setMaskResource(@DrawableRes int resId, @ColorRes int resColor, @StringRes int textRes) {

    }

    public void setData(DataNovelDetailWithUserInfo novel) {
        setData(novel, false);
    }

    /**
     * timelineItemResp must be non-null. If it holds no novel, the cover and author views keep
     * their old contents, but the click handler is still attached.
     */
    public void setData(final TimelineItemResp timelineItemResp) {
        DataNovelDetailWithUserInfo info = timelineItemResp.getNovelResp();
        if (null != info) {
            // The cover is requested without checking the URL first.
            ImageLoader2.getInstance().displayImage(
                    coverImage, info.getCoverPicUrl(),
                    ImageOptions.create()
                            .resize(160, 222)
                            .placeholder(R.drawable.base_bg_default_placeholder_novel));

            bindLoginInfo(info.getUserResp());
        }
        // Captures timelineItemResp, so a click sends the item bound by the latest call; with no
        // listener, any earlier handler stays in place.
        if (itemClickListener != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onMessage(8, timelineItemResp);
                }
            });
        }
    }

    public void setData(final DataNovelDetailWithUserInfo info, boolean isDeleteMode) {
        if (null != info) {
            ImageLoader2.getInstance().displayImage(
                    coverImage, info.getCoverPicUrl(),
                    ImageOptions.create()
                            .resize(160, 222)
                            .placeholder(R.drawable.base_bg_default_placeholder_novel));

            bindLoginInfo(info.getUserResp());
        }
        if (itemClickListener != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the novel object itself, not a timeline item, under the same code 8.
                    itemClickListener.onMessage(8, info);
                }
            });
        }

    }

    /**
     * The nickname text is replaced only when non-empty, while the avatar and single-line mode
     * apply to any non-null login.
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
        // Clearing first keeps a single child in the container.
        differentContainer.removeAllViews();
        differentContainer.addView(differentView);
    }

    @Override
    public View getDifferentView() {
        return differentView;
    }

    @Override
    public void setOnItemClickListener(MessageTypes itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

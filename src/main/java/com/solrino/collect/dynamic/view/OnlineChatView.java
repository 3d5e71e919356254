/*
 * Binds one chat room card: the room name, a background picture, a tag label, a click action that
 * opens the room, and a body. For public rooms the body is a member avatar row with recent
 * messages; for private rooms it is a cover image with the creator. The constructor inflates the
 * layout, caches the child views, sizes the avatar row from the screen width and attaches a
 * comment adapter to the list. Every setData overload ends in the three-argument form. The
 * overload that takes a boolean first records isExclusive, which then stays set for later binds.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.collect.dynamic.adapter.ChatCommentAdapter;
import com.solrino.data.chat.DataChatRoomResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dynamic.CardClickListener;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.ui.layoutmanager.ScrollSpeedLinearLayoutManager;

import logging.Logger2;

import res.R;

import app.jump.JumpServiceHub;

public class OnlineChatView extends FrameLayout {

    private static final String TAG = "OnlineChatView";
    private View container;
    private OnlineChatImagesView imagesView;
    private RecyclerView commentList;
    private ImageView backgroundImage;
    private TextView hotText, titleText;
    private ChatCommentAdapter commentAdapter;

    private ImageView privateIcon;
    private ImageView privateBackground;
    private TextView enterText;
    private TextView creatorName;
    private AvatarImageView creatorAvatar;
    private View creatorLayout;
    /**
     * Only the overload that takes it sets this flag; it decides whether rooms of type 1 show
     * their tag.
     */
    private boolean isExclusive;

    public OnlineChatView(@NonNull Context context) {
        this(context, null);
    }

    public OnlineChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public OnlineChatView(@NonNull Context context, int defStyleRes) {
        this(context, null, 0, defStyleRes);
    }

    /**
     * Drops the private cover image; the next private bind decodes and sets it again.
     */
    public void clearBackground() {
        if (privateBackground != null) {
            privateBackground.setImageDrawable(null);
        }
    }

    public void setData(DataChatRoomResp resp, String exposureType, boolean isExclusive) {
        this.isExclusive = isExclusive;
        setData(resp, exposureType);
    }

    public OnlineChatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.online_chat_item, this, true);
        container = findViewById(R.id.fl_online_chat);
        privateIcon = findViewById(R.id.iv_private);
        privateBackground = findViewById(R.id.bg_private);
        enterText = findViewById(R.id.tv_enter);
        creatorName = findViewById(R.id.tv_Creator);
        creatorAvatar = findViewById(R.id.aiv_creator);
        creatorLayout = findViewById(R.id.ll_creator);
        backgroundImage = findViewById(R.id.bg_iv);
        hotText = findViewById(R.id.hot_tv);
        titleText = findViewById(R.id.title_tv);
        imagesView = findViewById(R.id.chat_cv);
        // Gives the avatar row its width, the screen width minus 24dp, once and here, so its
        // display limit is known before any setData call reaches it.
        imagesView.setSelfWidth(com.solrino.base.utils.DensityUtils.getScreenWidth(context) - com.solrino.base.utils.DensityUtils.dip2px(context, 24));
        commentList = findViewById(R.id.comment_rev);
        ScrollSpeedLinearLayoutManager linearLayoutManager = new ScrollSpeedLinearLayoutManager(context);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        commentList.setLayoutManager(linearLayoutManager);
        // Lets the list skip resizing itself when the adapter's content changes.
        commentList.setHasFixedSize(true);
        commentAdapter = new ChatCommentAdapter();
        commentList.setAdapter(commentAdapter);
        // Keeps child drawing inside the container's outline.
        container.setClipToOutline(true);
    }

    public void setData(DataChatRoomResp resp, String source) {
        setData(resp, source, null);
    }

    /**
     * Sets the text, tag, background, click action and body for one room; cardClickListener may be
     * null.
     */
    public void setData(DataChatRoomResp resp, String source, CardClickListener cardClickListener) {

        // Rooms of type 1 show an exclusive label, unless the card is already shown in an
        // exclusive context; then the label is hidden.
        if (resp.getChatRoomType() == 1) {
            if (isExclusive) {
                hotText.setVisibility(GONE);
            } else {
                hotText.setVisibility(VISIBLE);
                // Removes the hot icon that an earlier bind may have left on this reused label.
                hotText.setCompoundDrawables(null, null, null, null);
                hotText.setText(getResources().getString(R.string.exclusive));
            }
        } else {
            // Other rooms show the label only when hot; when a room is not hot, the old text stays
            // but is hidden.
            hotText.setVisibility(resp.isHot() ? VISIBLE : GONE);
            if (resp.isHot()) {
                hotText.setText(getResources().getString(R.string.tag_name_14));
                Drawable drawable = getResources().getDrawable(R.drawable.online_chat_hot);
                // setCompoundDrawables draws with the drawable's own bounds, so without this call
                // the icon would have empty bounds and not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                hotText.setCompoundDrawables(drawable, null, null, null);
            }
        }
        titleText.setText(resp.getName());
        // Shows a placeholder color until the picture loads; the request is resized to the screen
        // width by 200dp and center-cropped.
        ImageLoader2.getInstance().displayImage(backgroundImage, resp.getBackgroundPic(),
                ImageOptions.create()
                        .placeholder(R.color.color_f4f4f4)
                        .resize(DensityUtils.screenWidth, DensityUtils.dp2px(200))
                        .centerCrop());
        // Kept in a final local so the listener uses this bind's id; each call replaces the
        // earlier listener.
        final long roomId = resp.getId();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.info(TAG, "jump chat id " + roomId);
                // The callback runs before the jump, and only when one was passed.
                if (cardClickListener != null) {
                    cardClickListener.onCardClick();
                }
                JumpServiceHub.getInstance().getAppJumpService().jumpToChatRoom(getContext(), roomId,
                        true, source, -1);
            }
        });

        // A private room hides the member row and the messages, and shows the cover, the private
        // icon, the enter text and the creator row.
        if (resp.isPrivacy()) {
            imagesView.setVisibility(GONE);
            commentList.setVisibility(GONE);
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.group_bg_private_chat_blur);
            // Copies the decoded bitmap at its own size, without filtering, before setting it.
            Bitmap bg = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
            privateBackground.setImageBitmap(bg);
            privateBackground.setVisibility(VISIBLE);
            privateIcon.setVisibility(VISIBLE);
            enterText.setVisibility(VISIBLE);
            creatorLayout.setVisibility(VISIBLE);
            DataLogin creator = resp.getUserResp();
            // Without creator data, the creator row that was just made visible is hidden again.
            if (creator != null) {
                creatorAvatar.setData(creator, false);
                creatorName.setText(creator.getNickname());
            } else {
                creatorLayout.setVisibility(GONE);
            }
        } else {
            // A public room sets every private-only view to gone, because this card may have shown
            // a private room before.
            imagesView.setVisibility(VISIBLE);
            commentList.setVisibility(VISIBLE);
            privateBackground.setVisibility(GONE);
            privateIcon.setVisibility(GONE);
            enterText.setVisibility(GONE);
            creatorLayout.setVisibility(GONE);
            // The avatar row hides itself when the user list is null or empty.
            imagesView.setData(resp.getUserList(), resp.getMemberCount());
            commentAdapter.setItems(resp.getMsgList());
        }
    }


}

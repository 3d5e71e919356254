/*
 * A timeline row for an audio post: it shows a fixed audio icon and label, the poster's avatar,
 * nickname and level, and hands the rest of the item to a PersonAudioView. As a
 * DifferentViewContainer it lets callers place one extra view into its fl_different slot and
 * register a listener that receives taps. setOnItemClickListener has to be called before setData,
 * because setData adds the tap handler only when a listener is already set.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.solrino.data.audio.DataAudioResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R2;
import com.solrino.person.view.PersonAudioView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.unitydata.TimelineItemResp;

import app.message.constants.MessageTypes;

/**
 * 通用的userView
 */
public class AudioCommonView extends LinearLayout implements DifferentViewContainer {


    /**
     * Kept so setData can read string resources after construction.
     */
    private Context context;
    private FrameLayout differentContainer;
    /**
     * The view last placed in differentContainer, returned by getDifferentView.
     */
    private View differentView;
    private MessageTypes itemClickListener;
    private AvatarImageView avatarView;
    private TextView nicknameView;
    private UserIdentificationInfoLayout levelLayout;
    private ImageView avgSymbolIcon;
    private TextView avgSymbolText;
    private LinearLayout avatarNickLayout;
    private PersonAudioView audioView;

    public AudioCommonView(Context context) {
        this(context, null);
    }

    public AudioCommonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioCommonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the child views are looked up before any setter can
        // run.
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayout.
        View view = LayoutInflater.from(context).inflate(R2.layout.item_audio_layout, this, true);
        differentContainer = view.findViewById(R2.id.fl_different);
        avatarView = view.findViewById(R2.id.avatar_iv);
        nicknameView = view.findViewById(R2.id.tv_nickname);
        levelLayout = view.findViewById(R2.id.level_layout);
        avgSymbolIcon = view.findViewById(R2.id.iv_avg_novel_symbol);
        avgSymbolText = view.findViewById(R2.id.tv_avg_novel_symbol);
        avatarNickLayout = view.findViewById(R2.id.ll_avatar_nick_layout);
        audioView = view.findViewById(R2.id.group_audio_view);
    }

    protected void bindUser(DataLogin user) {
        // A null user changes nothing. An empty nickname keeps the text already in nicknameView,
        // which matters when the row is reused.
        if (user != null) {
            avatarView.setData(user,true);
            if (!TextUtils.isEmpty(user.getNickname())) {
                nicknameView.setText(user.getNickname());
            }
            nicknameView.setSingleLine(true);
            levelLayout.setUserInfo(user);
        }
    }

    @Override
    public View getDifferentView() {
        return differentView;
    }

    /**
     * visible is passed straight to setVisibility, so it must be VISIBLE, INVISIBLE or GONE.
     */
    public void setAvatarNickLayoutVisible(int visible) {
        avatarNickLayout.setVisibility(visible);
    }

    public void setData(final TimelineItemResp timelineItemResp) {
        avgSymbolIcon.setImageResource(R2.drawable.icon_personage_audio);
        avgSymbolText.setText(context.getResources().getString(R2.string.audio));
        // timelineItemResp must not be null. The user is bound only when the audio part exists,
        // but audioView gets the whole item either way.
        DataAudioResp dataAudioResp = timelineItemResp.getAudioResp();
        if (dataAudioResp != null){
            DataLogin dataLogin = dataAudioResp.getUserResp();
            bindUser(dataLogin);
        }
        audioView.bindData(timelineItemResp);
        if (itemClickListener != null) {
            // The handler sends message code 200 with the same item that was bound here.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onMessage(200, timelineItemResp);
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
        // Clearing the container first keeps it to a single child. The new view must not already
        // have a parent, or ViewGroup.addView throws IllegalStateException.
        differentContainer.removeAllViews();
        differentContainer.addView(differentView);
    }

    @Override
    public void setOnItemClickListener(MessageTypes itemClickListener) {
        // Only stored. It takes effect on the next setData call.
        this.itemClickListener = itemClickListener;
    }
}

/*
 * Card for a person result. bindData fills the avatar, the highlighted nickname, the
 * representative work and an optional highlighted bind number with its engraved label and divider.
 * When the result carries a live room, a live status card replaces the guide text.
 * setSecondaryVisibility and setRoomVisibility keep the paired views consistent, so each bind
 * resets what a previous user left behind. A null result or a result without a user hides the
 * card.
 */
package com.solrino.collect.search.correlation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.search.DataSearchCorrelationResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.ui.view.HighlightUtils;

import app.config.R;

class SearchCorrelationPersonCardView extends ConstraintLayout {

    private AvatarImageView avatarView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView engravedView;
    private TextView contentView;
    private TextView guideView;
    private LivingRoomStatusCardView roomStatusView;
    private View dividerView;
    private int avatarSize;

    public SearchCorrelationPersonCardView(@NonNull Context context) {
        super(context);
        initView();
    }

    public SearchCorrelationPersonCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchCorrelationPersonCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates into this view itself, then computes the avatar size and binds the children.
     */
    private void initView() {
        View view = LayoutInflater
                .from(getContext())
                .inflate(R.layout.view_search_correlation_person_card, this);

        initAvatarSize();
        bindViews(view);
    }

    private void initAvatarSize() {
        avatarSize = DensityUtils.dip2px(getContext(), 48f);
    }

    private void bindViews(View view) {
        avatarView = view.findViewById(R.id.iv_card_avatar);
        titleView = view.findViewById(R.id.tv_title);

        dividerView = view.findViewById(R.id.v_divid_line);
        subTitleView = view.findViewById(R.id.tv_sub_title);
        engravedView = view.findViewById(R.id.tv_engraved);

        contentView = view.findViewById(R.id.tv_content);
        guideView = view.findViewById(R.id.tv_guide);
        // The live status card size is fixed once here at 206 by 116 dp, converted to pixels.
        roomStatusView = view.findViewById(R.id.lr_status_card);
        roomStatusView.setCardSize(
                DensityUtils.dip2px(view.getContext(), 206f),
                DensityUtils.dip2px(view.getContext(), 116f));
    }

    /**
     * GONE or INVISIBLE turns the subtitle INVISIBLE and blank rather than GONE, so it keeps its
     * layout space. The engraved label and divider take the value exactly as given.
     */
    private void setSecondaryVisibility(int visibility) {
        if (visibility == GONE || visibility == INVISIBLE) {
            subTitleView.setVisibility(INVISIBLE);
            subTitleView.setText("");
        } else {
            subTitleView.setVisibility(VISIBLE);
        }
        engravedView.setVisibility(visibility);
        dividerView.setVisibility(visibility);
    }

    /**
     * The guide text and the live card are exclusive: a room shows the card and hides the guide,
     * and no room does the reverse.
     */
    private void setRoomVisibility(boolean hasRoom) {
        guideView.setVisibility(hasRoom ? GONE : VISIBLE);
        roomStatusView.setVisibility(hasRoom ? VISIBLE : GONE);
    }

    public void bindData(DataSearchCorrelationResp searchCorrelationResp, String keyword) {
        // The card is hidden when the result or its user is null. Every branch below sets
        // visibility both ways, so a reused card shows nothing left over from the previous user.
        if (searchCorrelationResp == null || searchCorrelationResp.getUserResp() == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        DataLogin userResp = searchCorrelationResp.getUserResp();
        // For is14 clients the avatar's sex border is turned off before the data is set. Other
        // clients do not touch it here.
        if (ClientStatusChecker.getInstance().is14()) {
            avatarView.setSexBorderVisible(false);
        }
        avatarView.setData(userResp);
        titleView.setText(HighlightUtils.highlightWithTheme(userResp.getNickname(), keyword, ClientStatusChecker.getInstance().is14()));

        String contentText = userResp.getRepresentWork();
        boolean isEmpty = TextUtils.isEmpty(contentText);
        contentView.setVisibility(isEmpty ? GONE : VISIBLE);
        if (!isEmpty) {
            contentView.setText(HighlightUtils.highlightWithTheme(contentText, keyword, ClientStatusChecker.getInstance().is14()));
        }

        // When the bind number is present it is shown highlighted. A missing number-info object or
        // an empty number takes the same path as GONE, which blanks and hides the subtitle.
        if (userResp.getNumberInfo() != null) {
            String bindNumber = userResp.getNumberInfo().getBindNumber();
            if (TextUtils.isEmpty(bindNumber)) {
                setSecondaryVisibility(GONE);
            } else {
                subTitleView.setText(HighlightUtils.highlightWithTheme(bindNumber, keyword, ClientStatusChecker.getInstance().is14()));
                setSecondaryVisibility(VISIBLE);
            }
        } else {
            setSecondaryVisibility(GONE);
        }
        DataLiveRoomInfo liveRoom = searchCorrelationResp.getRoomResp();
        // With a room, the live card receives the room, the user, the communicate data, the
        // comment list, the low-RAM flag and this card, along with fixed boolean arguments.
        if (liveRoom != null) {
            setRoomVisibility(true);
            roomStatusView.updateCard(liveRoom, userResp,
                    searchCorrelationResp.getCommunicateResp(),
                    searchCorrelationResp.getCommentRespList(),
                    true,
                    DeviceUtils.isLowRamPhone(),
                    this,
                    false
            );
        } else {
            setRoomVisibility(false);
        }
    }
}

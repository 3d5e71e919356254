/*
 * Wraps a calling card and a living card and shows at most one of them. updateCardWithOptions
 * picks the state: an invalid room hides everything, call data shows the calling card, a room
 * status of 4 shows the living card, and anything else hides everything. It returns true only when
 * a card is shown. Before binding a child card it passes on the low-RAM and decor flags and the
 * size from setCardSize, and clicks go to a CardClickListener looked up when the click happens.
 */
package com.solrino.sharedbox.identify.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.data.comment.DataComment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataRankCall;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

import app.config2.ResourceIds;

public class LivingRoomStatusCardView extends ConstraintLayout {

    /**
     * The state sets three visibilities: HIDDEN hides this container too, while each of the others
     * shows the container plus exactly one child.
     */
    private static final int STATE_CALLING = 1;
    private static final int STATE_LIVING = 2;
    private static final int STATE_HIDDEN = 0;

    private CallingStatusCardView callingCard;
    private LivingStatusCardView livingCard;
    /**
     * Forwarded to the child cards at each update; 0 until setCardSize is called, which makes the
     * children use their own view sizes.
     */
    private int cardWidth;
    private int cardHeight;
    private Context context;
    private CardClickListener clickListener;

    public LivingRoomStatusCardView(Context context) {
        this(context, null);
    }

    public LivingRoomStatusCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivingRoomStatusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View root = LayoutInflater.from(context)
                .inflate(ResourceIds.layout.base_layout_living_room_status_card_view, this);
        bindViews(root);
    }

    private void bindViews(View root) {
        callingCard = root.findViewById(ResourceIds.id.cl_calling);
        livingCard = root.findViewById(ResourceIds.id.cl_living);
    }

    private void setCardVisibility(int state) {
        setVisibility(state == STATE_HIDDEN ? GONE : VISIBLE);
        callingCard.setVisibility(state == STATE_CALLING ? VISIBLE : GONE);
        livingCard.setVisibility(state == STATE_LIVING ? VISIBLE : GONE);
    }

    public CallingStatusCardView getCallingStatusCardView() {
        return callingCard;
    }

    public LivingStatusCardView getLivingStatusCardView() {
        return livingCard;
    }

    /**
     * Same as updateCardWithOptions with hideDramaMaster false.
     */
    public boolean updateCard(DataLiveRoomInfo room, DataLogin login, DataRankCall callingData, List<DataComment> comments, boolean showDecorAnim, boolean lowRamPhone, View anchorView, boolean enableInteraction) {
        return updateCardWithOptions(room, login, callingData, comments, showDecorAnim, lowRamPhone, anchorView, enableInteraction, false);
    }

    public boolean updateCardWithOptions(DataLiveRoomInfo room, DataLogin login, DataRankCall callingData, List<DataComment> comments, boolean showDecorAnim, boolean lowRamPhone, View anchorView, boolean enableInteraction, boolean hideDramaMaster) {
        // A null room or an id of zero or less counts as no room.
        if (room == null || room.getId() <= 0) {
            setCardVisibility(STATE_HIDDEN);
            return false;
        }

        // Call data wins even when the room status is 4.
        if (callingData != null) {
            setCardVisibility(STATE_CALLING);
            callingCard.setConfig(showDecorAnim, lowRamPhone);
            callingCard.setCachedSize(cardWidth, cardHeight);
            callingCard.setData(room, login, callingData, hideDramaMaster);
            // With interaction disabled, any click listener the card already has is left in place.
            if (enableInteraction) {
                callingCard.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at click time, so it may be set after
                        // updateCard.
                        if (context != null && clickListener != null) {
                            clickListener.onCallingCardClick(login.getId(), room.getRoomId());
                        }
                    }
                });
            }
            // The anchor's tag must be null or a listener stored here, since it is cast. Removing
            // the old listener first keeps one marquee listener per anchor across updates.
            if (anchorView != null) {
                // the previous listener is kept in the tag so it can be replaced
                if (anchorView.getTag() != null) {
                    anchorView.removeOnAttachStateChangeListener((OnAttachStateChangeListener) anchorView.getTag());
                }
                OnAttachStateChangeListener listener = new OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // Runs only when the anchor is next attached; an anchor that is already
                        // attached triggers nothing until it is re-attached.
                        callingCard.setMarqueeAnim();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                };
                anchorView.addOnAttachStateChangeListener(listener);
                anchorView.setTag(listener);
            }
            return true;
        }

        // Without call data, only a room status equal to 4 shows the living card.
        if (room.getStatus() == 4) {
            setCardVisibility(STATE_LIVING);
            livingCard.setConfig(lowRamPhone);
            livingCard.setCachedSize(cardWidth, cardHeight);
            livingCard.setData(room, login, comments);
            if (enableInteraction) {
                livingCard.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context != null && clickListener != null) {
                            clickListener.onLivingCardClick(login.getId(), room.getRoomId());
                        }
                    }
                });
            }
            return true;
        }

        // Any other status hides the container and returns false.
        setCardVisibility(STATE_HIDDEN);
        return false;
    }

    /**
     * Takes effect on the next updateCard.
     */
    public void setCardSize(int width, int height) {
        this.cardWidth = width;
        this.cardHeight = height;
    }

    /**
     * Stored only; it is read when a card is clicked, not when this is called.
     */
    public void setOnClickLivingRoomStatusCardViewListener(CardClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Both callbacks receive the login's id and the room's getRoomId value, not getId.
     */
    public interface CardClickListener {
        void onLivingCardClick(long uid, long roomId);

        void onCallingCardClick(long uid, long roomId);
    }
}

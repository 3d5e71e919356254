/*
 * Shows one live-room card: a cover image, a scrolling comment list, a status label, and counters
 * such as price, viewers or questions. The card is filled in by one of two ways: setData with a
 * timeline item (using its room response) or setData with a RoomInfoProvider. Both funnel into
 * bindRoomInfo, which branches on the room status: 4 is live, 10 is replay, and anything else is a
 * preview. The lowRamPhone and bottomLivingAnim flags are only read during binding, so set them
 * before setData. A tap on the card goes to up to three listeners in a fixed order.
 */
package com.solrino.collect.dynamic.card.room;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.comment.DataComment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomDiscount;
import com.solrino.sharedbox.dynamic.BaseLiveRoomAction;
import com.solrino.sharedbox.dynamic.CardClickListener;
import com.solrino.sharedbox.identify.live.LiveCommentAdapter;
import com.solrino.sharedbox.identify.view.AutoScrollRecyclerView;
import com.solrino.ui.layoutmanager.ScrollSpeedLinearLayoutManager;
import com.solrino.unitydata.TimelineItemResp;

import app.config2.AppConstants;
import app.config.AppResources;
import app.time.TimeFormatter;

import java.util.List;

public class RoomTypeView extends ConstraintLayout {
    private Context context;
    /** 卡片宽度 */
    private int cardWidth = 0;
    /** 数据 */
    private TimelineItemResp timelineItem;
    /**
     * Gets the tap with whichever data source is bound; the timeline item takes precedence over
     * the provider.
     */
    private BaseLiveRoomAction roomTypeClickListener;
    private LiveRoomClickCallback liveRoomClickCallback;
    /**
     * Replaced on every setData(TimelineItemResp, ...) call; the one-argument overload sets it to
     * null.
     */
    private CardClickListener cardClickListener;
    private int horizontalPaddingPx;
    /**
     * The container around the discount label; it is shown or hidden together with priceView.
     */
    private View discountLayout;

    /**
     * Builds the preview start-time text. A start already in the past uses the compact date-time.
     * Otherwise the calendar-day gap picks "today", "tomorrow" or the compact date-time. For
     * example, with a start later the same day, daysBetween returns 0, so the result is the
     * "today" string, a space, the time of day, then the start_live string. Equal times fall into
     * the else branch and also give "today".
     */
    public static String formatStartTime(long liveStartTime, long currentTime) {
        String result = "";
        if (currentTime - liveStartTime > 0) {
            result = TimeFormatter.formatDateTimeCompact(liveStartTime) + ResourceUtils.getStringById(AppResources.StringRes.start_live);
        } else {
            int integer = TimeFormatter.daysBetween(currentTime, liveStartTime);
            if (integer == 0) {
                result = ResourceUtils.getStringById(AppResources.StringRes.today) + " " + TimeFormatter.formatTimeOfDay(liveStartTime) + ResourceUtils.getStringById(AppResources.StringRes.start_live);
            } else if (integer == 1) {
                result = ResourceUtils.getStringById(AppResources.StringRes.tomorrow) + " " + TimeFormatter.formatTimeOfDay(liveStartTime) + ResourceUtils.getStringById(AppResources.StringRes.start_live);
            } else {
                result = TimeFormatter.formatDateTimeCompact(liveStartTime) + ResourceUtils.getStringById(AppResources.StringRes.start_live);
            }
        }
        return result;
    }

    /**
     * These package-private view references are assigned once in initViews, and the binding code
     * assumes the inflated layout contains every one of them.
     */
    TextView priceView;
    TextView livingTimeView;
    TextView playTimesView;
    TextView talkTimesView;
    TextView askTimesView;
    ImageView livingTimeIcon;
    ImageView coverImage;
    ImageView playTimesIcon;
    ImageView talkTimesIcon;
    ImageView askTimesIcon;
    View livingMsgLayout;
    View replayMsgLayout;
    View livingCardLayout;
    TextView discountView;
    ImageView centerStatusIcon;
    TextView cardTypeSymbolText;
    ImageView cardTypeSymbolIcon;

    /**
     * Shows comments only for live or replay rooms; bindRoomInfo hides it in every other case.
     */
    private AutoScrollRecyclerView commentRecyclerView;
    private int spacing;
    private int margin;
    private LiveCommentAdapter commentAdapter;
    /**
     * Read during binding to choose reduced image loading and a static live icon; changing it does
     * not re-render a card that is already bound.
     */
    private boolean lowRamPhone;
    /**
     * Defaults to true, so live cards animate the bottom hot icon unless
     * setBottomLivingAnim(false) is called before binding.
     */
    private boolean bottomLivingAnim = true;

    public RoomTypeView(Context context) {
        this(context, null);
    }

    public RoomTypeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated first, because initViews looks up its children.
     * bindClickListener must come after initViews, because it attaches the handler to
     * livingCardLayout.
     */
    public RoomTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.item_dynamic_card_room_type, this, true);
        this.measureSizes();
        this.initViews();
        this.bindClickListener();
    }

    /**
     * cardWidth is the screen width minus 24dp. For example, on a 1080px-wide screen where 24dp
     * converts to 72px, it is 1008px. It later sizes the cover image request.
     */
    private void measureSizes() {
        horizontalPaddingPx = DensityUtils.dip2px(getContext(), 24f);
        cardWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(getContext(), 24f);
    }

    /**
     * Calls cardClickListener first, then roomTypeClickListener, then liveRoomClickCallback. The
     * last one receives timelineItem, which is null if the card was only ever bound through a
     * RoomInfoProvider.
     */
    private void bindClickListener() {
        livingCardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardClickListener != null) {
                    cardClickListener.onCardClick();
                }
                if (roomTypeClickListener != null) {
                    // setData(RoomInfoProvider) does not clear timelineItem, so once an item has
                    // been bound, this branch wins even after a later provider binding.
                    if (timelineItem != null) {
                        roomTypeClickListener.onTimelineItemClick(v, timelineItem);
                    } else if (roomInfoProvider != null) {
                        roomTypeClickListener.onRoomInfoClick(v, roomInfoProvider.getRoomInfo());
                    }
                }
                if (liveRoomClickCallback != null) {
                    liveRoomClickCallback.onRoomClick(v, timelineItem);
                }
            }
        });
    }

    private void initViews() {
        livingCardLayout = this.findViewById(AppResources.IdRes.rl_living_card);
        priceView = (TextView) this.findViewById(AppResources.IdRes.tv_room_price);
        livingTimeView = (TextView) this.findViewById(AppResources.IdRes.tv_living_time);
        playTimesView = (TextView) this.findViewById(AppResources.IdRes.tv_play_times);
        talkTimesView = (TextView) this.findViewById(AppResources.IdRes.tv_talk_times);
        askTimesView = (TextView) this.findViewById(AppResources.IdRes.tv_ask_times);
        livingTimeIcon = (ImageView) this.findViewById(AppResources.IdRes.iv_living_time);
        coverImage = (ImageView) this.findViewById(AppResources.IdRes.iv_cover);
        playTimesIcon = (ImageView) this.findViewById(AppResources.IdRes.iv_play_times);
        talkTimesIcon = (ImageView) this.findViewById(AppResources.IdRes.iv_talk_times);
        askTimesIcon = (ImageView) this.findViewById(AppResources.IdRes.iv_ask_times);
        livingMsgLayout = this.findViewById(AppResources.IdRes.ll_living_msg);
        replayMsgLayout = this.findViewById(AppResources.IdRes.ll_replay_msg);
        discountView = (TextView) this.findViewById(AppResources.IdRes.tv_discount);
        discountLayout = this.findViewById(AppResources.IdRes.ll_discount);
        centerStatusIcon = (ImageView) this.findViewById(AppResources.IdRes.center_status_iv);
        cardTypeSymbolText = (TextView) this.findViewById(AppResources.IdRes.tv_card_type_symbol);
        cardTypeSymbolIcon = (ImageView) this.findViewById(AppResources.IdRes.iv_card_type_symbol);
        commentRecyclerView = (AutoScrollRecyclerView) this.findViewById(AppResources.IdRes.comment_rev);
        commentRecyclerView.setStartIndex(1);
        final ScrollSpeedLinearLayoutManager mLayoutManager = new ScrollSpeedLinearLayoutManager(getContext());
        mLayoutManager.setAutoMeasureEnabled(true);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        // Stacking from the end keeps a short comment list against the bottom edge of the view.
        mLayoutManager.setStackFromEnd(true);
        commentRecyclerView.setLayoutManager(mLayoutManager);
        commentRecyclerView.setHasFixedSize(true);
        commentAdapter = new LiveCommentAdapter();
        commentRecyclerView.setAdapter(commentAdapter);

        // Clips children, such as the cover image, to the outline of the card's background.
        livingCardLayout.setClipToOutline(true);
    }

    RoomInfoProvider roomInfoProvider;

    /**
     * item must be non-null because its room response is read at once; a null room response hides
     * the whole card.
     */
    public void setData(TimelineItemResp item, CardClickListener cardClickListener) {
        this.timelineItem = item;
        this.cardClickListener = cardClickListener;
        this.bindRoomInfo(item.getRoomResp());
    }

    public void setData(TimelineItemResp item) {
        this.setData(item, null);
    }

    /**
     * A null provider is stored but leaves the previous content on screen, since nothing is
     * rebound.
     */
    public void setData(RoomInfoProvider roomInfoProvider) {
        this.roomInfoProvider = roomInfoProvider;
        if (roomInfoProvider != null) {
            this.bindRoomInfo(roomInfoProvider.getRoomInfo());
        }
    }

    public interface RoomInfoProvider {
        DataLiveRoomInfo getRoomInfo();
    }

    /**
     * Binding order: visibility, then cover, then comments, then the status-specific label and
     * counters. Each branch sets the visibility of every counter it owns, so a rebind with
     * different data does not leave counters from the previous room showing.
     */
    private void bindRoomInfo(DataLiveRoomInfo dataLiveRoomInfo) {
        if (dataLiveRoomInfo == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        String imageUrl = "";
        // A non-null back picture wins even when it is empty. In that case the avatar is not
        // tried, and the placeholder is shown instead.
        if (dataLiveRoomInfo.getBackPic() != null) {
            imageUrl = dataLiveRoomInfo.getBackPic();
        } else if (dataLiveRoomInfo.getUserInfo() != null) {
            imageUrl = dataLiveRoomInfo.getUserInfo().getHeadPortraitUrl();
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            // The requested size uses a 16:9 ratio; with cardWidth 1008 the height is 1008 / 16 *
            // 9 = 567.
            int cardHeight = (int) (cardWidth / 16f * 9);
            ImageLoader2.getInstance().displayImage(
                    coverImage, imageUrl,
                    ImageOptions.create().placeholder(AppResources.DrawableRes.bg_placeholder_94_53).size(cardWidth, cardHeight).lowRAMPhone(
                            lowRamPhone));
        } else {
            coverImage.setImageResource(AppResources.DrawableRes.bg_placeholder_94_53);
        }

        List<DataComment> list = dataLiveRoomInfo.getCommentRespList();
        // Comments appear only for live (4) or replay (10) rooms that have at least one comment.
        // Every other case clears the adapter, so no comments from an earlier binding stay
        // visible.
        if (commentAdapter != null && (dataLiveRoomInfo.getStatus() == 4 || dataLiveRoomInfo.getStatus() == 10)) {
            if (list != null && list.size() > 0) {
                commentAdapter.setDataList(list);
                commentRecyclerView.setVisibility(View.VISIBLE);
            } else {
                commentAdapter.clearData();
                commentRecyclerView.setVisibility(View.GONE);
            }
        } else {
            if (commentAdapter != null) {
                commentAdapter.clearData();
            }
            commentRecyclerView.setVisibility(View.GONE);
        }

        // 状态 4直播中 10回看 其余为预告
        int status = dataLiveRoomInfo.getStatus();
        // Replay: a paid room shows its price and paid count, while a free room shows its watch
        // count. Talk and question counts follow, each hidden when zero.
        if (status == 10) {
            setStatusLabel(AppResources.StringRes.str_play_back, AppResources.DrawableRes.icon_feed_card_live_replay, AppResources.DrawableRes.icon_index_add_recommend_playback);

            replayMsgLayout.setVisibility(VISIBLE);
            livingMsgLayout.setVisibility(GONE);

            int questionNumber = dataLiveRoomInfo.getQuestionNumber();
            long goldPrice = dataLiveRoomInfo.getGoldPrice();
            int talkTimes = dataLiveRoomInfo.getCommunicateNumber();
            int payNumber = dataLiveRoomInfo.getPayNumber();
            int watchNumber = dataLiveRoomInfo.getWatchNumber();

            if (goldPrice > 0) {
                updatePrice(goldPrice, dataLiveRoomInfo);
                playTimesIcon.setImageResource(AppResources.DrawableRes.card_live_pay_label);
                if (payNumber != 0) {
                    playTimesIcon.setVisibility(VISIBLE);
                    playTimesView.setVisibility(VISIBLE);
                    playTimesView.setText(NumberFormatUtils.formatIntCount(payNumber));
                } else {
                    playTimesIcon.setVisibility(GONE);
                    playTimesView.setVisibility(GONE);
                }
            } else {
                discountLayout.setVisibility(GONE);
                priceView.setVisibility(GONE);
                playTimesIcon.setImageResource(AppResources.DrawableRes.card_live_play_back);
                if (watchNumber != 0) {
                    playTimesIcon.setVisibility(VISIBLE);
                    playTimesView.setVisibility(VISIBLE);
                    playTimesView.setText(NumberFormatUtils.formatIntCount(watchNumber));
                } else {
                    playTimesIcon.setVisibility(GONE);
                    playTimesView.setVisibility(GONE);
                }
            }

            if (talkTimes != 0) {
                talkTimesIcon.setVisibility(VISIBLE);
                talkTimesView.setVisibility(VISIBLE);
                talkTimesView.setText(NumberFormatUtils.formatIntCount(talkTimes));
            } else {
                talkTimesIcon.setVisibility(GONE);
                talkTimesView.setVisibility(GONE);
            }

            if (questionNumber != 0) {
                askTimesIcon.setVisibility(VISIBLE);
                askTimesView.setVisibility(VISIBLE);
                askTimesView.setText(NumberFormatUtils.formatIntCount(questionNumber));
            } else {
                askTimesIcon.setVisibility(GONE);
                askTimesView.setVisibility(GONE);
            }
            // Hides the whole replay row when every counter in it is hidden. For example, a free
            // room with watchNumber 0, talkTimes 0 and questionNumber 0 shows no row.
            if (questionNumber == 0 && talkTimes == 0 && (goldPrice > 0 && payNumber == 0 || goldPrice == 0 && watchNumber == 0)) {
                replayMsgLayout.setVisibility(GONE);
            }

            // Uses the width from the last layout pass. When the new question text is wider than
            // that width, the question counter is dropped rather than clipped. On the first bind
            // the measured width is 0, so the check is skipped.
            if (askTimesView.getMeasuredWidth() != 0 && askTimesView.getMeasuredWidth() < askTimesView.getPaint().measureText(askTimesView.getText().toString())) {
                askTimesIcon.setVisibility(GONE);
                askTimesView.setVisibility(GONE);
            }
        } else if ((status == 4)) {
            // setStatusLabel sets a static center icon, and the lines below replace it: low-RAM
            // phones keep a static frame, and all other phones get the animated drawable.
            setStatusLabel(AppResources.StringRes.str_live_ing, AppResources.DrawableRes.icon_live_01, AppResources.DrawableRes.base_icon_left_top_live);
            if (lowRamPhone) {
                centerStatusIcon.setImageResource(AppResources.DrawableRes.icon_live_01);
            } else {
                centerStatusIcon.setImageResource(AppResources.DrawableRes.live_anim);
                // The cast assumes the live_anim resource inflates to an AnimationDrawable;
                // start() is needed because frame animations do not run by themselves.
                AnimationDrawable animation = (AnimationDrawable) centerStatusIcon.getDrawable();
                animation.start();
            }

            replayMsgLayout.setVisibility(GONE);
            livingMsgLayout.setVisibility(VISIBLE);
            // When on, the hot icon is the started frame animation; otherwise it is a static white
            // icon.
            if (bottomLivingAnim) {
                livingTimeIcon.setImageResource(AppResources.DrawableRes.anim_live_hot);
                AnimationDrawable animation = (AnimationDrawable) livingTimeIcon.getDrawable();
                animation.start();
            } else {
                livingTimeIcon.setImageResource(AppResources.DrawableRes.icon_live_hot_white);
            }

            int payNumber = dataLiveRoomInfo.getPayNumber();
            int watchNumber = dataLiveRoomInfo.getWatchNumber();
            long goldPrice = dataLiveRoomInfo.getGoldPrice();
            int hotScore = dataLiveRoomInfo.getHotScore();

            // A paid live room shows its price and reuses the living-time slot for the paid count.
            // A free room shows either the hot score or the watch count in that slot.
            if (goldPrice > 0) {
                updatePrice(goldPrice, dataLiveRoomInfo);
                if (payNumber != 0) {
                    livingTimeView.setVisibility(VISIBLE);
                    livingTimeIcon.setVisibility(VISIBLE);
                    livingTimeView.setText(NumberFormatUtils.formatIntCount(payNumber));
                } else {
                    livingTimeView.setVisibility(GONE);
                    livingTimeIcon.setVisibility(GONE);
                }
            } else {
                discountLayout.setVisibility(GONE);
                priceView.setVisibility(GONE);
                // 开关打开时展示热度，否则展示观看人数
                setHotOrWatchNumber(AppConstants.USE_HOT_SCORE.booleanValue() ? hotScore : watchNumber);
            }
        } else {
            // Preview: the living-time slot shows the formatted start time instead of a count. The
            // play slot shows the paid count or the watch count, depending on whether the room has
            // a price.
            setStatusLabel(AppResources.StringRes.str_live_preview, AppResources.DrawableRes.icon_feed_card_live_foreshow, AppResources.DrawableRes.icon_index_add_recommend_foreshow);

            int payNumber = dataLiveRoomInfo.getPayNumber();
            int watchNumber = dataLiveRoomInfo.getWatchNumber();

            replayMsgLayout.setVisibility(GONE);
            livingMsgLayout.setVisibility(VISIBLE);
            livingTimeIcon.setImageResource(AppResources.DrawableRes.base_icon_chat_share_voice);
            livingTimeIcon.setVisibility(VISIBLE);
            livingTimeView.setVisibility(VISIBLE);
            livingTimeView.setText(formatStartTime(dataLiveRoomInfo.getLiveStartTime(), System.currentTimeMillis()));
            long goldPrice = dataLiveRoomInfo.getGoldPrice();
            if (goldPrice > 0) {
                updatePrice(goldPrice, dataLiveRoomInfo);
                if (payNumber != 0) {
                    playTimesIcon.setVisibility(VISIBLE);
                    playTimesView.setVisibility(VISIBLE);
                    playTimesView.setText(NumberFormatUtils.formatIntCount(payNumber));
                } else {
                    playTimesIcon.setVisibility(GONE);
                    playTimesView.setVisibility(GONE);
                }
            } else {
                discountLayout.setVisibility(GONE);
                priceView.setVisibility(GONE);

                if (watchNumber != 0) {
                    playTimesIcon.setVisibility(VISIBLE);
                    playTimesView.setVisibility(VISIBLE);
                    playTimesView.setText(NumberFormatUtils.formatIntCount(watchNumber));
                } else {
                    playTimesIcon.setVisibility(GONE);
                    playTimesView.setVisibility(GONE);
                }
            }

        }
    }

    /**
     * Only affects the next live-status binding.
     */
    public void setBottomLivingAnim(boolean bottomLivingAnim) {
        this.bottomLivingAnim = bottomLivingAnim;
    }

    /**
     * Applies the text of the corner type badge and both status images together, so the label and
     * icons always match the status branch.
     */
    private void setStatusLabel(@StringRes int text, @DrawableRes int drawableId, @DrawableRes int cardTypeDrawableId) {
        centerStatusIcon.setImageResource(drawableId);
        cardTypeSymbolText.setText(getContext().getString(text));
        cardTypeSymbolIcon.setImageResource(cardTypeDrawableId);
    }


    /**
     * Shows the price views, then decides whether a discount replaces the shown price. For
     * example, goldPrice 100 with discount status 2 and discountPrice 60 shows 60 with the
     * limited-discount label. Status 1 keeps 100 and shows the coming-soon label. Status 2 with
     * discountPrice 0 keeps 100 but still shows the limited-discount label.
     */
    private void updatePrice(long price, DataLiveRoomInfo dataLiveRoomInfo) {
        if (price > 0) {
            discountLayout.setVisibility(VISIBLE);
            priceView.setVisibility(VISIBLE);
        } else {
            discountLayout.setVisibility(GONE);
        }
        final DataRoomDiscount roomDiscountResp = dataLiveRoomInfo.getRoomDiscountResp();
        // Discount handling applies only to room type 4 with a discount object. Otherwise the
        // discount label is hidden.
        if (dataLiveRoomInfo.getRoomType() == 4 && roomDiscountResp != null) {
            long discountPrice = roomDiscountResp.getDiscountPrice();
            int discountStatus = roomDiscountResp.getDiscountStatus();
            if (discountStatus == 2 && discountPrice > 0) {
                price = discountPrice;
            }
            discountView.setVisibility((discountStatus == 2 || discountStatus == 1) ? View.VISIBLE : View.GONE);
            // Reads back the visibility that was just set, so the text is only changed when the
            // label is showing.
            if (discountView.getVisibility() == View.VISIBLE) {
                discountView.setText(discountStatus == 2 ? getContext().getString(AppResources.StringRes.limit_discount)
                        : getContext().getString(AppResources.StringRes.discount_coming_soon));
            }
        } else {
            discountView.setVisibility(View.GONE);
        }
        priceView.setText(NumberFormatUtils.formatLongCount(price));
    }

    /**
     * A zero count hides both the icon and the text, so an empty "0" counter never appears.
     */
    private void setHotOrWatchNumber(int number) {
        if (number != 0) {
            livingTimeView.setVisibility(VISIBLE);
            livingTimeIcon.setVisibility(VISIBLE);
            livingTimeView.setText(NumberFormatUtils.formatIntCount(number));
        } else {
            livingTimeView.setVisibility(GONE);
            livingTimeIcon.setVisibility(GONE);
        }
    }

    /**
     * Also forwards the flag to the comment list. The card is not rebound, so the cover and live
     * icon change only on the next setData.
     */
    public void setLowRAMPhoneFlag(boolean lowRAMPhoneFlag) {
        this.lowRamPhone = lowRAMPhoneFlag;
        if (commentRecyclerView != null) {
            commentRecyclerView.setLowRAMPhoneFlag(lowRAMPhoneFlag);
        }

    }

    public void setOnRoomTypeClickListener(BaseLiveRoomAction listener) {
        this.roomTypeClickListener = listener;
    }

    /**
     * Receives the view that was tapped and the bound timeline item, which may be null.
     */
    public interface LiveRoomClickCallback {
        void onRoomClick(View v, TimelineItemResp data);
    }

    /**
     * Replaces any earlier callback; passing null stops these notifications.
     */
    public void setonLiveRoomClickCallBack(LiveRoomClickCallback listener) {
        liveRoomClickCallback = listener;
    }

}

/*
 * Renders one live-room card in search results, with a layout that depends on the room status.
 * Status 10 shows a replay with play, discussion and question counts; status 4 shows a live room
 * with an animated heat or viewer count; any other status shows a preview with a formatted start
 * time. setData stores the room and runs updateView, which picks the cover image (the background
 * picture, otherwise the host's head portrait), fills the scrolling comment list for live and
 * replay rooms, and calls updatePrice for paid rooms. The low-RAM flag and the bottom-animation
 * flag are read only inside updateView, so they take effect on the next setData. A click anywhere
 * on the card is passed, together with the stored room, to the listener from
 * setOnRoomTypeClickListener.
 */
package com.solrino.collect.search.item.best;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.config.AppResources;
import app.config2.AppConstants;
import app.time.TimeFormatter;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.comment.DataComment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomDiscount;
import com.solrino.sharedbox.dynamic.BaseLiveRoomAction;
import com.solrino.sharedbox.identify.live.LiveCommentAdapter;
import com.solrino.sharedbox.identify.view.AutoScrollRecyclerView;
import com.solrino.ui.layoutmanager.ScrollSpeedLinearLayoutManager;

import java.util.List;

/**
 * 搜索直播卡片 通过状态标示展示正在直播 和直播广播的卡片
 */
public class SearchRoomStatusView extends FrameLayout {

    private Context context;
    /**
     * When true, the live branch animates the bottom heat icon; when false, a static white icon is
     * shown.
     */
    private boolean bottomLivingAnim = true;
    /**
     * This is the screen width minus 24dp, and it is also the size the cover image is resized to.
     */
    private int cardWidth = 0;
    private AutoScrollRecyclerView commentRecyclerView;
    private LiveCommentAdapter commentAdapter;
    ImageView coverImage;//背景图
    ImageView playTimesIcon;//播放量 金币图标 付费图标
    ImageView talkTimesIcon;//讨论量
    ImageView askTimesIcon;//提问量
    ImageView livingTimeIcon;//直播时间icon
    TextView livingTimeText;//开播时间
    TextView playTimesText;//播放量
    TextView talkTimesText;//讨论量
    TextView askTimesText;//提问量
    TextView roomPriceText;//房间价格
    TextView discountText;//优惠 即将上线 优惠中 折扣名称 限时优惠 即将优惠
    TextView cardTypeSymbolText;//状态标签
    ImageView centerStatusIcon;//中间播放状态icon
    ImageView cardTypeSymbolIcon;//右上角标
    View replayMsgLayout;//回放消息布局---播放次数，讨论次数，提问次数
    View livingMsgLayout;//直播消息布局----开播时间，直播间人气，付费房间金币
    private DataLiveRoomInfo roomInfo;
    private int cardMargin;
    /**
     * When set, animated live icons are replaced by static ones, and the flag is also passed to
     * the image loader and the comment list.
     */
    private boolean lowRamPhone;
    private View discountLayout;
    private BaseLiveRoomAction roomTypeClickListener;

    public SearchRoomStatusView(Context context) {
        this(context, null);
    }

    public SearchRoomStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchRoomStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The children are inflated into this view first, because initViews looks each of them up
        // by id.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.search_room_status_view_layout, this, true);

        initSizes();
        initViews();
        initClickListener();
    }

    private void initSizes() {
        cardMargin = DensityUtils.dip2px(getContext(), 24);
        // Example: a 1080px screen at density 3 turns 24dp into 72px, which gives cardWidth 1008.
        cardWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(getContext(), 24);
    }

    private void initClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before setData, or with no listener set, are ignored.
                if (null != roomTypeClickListener && null != roomInfo) {
                    roomTypeClickListener.onRoomClick(v, roomInfo);
                }
            }
        });
    }

    private void initViews() {
        setBackgroundResource(AppResources.DrawableRes.shape_corner_9);
        // Clipping to the rounded background outline keeps the cover image inside the corners.
        setClipToOutline(true);
        roomPriceText = findViewById(AppResources.IdRes.tv_room_price);
        livingTimeText = findViewById(AppResources.IdRes.tv_living_time);
        playTimesText = findViewById(AppResources.IdRes.tv_play_times);
        talkTimesText = findViewById(AppResources.IdRes.tv_talk_times);
        askTimesText = findViewById(AppResources.IdRes.tv_ask_times);
        livingTimeIcon = findViewById(AppResources.IdRes.iv_living_time);
        coverImage = findViewById(AppResources.IdRes.iv_cover);
        playTimesIcon = findViewById(AppResources.IdRes.iv_play_times);
        talkTimesIcon = findViewById(AppResources.IdRes.iv_talk_times);
        askTimesIcon = findViewById(AppResources.IdRes.iv_ask_times);
        livingMsgLayout = findViewById(AppResources.IdRes.ll_living_msg);
        replayMsgLayout = findViewById(AppResources.IdRes.ll_replay_msg);

        discountText = findViewById(AppResources.IdRes.tv_discount);
        discountLayout = findViewById(AppResources.IdRes.ll_discount);
        centerStatusIcon = findViewById(AppResources.IdRes.center_status_iv);
        cardTypeSymbolText = findViewById(AppResources.IdRes.tv_card_type_symbol);
        cardTypeSymbolIcon = findViewById(AppResources.IdRes.iv_card_type_symbol);

        commentRecyclerView = findViewById(AppResources.IdRes.comment_rev);
        commentRecyclerView.setStartIndex(1);

        ScrollSpeedLinearLayoutManager linearLayoutManager = new ScrollSpeedLinearLayoutManager(getContext());
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        // stackFromEnd anchors the comments to the bottom edge when the list is shorter than the
        // view.
        linearLayoutManager.setStackFromEnd(true);
        commentRecyclerView.setLayoutManager(linearLayoutManager);
        commentRecyclerView.setHasFixedSize(true);

        commentAdapter = new LiveCommentAdapter();
        // Comment text is shrunk to 10 to fit the small card.
        commentAdapter.setCommentTextSize(10);
        commentRecyclerView.setAdapter(commentAdapter);
        setClipToOutline(true);
    }

    public void setBottomLivingAnim(boolean anim) {
        bottomLivingAnim = anim;
    }

    public void setData(DataLiveRoomInfo data) {
        // A null room is ignored, and the card keeps showing the previous room.
        if (data == null) {
            return;
        }
        roomInfo = data;
        updateView(data);
    }

    /**
     * Only the comment list receives the new flag at once; the cover and icons pick it up on the
     * next setData.
     */
    public void setLowRAMPhoneFlag(boolean lowRAMPhoneFlag) {
        this.lowRamPhone = lowRAMPhoneFlag;
        if (null != commentRecyclerView) {
            commentRecyclerView.setLowRAMPhoneFlag(lowRAMPhoneFlag);
        }
    }

    public void setOnRoomTypeClickListener(BaseLiveRoomAction l) {
        this.roomTypeClickListener = l;
    }

    /**
     * Sets the status label, the center status icon and the corner badge together; the live branch
     * may overwrite the center icon right afterwards.
     */
    private void setTitleAndIcons(@StringRes int titleString, @DrawableRes int centerIcon, @DrawableRes int symbolIcon) {
        centerStatusIcon.setImageResource(centerIcon);
        cardTypeSymbolText.setText(getContext().getString(titleString));
        cardTypeSymbolIcon.setImageResource(symbolIcon);
    }

    private void updateView(DataLiveRoomInfo data) {
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        String imageUrl = "";
        // A non-null backPic is used even when it is empty, and in that case the cover image is
        // left as it was.
        if (data.getBackPic() != null) {
            imageUrl = data.getBackPic();
        } else if (data.getUserInfo() != null) {
            imageUrl = data.getUserInfo().getHeadPortraitUrl();
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            // The cover is 16:9; for example, a cardWidth of 1008 gives a height of 1008 / 16 * 9
            // = 567 px.
            int height = (int) (cardWidth / 16f * 9);
            ImageLoader2.getInstance().display(coverImage, imageUrl,
                    ImageOptions.create()
                            .placeholder(AppResources.DrawableRes.bg_placeholder_94_53).resize(cardWidth, height)
                            .setLowRamMode(lowRamPhone));
        }

        List<DataComment> commentRespList = data.getCommentRespList();
        // The comment list is only updated for live (4) and replay (10) rooms, and a null or empty
        // list clears it.
        if (null != commentAdapter &&
                (data.getStatus() == 4 || data.getStatus() == 10)) {
            if (commentRespList != null && commentRespList.size() > 0) {
                commentAdapter.setDataList(commentRespList);
            } else {
                commentAdapter.clearData();
            }
        }
        if (data.getStatus() == 10) {//直播回放
            setTitleAndIcons(AppResources.StringRes.str_play_back, AppResources.DrawableRes.icon_feed_card_live_replay,
                    AppResources.DrawableRes.icon_index_add_recommend_playback);
            replayMsgLayout.setVisibility(VISIBLE);
            livingMsgLayout.setVisibility(GONE);

            int askCount = data.getQuestionNumber();
            long price = data.getGoldPrice();
            int talkTimes = data.getCommunicateNumber();
            int payTimes = data.getPayNumber();
            int playTimes = data.getWatchNumber();
            // For a paid replay, the first counter shows purchases with the pay label icon instead
            // of showing plays.
            if (price > 0) {
                updatePrice(price, data);
                playTimesIcon.setImageResource(AppResources.DrawableRes.card_live_pay_label);
                if (payTimes != 0) {
                    playTimesIcon.setVisibility(VISIBLE);
                    playTimesText.setVisibility(VISIBLE);
                    playTimesText.setText(NumberFormatUtils.formatIntCount(payTimes));
                } else {
                    playTimesIcon.setVisibility(GONE);
                    playTimesText.setVisibility(GONE);
                }
            } else {
                discountLayout.setVisibility(GONE);
                roomPriceText.setVisibility(GONE);
                playTimesIcon.setImageResource(AppResources.DrawableRes.card_live_play_back);

                if (playTimes != 0) {
                    playTimesIcon.setVisibility(VISIBLE);
                    playTimesText.setVisibility(VISIBLE);
                    playTimesText.setText(NumberFormatUtils.formatIntCount(playTimes));
                } else {
                    playTimesIcon.setVisibility(GONE);
                    playTimesText.setVisibility(GONE);
                }
            }
            if (talkTimes != 0) {
                talkTimesIcon.setVisibility(VISIBLE);
                talkTimesText.setVisibility(VISIBLE);
                talkTimesText.setText(NumberFormatUtils.formatIntCount(talkTimes));
            } else {
                talkTimesIcon.setVisibility(GONE);
                talkTimesText.setVisibility(GONE);
            }
            if (askCount != 0) {
                askTimesIcon.setVisibility(VISIBLE);
                askTimesText.setVisibility(VISIBLE);
                askTimesText.setText(NumberFormatUtils.formatIntCount(askCount));
            } else {
                askTimesIcon.setVisibility(GONE);
                askTimesText.setVisibility(GONE);
            }
            // Hides the whole replay row when every counter it could show is zero, for example
            // price 0 with 0 plays, 0 talks and 0 questions; for paid rooms the purchase count
            // stands in for plays.
            if (askCount == 0 && talkTimes == 0 && ((price > 0 && payTimes == 0) || (price == 0 && playTimes == 0))) {
                replayMsgLayout.setVisibility(GONE);
            }

            // If the question text already has a measured width narrower than its content, the
            // count is dropped rather than cut off; a width of 0 means the view has not been
            // measured yet, so nothing is hidden on the first layout.
            if (askTimesText.getMeasuredWidth() != 0 && askTimesText.getMeasuredWidth() < askTimesText.getPaint().measureText(askTimesText.getText().toString())) {
                askTimesIcon.setVisibility(GONE);
                askTimesText.setVisibility(GONE);
            }
        } else if (data.getStatus() == 4) {//直播中
            setTitleAndIcons(AppResources.StringRes.str_live_ing, AppResources.DrawableRes.icon_live_01,
                    AppResources.DrawableRes.base_icon_left_top_live);
            // Low-RAM phones keep the static icon; other phones get live_anim, which must be an
            // AnimationDrawable for the cast below to succeed.
            if (lowRamPhone) {
                centerStatusIcon.setImageResource(AppResources.DrawableRes.icon_live_01);
            } else {
                centerStatusIcon.setImageResource(AppResources.DrawableRes.live_anim);
                AnimationDrawable animationDrawable = (AnimationDrawable) centerStatusIcon.getDrawable();
                animationDrawable.start();
            }
            replayMsgLayout.setVisibility(GONE);
            livingMsgLayout.setVisibility(VISIBLE);

            // livingTimeIcon here shows heat or viewers, not time; anim_live_hot must also be an
            // AnimationDrawable.
            if (bottomLivingAnim) {
                livingTimeIcon.setImageResource(AppResources.DrawableRes.anim_live_hot);
                AnimationDrawable animationDrawable = (AnimationDrawable) livingTimeIcon.getDrawable();
                animationDrawable.start();
            } else {
                livingTimeIcon.setImageResource(AppResources.DrawableRes.icon_live_hot_white);
            }
            int payTimes = data.getPayNumber();
            int playTimes = data.getWatchNumber();
            long price = data.getGoldPrice();
            int hotScore = data.getHotScore();
            // Paid live rooms show purchases in the bottom counter; free rooms show heat or
            // viewers, chosen by AppConstants.defaultFlag.
            if (price > 0) {
                updatePrice(price, data);
                if (payTimes != 0) {
                    livingTimeText.setVisibility(VISIBLE);
                    livingTimeIcon.setVisibility(VISIBLE);
                    livingTimeText.setText(NumberFormatUtils.formatIntCount(payTimes));
                } else {
                    livingTimeText.setVisibility(GONE);
                    livingTimeIcon.setVisibility(GONE);
                }
            } else {
                discountLayout.setVisibility(GONE);
                roomPriceText.setVisibility(GONE);
                if (AppConstants.defaultFlag) { // 显示热度或者在线人数
                    setHotOrWatchNumber(hotScore);
                } else {
                    setHotOrWatchNumber(playTimes);
                }
            }
        } else {
            setTitleAndIcons(AppResources.StringRes.str_live_preview, AppResources.DrawableRes.icon_feed_card_live_foreshow,
                    AppResources.DrawableRes.icon_index_add_recommend_foreshow);
            int payTimes = data.getPayNumber();
            int playTimes = data.getWatchNumber();

            replayMsgLayout.setVisibility(GONE);
            livingMsgLayout.setVisibility(VISIBLE);

            // Preview rooms reuse the living row to show the start time, and that row is always
            // visible in this branch.
            livingTimeIcon.setImageResource(AppResources.DrawableRes.base_icon_chat_share_voice);
            livingTimeIcon.setVisibility(VISIBLE);
            livingTimeText.setVisibility(VISIBLE);
            // The text is formatted against the clock at bind time, so it does not refresh by
            // itself.
            livingTimeText.setText(formatLiveStart(data.getLiveStartTime(), System.currentTimeMillis()));

            long price = data.getGoldPrice();
            if (price > 0) {
                updatePrice(price, data);
                if (payTimes != 0) {
                    playTimesIcon.setVisibility(VISIBLE);
                    playTimesText.setVisibility(VISIBLE);
                    playTimesText.setText(NumberFormatUtils.formatIntCount(payTimes));
                } else {
                    playTimesIcon.setVisibility(GONE);
                    playTimesText.setVisibility(GONE);
                }
            } else {
                discountLayout.setVisibility(GONE);
                roomPriceText.setVisibility(GONE);
                if (playTimes != 0) {
                    playTimesIcon.setVisibility(VISIBLE);
                    playTimesText.setVisibility(VISIBLE);
                    playTimesText.setText(NumberFormatUtils.formatIntCount(playTimes));
                } else {
                    playTimesIcon.setVisibility(GONE);
                    playTimesText.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Shows the price row and, for activity rooms (room type 4) that carry discount info, a
     * discount badge; every caller in this view passes a positive price.
     */
    private void updatePrice(long price, DataLiveRoomInfo item) {
        if (price > 0) {
            discountLayout.setVisibility(VISIBLE);
            roomPriceText.setVisibility(VISIBLE);
        } else {
            discountLayout.setVisibility(GONE);
        }
        DataRoomDiscount discountInfo = item.getRoomDiscountResp();
        if (item.getRoomType() == 4 && discountInfo != null) {//活动房
            long discountPrice = discountInfo.getDiscountPrice();
            int status = discountInfo.getDiscountStatus();
            // An active discount (status 2) with a positive discount price replaces the shown
            // price; for example, a price of 100 with a discount price of 80 displays 80.
            if (status == 2 && discountPrice > 0) {
                price = discountPrice;
            }

            //优惠中和即将优惠 角标显示
            discountText.setVisibility(status == 2
                    || status == 1 ? VISIBLE : GONE);
            // Status 2 labels the badge as a limited discount and status 1 as coming soon; any
            // other status has already hidden it.
            if(discountText.getVisibility() == VISIBLE ){
                discountText.setText(status == 2 ? getContext().getString(
                        AppResources.StringRes.limit_discount)
                :getContext().getString(
                                AppResources.StringRes.discount_coming_soon));
            }
        } else {
            discountText.setVisibility(GONE);
        }

        // The possibly discounted price is formatted with formatLongCount because gold prices are
        // long values.
        roomPriceText.setText(NumberFormatUtils.formatLongCount(price));
    }

    /**
     * 设置底部热度或观看人数，为0时隐藏
     *
     * @param number 热度或观看人数
     */
    private void setHotOrWatchNumber(int number) {
        // A zero count hides both the number and its icon instead of showing "0".
        if (number != 0) {
            livingTimeText.setVisibility(VISIBLE);
            livingTimeIcon.setVisibility(VISIBLE);
            livingTimeText.setText(NumberFormatUtils.formatIntCount(number));
        } else {
            livingTimeText.setVisibility(GONE);
            livingTimeIcon.setVisibility(GONE);
        }
    }

    /**
     * 格式化开播时间
     *
     * @param startTime 房间开播时间
     * @param currentTime 终点时间
     * @return 格式化后的时间
     */
    public static String formatLiveStart(long startTime, long currentTime) {
        // A start time that is already in the past prints the compact date and time, followed by
        // the start-live text.
        if (currentTime - startTime > 0) {
            return TimeFormatter.formatDateTimeCompact(startTime) + ResourceUtils.getStringById(AppResources.StringRes.start_live);
        } else {
            // For a start that has not happened yet, the day difference picks "today", "tomorrow",
            // or a compact date for anything later; a start equal to the current time also lands
            // here.
            int difDays = TimeFormatter.daysBetween(currentTime, startTime);
            if (difDays == 0) {
                return ResourceUtils.getStringById(AppResources.StringRes.today) + " "
                        + TimeFormatter.formatTimeOfDay(startTime) + ResourceUtils.getStringById(AppResources.StringRes.start_live);
            } else if (difDays == 1) {
                return ResourceUtils.getStringById(AppResources.StringRes.tomorrow) + " "
                        + TimeFormatter.formatTimeOfDay(startTime) + ResourceUtils.getStringById(AppResources.StringRes.start_live);
            } else {
                return TimeFormatter.formatDateTimeCompact(startTime) + ResourceUtils.getStringById(AppResources.StringRes.start_live);
            }
        }
    }
}

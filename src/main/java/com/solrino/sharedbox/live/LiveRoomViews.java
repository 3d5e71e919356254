/*
 * Static helpers that fill the views of a live-room card from a DataLiveRoomInfo, picking icons,
 * sizes, visibility and text by the room's status code and by whether its gold price is above
 * zero. A price above zero usually takes precedence over status when choosing which count and icon
 * to show. Many of the methods set visibility as well as content, hiding views for statuses they
 * do not handle or when there is no text. The two status-title methods share formatStartTime,
 * which turns a preview room's start time into a relative label. The class keeps no state between
 * calls, so the methods can be called in any order.
 */
package com.solrino.sharedbox.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config2.AppConstants;
import common.R;
import app.time.QuantityStrings;
import app.time.TimeFormatter;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomCoverIcon;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;
import java.util.Locale;

/**
 * 直播间卡片中几个 view 的数据绑定。
 * 房间状态：0 休息，1 预告，4 直播中，10 回放。
 */
public class LiveRoomViews {

    public static void init() {
    }

    /**
     * Builds the start label for a scheduled room. A start time already past goes straight to the
     * compact date-time. Otherwise the day difference picks "today" or "tomorrow" plus the time of
     * day, and any other difference falls back to the compact date-time. Every branch appends the
     * start_live string. A start time equal to the current time is not greater than zero, so it
     * takes the day-difference branch.
     */
    private static String formatStartTime(long startTime, long currentTime) {
        String stringTime;
        // 开播时间早于当前时间
        if (currentTime - startTime > 0) {
            stringTime = TimeFormatter.formatDateTimeCompact(startTime)
                    + ResourceUtils.getStringById(R.string.start_live);
            // 开播时间未到，按相差天数显示
        } else {
            // The current time is passed first and the start time second; any result other than 0
            // or 1 uses the default branch.
            int i = TimeFormatter.daysBetween(currentTime, startTime);
            switch (i) {
                case 0:
                    stringTime = ResourceUtils.getStringById(R.string.today)
                            + " "
                            + TimeFormatter.formatTimeOfDay(startTime)
                            + ResourceUtils.getStringById(R.string.start_live);
                    break;
                case 1:
                    stringTime = ResourceUtils.getStringById(R.string.tomorrow)
                            + " "
                            + TimeFormatter.formatTimeOfDay(startTime)
                            + ResourceUtils.getStringById(R.string.start_live);
                    break;
                default:
                    stringTime = TimeFormatter.formatDateTimeCompact(startTime)
                            + ResourceUtils.getStringById(R.string.start_live);
                    break;
            }
        }
        return stringTime;
    }

    /**
     * Same as bindStatusCoverSized with both sizes 0, so the live and rest badges fall back to
     * their 40x26 dp defaults.
     */
    public static void bindStatusCover(Context context, DataLiveRoomInfo data, ImageView ivCoverStatus) {
        bindStatusCoverSized(context, data, ivCoverStatus, 0, 0);
    }

    /**
     * widthDp and heightDp only apply to live (4) and rest (0), where a value of 0 or less falls
     * back to 40 or 26 dp; preview (1) and replay (10) are fixed at 31x31 dp. The view's layout
     * params must be RelativeLayout.LayoutParams, or the cast throws ClassCastException. Any other
     * status hides the view without changing its size.
     */
    public static void bindStatusCoverSized(Context context, DataLiveRoomInfo data, ImageView ivCoverStatus,
            int widthDp, int heightDp) {
        // Made visible first so that a view hidden earlier by the default branch reappears once
        // the status is a known one again.
        ivCoverStatus.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivCoverStatus
                .getLayoutParams();
        switch (data.getStatus()) {
            case 4:
                // Example: widthDp 50 and heightDp 0 give a 50x26 dp badge, which dpToPx then
                // converts to pixels for the layout params.
                float w = widthDp > 0 ? widthDp : 40.0F;
                float h = heightDp > 0 ? heightDp : 26.0F;
                lp.width = DensityUtils.dpToPx(context, w);
                lp.height = DensityUtils.dpToPx(context, h);
                ivCoverStatus.setLayoutParams(lp);
                ivCoverStatus.setImageResource(R.drawable.live_anim);
                // Setting an animation-list resource alone only shows a still frame, so the
                // drawable is fetched back and started here to make it play.
                AnimationDrawable drawableAnim = (AnimationDrawable) ivCoverStatus.getDrawable();
                if (drawableAnim != null) {
                    drawableAnim.start();
                }
                break;
            case 1:
                lp.width = DensityUtils.dpToPx(context, 31.0F);
                lp.height = DensityUtils.dpToPx(context, 31.0F);
                ivCoverStatus.setLayoutParams(lp);
                ivCoverStatus.setImageResource(R.drawable.icon_feed_card_live_foreshow);
                break;
            case 0:
                float restW = widthDp > 0 ? widthDp : 40.0F;
                float restH = heightDp > 0 ? heightDp : 26.0F;
                lp.width = DensityUtils.dpToPx(context, restW);
                lp.height = DensityUtils.dpToPx(context, restH);
                ivCoverStatus.setLayoutParams(lp);
                ivCoverStatus.setImageResource(R.drawable.kl_icon_me_works_rest_cover_on);
                break;
            case 10:
                lp.width = DensityUtils.dpToPx(context, 31.0F);
                lp.height = DensityUtils.dpToPx(context, 31.0F);
                ivCoverStatus.setLayoutParams(lp);
                ivCoverStatus.setImageResource(R.drawable.icon_feed_card_live_replay);
                break;
            default:
                // Only visibility changes here; the size and image left by an earlier bind stay on
                // the view.
                ivCoverStatus.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Picks the cover source in order: the room background picture, then the host's head portrait,
     * then the local placeholder when both are empty. TextUtils.isEmpty treats null and "" alike,
     * so a null URL also falls through to the next choice.
     */
    public static void loadCoverImage(Activity context, DataLiveRoomInfo data, ImageView ivCover,
            int width, int height) {
        String backUrl = data.getBackPic();
        String userUrl = "";
        if (data.getUserResp() != null) {
            userUrl = data.getUserResp().getHeadPortraitUrl();
        }
        // One options object, resized to the requested width and height with the same placeholder,
        // serves whichever URL is chosen below.
        ImageOptions options = ImageOptions.create()
                .resize(width, height)
                .placeholder(R.drawable.bg_placeholder_94_53);
        if (!TextUtils.isEmpty(backUrl)) {
            ImageLoader2.getInstance().load(ivCover, backUrl, options);
        } else if (!TextUtils.isEmpty(userUrl)) {
            ImageLoader2.getInstance().load(ivCover, userUrl, options);
        } else {
            ivCover.setImageResource(R.drawable.bg_placeholder_94_53);
        }
    }

    /**
     * Uses the same source order as loadCoverImage and adds the isBlurImage flag to the loader
     * options. The placeholder path sets the resource directly, so it is never blurred.
     */
    public static void loadCoverImageWithOption(Activity context, DataLiveRoomInfo data,
            ImageView ivCover, int width, int height, boolean isBlurImage) {
        String backUrl = data.getBackPic();
        String userUrl = "";
        if (data.getUserResp() != null) {
            userUrl = data.getUserResp().getHeadPortraitUrl();
        }
        if (!TextUtils.isEmpty(backUrl)) {
            ImageOptions options = ImageOptions.create()
                    .placeholder(R.drawable.bg_placeholder_94_53)
                    .resize(width, height)
                    .blur(isBlurImage);
            ImageLoader2.getInstance().load(ivCover, backUrl, options);
        } else if (!TextUtils.isEmpty(userUrl)) {
            ImageOptions options = ImageOptions.create()
                    .placeholder(R.drawable.bg_placeholder_94_53)
                    .resize(width, height)
                    .blur(isBlurImage);
            ImageLoader2.getInstance().load(ivCover, userUrl, options);
        } else {
            ivCover.setImageResource(R.drawable.bg_placeholder_94_53);
        }
    }

    /**
     * Paid rooms (gold price above zero) show the compactly formatted price with a small bean icon
     * on the left. Free rooms only hide the view, so any earlier text and icon stay on it, unseen.
     */
    public static void showGoldPrice(Context context, DataLiveRoomInfo data, TextView tvGoldPrice) {
        // 判断金币直播还是普通直播
        long goldPrice = data.getGoldPrice();
        if (goldPrice > 0) {
            tvGoldPrice.setVisibility(View.VISIBLE);

            tvGoldPrice.setText(NumberFormatUtils.formatLongCount(goldPrice));
            // setCompoundDrawables draws the drawable within its own bounds, so they are set to
            // its intrinsic size first; without this the icon would not be sized.
            Drawable drawable = context.getResources().getDrawable(
                    R.drawable.base_icon_white_bean_small);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvGoldPrice.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvGoldPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a single tag. A price above zero gives the formatted price with the bean icon.
     * Otherwise, a host with a bound number gets that number filled into the tag format, with no
     * icon. Otherwise the view is hidden. Example: price 0 and bound number "8888" shows the
     * formatted tag with no icon, while price 0 and no number info hides the view.
     */
    public static void showPriceOrNumberTag(Context context, DataLiveRoomInfo data,
            TextView tvGoldPrice) {
        String text = null;
        DataLogin user = data.getUserResp();
        // 价格大于0
        if (data.getGoldPrice() > 0) {
            text = NumberFormatUtils.formatLongCount(data.getGoldPrice());
        } else {
            if (user != null && user.getNumberInfo() != null) {
                String goodNumberName = user.getNumberInfo().getBindNumber();
                if (!TextUtils.isEmpty(goodNumberName)) {
                    // 靓号
                    text = String.format(Locale.CHINA,
                            context.getString(R.string.beatuiful_number_tag_str),
                            goodNumberName);
                }
            }
        }

        // Visibility is decided from the final text, so an empty bound number hides the view just
        // as a missing number info does.
        if (TextUtils.isEmpty(text)) {
            tvGoldPrice.setVisibility(View.GONE);
        } else {
            tvGoldPrice.setVisibility(View.VISIBLE);
            tvGoldPrice.setText(text);
        }

        // The icon is set or cleared on its own, apart from visibility, so a reused view never
        // keeps the bean icon next to a number tag.
        if (data.getGoldPrice() > 0) {
            Drawable drawable = context.getResources().getDrawable(
                    R.drawable.base_icon_white_bean_small);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvGoldPrice.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvGoldPrice.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Live, preview and rest rooms show the paid number when priced and the watch number
     * otherwise, with an animated background icon. Replay shows the same count with a static
     * playback image. Unknown statuses hide both views.
     */
    public static void showViewerCount(DataLiveRoomInfo data, TextView tvViewerCount,
            ImageView ivViewerCount) {
        int status = data.getStatus();
        long goldPrice = data.getGoldPrice();
        switch (status) {
            case 4:
            case 1:
            case 0:
                tvViewerCount.setVisibility(View.VISIBLE);
                ivViewerCount.setVisibility(View.VISIBLE);
                if (goldPrice > 0) {
                    tvViewerCount.setText(NumberFormatUtils.formatCountFallback(data.getPayNumber()));
                } else {
                    tvViewerCount.setText(NumberFormatUtils.formatCountFallback(data.getWatchNumber()));
                }
                // The image is cleared because this branch puts the animation on the background; a
                // playback image left by an earlier replay bind would otherwise cover it.
                ivViewerCount.setImageDrawable(null);
                ivViewerCount.setBackgroundResource(R.drawable.find_live_anim);
                // The background is cast straight to AnimationDrawable and started with no null
                // check, so find_live_anim has to be an animation list.
                AnimationDrawable animation = (AnimationDrawable) ivViewerCount.getBackground();
                animation.start();
                break;
            case 10:
                tvViewerCount.setVisibility(View.VISIBLE);
                ivViewerCount.setVisibility(View.VISIBLE);
                if (goldPrice > 0) {
                    tvViewerCount.setText(NumberFormatUtils.formatCountFallback(data.getPayNumber()));
                } else {
                    tvViewerCount.setText(NumberFormatUtils.formatCountFallback(data.getWatchNumber()));
                }

                // Resource id 0 removes any animated background set by the other branch, so only
                // the playback image shows.
                ivViewerCount.setBackgroundResource(0);
                ivViewerCount.setImageResource(R.drawable.base_icon_cover_live_playback);
                break;
            default:
                tvViewerCount.setVisibility(View.GONE);
                ivViewerCount.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A price above zero wins over status, so even a paid replay shows the shop icon and a plural
     * person count of payers. An unpriced replay shows the watch number with the playback icon.
     * Any other unpriced room shows the hot score or the watch number, depending on
     * AppConstants.defaultFlag. The icons are set with intrinsic bounds, so no manual setBounds is
     * needed here.
     */
    public static void showAudienceStats(Context context, DataLiveRoomInfo data,
            TextView tvAudienceStats) {
        if (data.getGoldPrice() > 0) {
            tvAudienceStats.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_intro_shop_n, 0, 0,
                    0);
            // The pay number serves both as the quantity that selects the plural form and,
            // compactly formatted, as the number put into that form.
            String in = QuantityStrings.quantityStringInt(context, R.plurals.person_num,
                    data.getPayNumber(),
                    NumberFormatUtils.formatCompactInt(data.getPayNumber()));
            tvAudienceStats.setText(in);
        } else if (data.getStatus() == 10) {
            tvAudienceStats.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_room_playback, 0,
                    0,
                    0);
            tvAudienceStats.setText(NumberFormatUtils.formatCompactInt(data.getWatchNumber()));
        } else {
            tvAudienceStats.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_hot_gray, 0,
                    0,
                    0);
            tvAudienceStats.setText(
                    NumberFormatUtils.formatCompactInt(AppConstants.defaultFlag ? data.getHotScore()
                            : data.getWatchNumber()));
        }
    }

    /**
     * Follows the same precedence as showAudienceStats, but uses formatIntCount and a separate
     * ImageView for the icon. The visibility of both views is never changed here.
     */
    public static void showHotOrPayCount(DataLiveRoomInfo data, TextView tvHotOrPayCount,
            ImageView ivHotOrPay) {
        if (data.getGoldPrice() > 0) {
            tvHotOrPayCount.setText(NumberFormatUtils.formatIntCount(data.getPayNumber()));
            ivHotOrPay.setImageResource(R.drawable.icon_intro_shop_n);
        } else {
            // 按开关显示热度或观看人数
            tvHotOrPayCount.setText(NumberFormatUtils
                    .formatIntCount(AppConstants.defaultFlag ? data.getHotScore() : data
                            .getWatchNumber()));
            // Only replay (10) gets the playback icon; every other status, unknown ones included,
            // gets the gray hot icon.
            if (data.getStatus() != 10) {
                ivHotOrPay.setImageResource(R.drawable.icon_live_hot_gray);
            } else {
                ivHotOrPay.setImageResource(R.drawable.icon_room_playback);
            }
        }
    }

    /**
     * Only replay (10) and live (4) show the label; rest, preview and unknown statuses hide both
     * views. In replay, a priced room shows payers with the buy icon and an unpriced one shows the
     * watch number with the playback icon. Live rooms show payers when priced, and otherwise the
     * hot score or watch number chosen by defaultFlag, with a white hot icon.
     */
    public static void showPayCountLabel(DataLiveRoomInfo data, TextView tvPayCount,
            ImageView ivPayCount) {
        boolean isGoods = data.getGoldPrice() > 0;
        int status = data.getStatus();
        switch (status) {
            case 10:
                tvPayCount.setVisibility(View.VISIBLE);
                ivPayCount.setVisibility(View.VISIBLE);
                if (isGoods) {
                    tvPayCount.setText(NumberFormatUtils.formatIntCount(data.getPayNumber()));
                    ivPayCount.setImageResource(R.drawable.kl_icon_profile_work_buy);
                } else {
                    tvPayCount.setText(NumberFormatUtils.formatIntCount(data.getWatchNumber()));
                    ivPayCount.setImageResource(R.drawable.base_icon_cover_live_playback);
                }
                break;
            // Rest and preview share the hiding behaviour of the default branch.
            case 0:
            case 1:
                tvPayCount.setVisibility(View.GONE);
                ivPayCount.setVisibility(View.GONE);
                break;
            case 4:
                tvPayCount.setVisibility(View.VISIBLE);
                ivPayCount.setVisibility(View.VISIBLE);
                if (isGoods) {
                    tvPayCount.setText(NumberFormatUtils.formatIntCount(data.getPayNumber()));
                    ivPayCount.setImageResource(R.drawable.kl_icon_profile_work_buy);
                } else {
                    // 按开关显示热度或观看人数
                    tvPayCount.setText(NumberFormatUtils
                            .formatIntCount(AppConstants.defaultFlag ? data.getHotScore() : data
                                    .getWatchNumber()));
                    ivPayCount.setImageResource(R.drawable.icon_live_hot_white);
                }
                break;
            default:
                tvPayCount.setVisibility(View.GONE);
                ivPayCount.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Null data leaves the previous title on the view instead of clearing it.
     */
    public static void showTitleIfPresent(DataLiveRoomInfo data, TextView tvTitle) {
        if (data != null) {
            tvTitle.setText(data.getTitle());
        }
    }

    /**
     * Unlike showTitleIfPresent, this has no null check, so null data throws NullPointerException.
     */
    public static void showTitle(DataLiveRoomInfo data, TextView tvTitle) {
        tvTitle.setText(data.getTitle());
    }

    /**
     * Preview rooms get a start-time line built by formatStartTime. Rest rooms get a fixed default
     * title. All other statuses, unknown ones included, use the room's own title.
     */
    public static void showStatusTitle(DataLiveRoomInfo data, TextView tvTitle) {
        int status = data.getStatus();
        switch (status) {
            case 1:
                // The clock is read on every call, so a "today" or "tomorrow" label only stays
                // current if the card is bound again.
                long current = System.currentTimeMillis();
                String time = formatStartTime(data.getLiveStartTime(), current);
                tvTitle.setText(ResourceUtils.getStringFormatted(R.string.live_host_start_time, time));
                break;
            case 0:
                tvTitle.setText(ResourceUtils.getStringById(R.string.rest_room_work_default_title));
                break;
            default:
                tvTitle.setText(data.getTitle());
                break;
        }
    }

    /**
     * Returns the same text that showStatusTitle would set, for callers that need a string instead
     * of a bound view. The two switch statements must change together to stay in step.
     */
    public static String buildStatusTitle(DataLiveRoomInfo data) {
        int status = data.getStatus();
        switch (status) {
            case 1:
                long current = System.currentTimeMillis();
                String time = formatStartTime(data.getLiveStartTime(), current);
                return ResourceUtils.getStringFormatted(R.string.live_host_start_time, time);
            case 0:
                return ResourceUtils.getStringById(R.string.rest_room_work_default_title);
            default:
                return data.getTitle();
        }
    }

    /**
     * Hands the icon list straight to the layout; handling of an empty or null list is left to
     * setData.
     */
    public static void showCoverIcons(List<DataRoomCoverIcon> roomCoverIcons, RoomStatusIconsLayout roomIconsLayoutWrap) {
        roomIconsLayoutWrap.setData(roomCoverIcons);
    }

    /**
     * Icon-only form that passes a null text view; every branch of showStatusIconAndText checks
     * for it before use.
     */
    public static void showStatusIcon(DataLiveRoomInfo data, ImageView ivStatusIcon) {
        showStatusIconAndText(data, null, ivStatusIcon);
    }

    /**
     * Both views are made visible first, and only the default branch hides them again, so an
     * unknown status hides the icon and any given text view.
     */
    public static void showStatusIconAndText(DataLiveRoomInfo data, TextView tvRoomStatusText,
            ImageView ivStatusIcon) {
        ivStatusIcon.setVisibility(View.VISIBLE);
        if (tvRoomStatusText != null) {
            tvRoomStatusText.setVisibility(View.VISIBLE);
        }
        int status = data.getStatus();
        switch (status) {
            case 4:
                ivStatusIcon.setImageResource(R.drawable.base_icon_left_top_live);
                if (tvRoomStatusText != null) {
                    tvRoomStatusText.setText(R.string.common_live);
                }
                break;
            case 1:
                ivStatusIcon.setImageResource(R.drawable.icon_index_add_recommend_foreshow);
                if (tvRoomStatusText != null) {
                    tvRoomStatusText.setText(R.string.room_before);
                }
                break;
            case 10:
                ivStatusIcon.setImageResource(R.drawable.icon_index_add_recommend_playback);
                if (tvRoomStatusText != null) {
                    tvRoomStatusText.setText(R.string.room_play_back);
                }
                break;
            case 0:
                ivStatusIcon.setImageResource(R.drawable.kl_icon_cover_live_charge);
                if (tvRoomStatusText != null) {
                    tvRoomStatusText.setText(R.string.room_rest_2);
                }
                break;
            default:
                if (tvRoomStatusText != null) {
                    tvRoomStatusText.setVisibility(View.GONE);
                }
                ivStatusIcon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Takes the user object rather than the room. A null user hides the nickname view; otherwise
     * the view is shown with the user's nickname text.
     */
    public static void showNickname(DataLogin data, TextView tvNickname) {
        if (data == null) {
            tvNickname.setVisibility(View.GONE);
        } else {
            tvNickname.setVisibility(View.VISIBLE);
            tvNickname.setText(data.getNickname());
        }
    }
}

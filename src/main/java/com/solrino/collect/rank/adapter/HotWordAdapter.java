/*
 * Shows a ranked list of hot words. Each row has a position badge, the word and an optional tag
 * image, and a tap on a row becomes a tracking event plus a navigation. Binding fills the row
 * views from the item at a position and stores that item on the view holder, and the holder's
 * click listener reads it back at tap time. The rank type and source page set on the adapter are
 * copied into each holder when it is created, so they must be set before the list first builds its
 * rows. Depending on the item's fields, a tap enters a live room, opens a link, or goes to
 * jumpToLoginRegister with the word.
 */
package com.solrino.collect.rank.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;
import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import app.network.config.SchemaConfig;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.common.HotWordDataBean;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomAdv;
import com.solrino.sharedbox.advevent.AdvEventTracker;
import liveadv.LiveAdvHelper;
import liveroom.GiftSendState;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotWordAdapter extends BaseListAdapter<HotWordDataBean> {

    /**
     * Prefix test for web links; because it is only "http", a URL starting with "https" passes
     * too.
     */
    private static final String HTTP_SCHEME = "http";
    /**
     * Query keys read from the decoded link of a traffic-card item; their values are parsed as
     * longs into the gift send state.
     */
    private static final String QUERY_SOURCE_TYPE = "sourceType";
    private static final String QUERY_SOURCE_SUBTYPE = "sourceSubtype";
    /**
     * Rows at positions 0 through 2 show an icon from topRankIcons instead of a number, and that
     * array has exactly this many entries.
     */
    private static final int TOP_RANK_COUNT = 3;
    /**
     * Used both as the only content view type and as the layout inflated for it.
     */
    private final int itemLayoutRes = AppResources.LayoutRes.rank_item_leaderboard_hot;

    private final int[] topRankIcons = {
            AppResources.DrawableRes.rank_leaderboard_hot_top1,
            AppResources.DrawableRes.rank_leaderboard_hot_top2,
            AppResources.DrawableRes.rank_leaderboard_hot_top3
    };
    /**
     * Copied into each holder at creation and passed as the source when entering a live room.
     */
    private String sourcePage;
    /**
     * Copied into each holder as listType and sent as radioplay_list_type in non-advert click
     * events.
     */
    private int rankType;

    @Override
    protected boolean hasFooter() {
        return true;
    }

    @Override
    protected boolean shouldAnimateFooter() {
        return false;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int viewType, int i) {
        super.bindItemClickListeners(holder, viewType, i);
        if (!(holder instanceof HotWordViewHolder)) {
            return;
        }
        HotWordViewHolder holder1 = (HotWordViewHolder) holder;
        // Position 0 shows topRankIcons[0] and position 2 shows topRankIcons[2]; position 3 hides
        // the icon and shows the text "4".
        if (i < TOP_RANK_COUNT) {
            holder1.rankIcon.setVisibility(View.VISIBLE);
            holder1.rankText.setVisibility(View.GONE);
            holder1.rankIcon.setImageResource(topRankIcons[i]);
        } else {
            holder1.rankIcon.setVisibility(View.GONE);
            holder1.rankText.setVisibility(View.VISIBLE);
            holder1.rankText.setText(String.valueOf(i + 1));
        }

        // The badge is set before this check, so a row whose item is null still shows its rank but
        // keeps its earlier title, image and item.
        HotWordDataBean bean = getItem(i);
        if (bean == null) {
            return;
        }
        // A null hot word shows as empty text rather than the string "null".
        String hotWords = bean.getHotWord() == null ? "" : bean.getHotWord();
        holder1.titleText.setText(hotWords);
        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            holder1.tagIcon.setVisibility(View.VISIBLE);
            // The tag image takes the title's text size in pixels, truncated to int, as its height
            // so it lines up with one line of text.
            int tagIconHeight = (int) holder1.titleText.getTextSize();
            int tagIconWidth = scaleIconWidth(bean, tagIconHeight);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) holder1.tagIcon.getLayoutParams();
            // Width and height are written into the view's existing layout params, which are cast
            // to LinearLayout params, so the parent of tagIcon must be a LinearLayout.
            layoutParams.width = tagIconWidth;
            layoutParams.height = tagIconHeight;
            // The loader is asked to resize to the same box that the view was given.
            ImageOptions imgOptions = ImageOptions.create().resize(tagIconWidth, tagIconHeight);
            ImageLoader2.getInstance().load(holder1.tagIcon, bean.getIconUrl(), imgOptions);
        } else {
            // Hiding the icon matters on recycled rows, which may still show an earlier item's
            // tag.
            holder1.tagIcon.setVisibility(View.GONE);
        }
        // The click listener built in the holder reads this field when the row is tapped.
        holder1.bean = bean;
    }

    /**
     * Keeps the icon's aspect ratio at a given height: width 120 and height 40 at a target of 30
     * gives 120 * 30 / 40 = 90. A zero or negative stored height falls back to a square of the
     * target height, and the result is truncated to int.
     */
    private int scaleIconWidth(@NonNull HotWordDataBean bean, float targetIconHeight) {
        if (bean.getHeight() <= 0) {
            return (int) targetIconHeight;
        }
        return (int) (bean.getWidth() * targetIconHeight / bean.getHeight());
    }

    @Override
    protected int getContentItemViewType(int i) {
        return itemLayoutRes;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(itemLayoutRes, parent, false);
        HotWordViewHolder holder = new HotWordViewHolder(view);
        // These values are copied now and not read at bind time, so later calls to setRankType or
        // setSourcePage do not reach holders that already exist.
        holder.listType = rankType;
        holder.sourceId = sourcePage;
        return holder;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    /**
     * Holds the views of one row, the item bound to it and the values copied from the adapter, and
     * owns the row's click handling.
     */
    private static class HotWordViewHolder extends RecyclerView.ViewHolder {

        private HotWordDataBean bean;
        private final TextView rankText;
        private final ImageView rankIcon;
        private final ImageView tagIcon;
        private final TextView titleText;
        private String sourceId;
        private int listType;

        public HotWordViewHolder(@NonNull View itemView) {
            super(itemView);
            rankText = itemView.findViewById(AppResources.IdRes.radio_item_leaderboard_hot_rank_textview);
            rankIcon = itemView.findViewById(AppResources.IdRes.radio_item_leaderboard_hot_rank_icon);
            tagIcon = itemView.findViewById(AppResources.IdRes.radio_item_leaderboard_hot_tag);
            titleText = itemView.findViewById(AppResources.IdRes.radio_item_leaderboard_hot_title);

            LinearLayout container =
                    itemView.findViewById(AppResources.IdRes.radio_item_leaderboard_hot_container);
            // The listener is attached to the container, so taps on the row body go through this
            // path.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One search id is made per tap and shared by the tracking event and the
                    // login-register jump, so both carry the same value.
                    String searchId = buildSearchId();
                    trackClick(v.getContext(), bean, searchId);
                    DataLiveRoomInfo dataLiveRoomInfo = bean.getRoomResp();
                    String url = bean.getUrl();
                    // Three routes are tried in order. A traffic card with room data enters the
                    // live room. Otherwise an empty link, or one starting with neither "http" nor
                    // the configured schema host, goes to jumpToLoginRegister with the word. Any
                    // other link is opened as a URL.
                    if (bean.isTrafficCard() && dataLiveRoomInfo != null) {
                        // Source info for the live room is carried in the query of the encoded link
                        GiftSendState mSendGiftDataBean = new GiftSendState();
                        // Decoding and both parses share one try block, so a failure leaves the
                        // remaining fields at their defaults while fields already set keep their
                        // values; the jump still happens.
                        try {
                            Uri uri = Uri.parse(URLDecoder.decode(url, "UTF-8"));
                            String timestamp = uri.getQueryParameter(QUERY_SOURCE_TYPE);
                            String configureVersion = uri.getQueryParameter(QUERY_SOURCE_SUBTYPE);
                            // An empty or missing query value leaves the field at its default.
                            if (!TextUtils.isEmpty(timestamp)) {
                                mSendGiftDataBean.timestamp = Long.parseLong(timestamp);
                            }
                            if (!TextUtils.isEmpty(configureVersion)) {
                                mSendGiftDataBean.senderId = Long.parseLong(configureVersion);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        DataRoomAdv dataRoomAdv = dataLiveRoomInfo.getRoomAdvCommon();
                        // The room advert is reported only when the room has advert data with a
                        // non-zero entry message id, and the report happens before the jump.
                        if (dataRoomAdv != null && dataRoomAdv.getEntryMessageId() != 0L) {
                            LiveAdvHelper.Companion.reportRoomAdv(dataLiveRoomInfo, mSendGiftDataBean);
                        }

                        JumpServiceHub.getInstance().getLiveJumpService()
                                .jumpToLiveEnter(v.getContext(), sourceId, dataLiveRoomInfo.getRoomId(), mSendGiftDataBean);
                    } else if (TextUtils.isEmpty(url) || (!url.startsWith(HTTP_SCHEME) && !url.startsWith(SchemaConfig.SCHEMA_HOST_CONFIG()))) {
                        JumpServiceHub.getInstance().getPersonJumpService().jumpToLoginRegister(v.getContext(), bean.getHotWord(), 1, searchId);
                    } else {
                        JumpUtils.openUrl(v.getContext(), url);
                    }
                }
            });
        }

        /**
         * Sends exactly one click event per tap. A brand-advert item goes to the advert tracker
         * with plan fields in params and an empty extra map. Any other item goes to the general
         * analytics with the list type in extra. Both carry the search id, word, location, icon
         * type and link.
         */
        private void trackClick(Context context, @Nullable HotWordDataBean bean, String searchId) {
            if (bean == null) {
                return;
            }

            HashMap<String, String> extraMap = new HashMap<>(2);
            HashMap<String, String> hashMap = new HashMap<>(4);
            hashMap.put("search_id", searchId);
            hashMap.put("search_word", bean.getHotWord());
            hashMap.put("location", String.valueOf(bean.getLocation()));
            hashMap.put("icon_type", String.valueOf(bean.getIconType()));
            Map<String, String> linkMap = new HashMap<>(2);
            linkMap.put("link", bean.getUrl());
            // fillAdvParams writes into hashMap, so on the advert path the params already hold
            // plan_id and adv_type when sent.
            if (fillAdvParams(bean, hashMap)) {
                AdvEventTracker.getInstance()
                        .track(context, "adv", "click_search_hotword")
                        .setPosition("1")
                        .setSourcePage("radioplay_list")
                        .setExtra(extraMap)
                        .setParams(hashMap)
                        .setLink(linkMap)
                        .send();
                return;
            }

            // Added only on the non-advert path, after the advert check has not returned.
            extraMap.put("radioplay_list_type", String.valueOf(listType));
            Analytics.getInstance()
                    .track(context, "consume", "click_search_hotword")
                    .setPosition("1")
                    .setSourcePage("radioplay_list")
                    .setExtra(extraMap)
                    .setParams(hashMap)
                    .setLink(linkMap)
                    .send();
        }

        /**
         * Returns true only for a brand-advert item with a plan, and in that case adds plan_id,
         * adv_type and, when the plan's first creative exists, idea_id; otherwise hashMap is left
         * unchanged.
         */
        private boolean fillAdvParams(@Nullable HotWordDataBean dataBean, @NonNull Map<String, String> hashMap) {
            if (dataBean == null) {
                return false;
            }
            DataAdvertPlan plan = dataBean.getAdvPlanResp();
            if (dataBean.isBrandAdv() && null != plan) {
                hashMap.put("plan_id", String.valueOf(plan.getId()));
                List<DataAdvertInfo> list = plan.getAdvIdeaRespList();
                // Only the first creative is used, and an empty list gives no idea_id.
                if (list.size() > 0) {
                    DataAdvertInfo dataAdvertInfo = list.get(0);
                    if (null != dataAdvertInfo) {
                        hashMap.put("idea_id", String.valueOf(dataAdvertInfo.getId()));
                    }
                }
                hashMap.put("adv_type", String.valueOf(plan.getResourceLocation()));
                return true;
            }
            return false;
        }

        /**
         * Joins the current user id and the wall-clock time in milliseconds, so user 42 at 1000 ms
         * gives "42_1000". Two taps by the same user in the same millisecond get the same id.
         */
        public String buildSearchId() {
            long userId = ServiceLocator.getInstance().getAccountService().getUserId();
            return userId + "_" + System.currentTimeMillis();
        }
    }
}

/*
 * Binds group-type search results into a RecyclerView list that ends in a footer: each row shows a
 * group's cover, heat score, name, description, leader, member count and a join button, and taps
 * report analytics events. onCreateItemViewHolder inflates the row and keeps the parent's Context
 * in a field, which the binding code and both click listeners later read, so a holder must be
 * created before any row is bound. Both filling the views and attaching listeners happen in
 * bindItemClickListeners, which reads the DataGroup from each DataSearchResult. Rows whose result
 * or group is null are left with whatever they showed before.
 */
package com.solrino.collect.search.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import listener.ViewClickListener;

import app.config.AppResources;
import app.jump.JumpServiceHub;

import searchpage.SearchView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.search.data.DataSearchResult;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.group.DataGroup;
import com.solrino.live.network.entity.data.DataLogin;

import net.melsatia.RequestInfoProvider;

import stats.AnalyticsHelper;

import java.util.HashMap;

public class SearchGroupAdapter extends BaseListAdapter<DataSearchResult> {

    private Context context;
    private String keyword;

    public SearchGroupAdapter(String keyword) {
        super();
        this.keyword = keyword;
    }

    /**
     * With getNoMoreLayoutRes, this supplies the text and layout for the end-of-list footer;
     * hasFooter returns true, so the footer is requested whatever the item count.
     */
    @Override
    protected int getNoMoreDescRes() {
        return AppResources.StringRes.footer_no_more;
    }

    @Override
    protected int getNoMoreLayoutRes() {
        return AppResources.LayoutRes.item_nomore_footer_2;
    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(
            LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Kept for the bind step, which needs a Context for strings, colours and dp conversion; it
        // is overwritten on each holder creation, so all rows share the most recent parent's
        // Context.
        context = parent.getContext();
        View view =
                inflater.inflate(
                        AppResources.LayoutRes.item_search_group_layout, parent, false);
        return new SearchGroupViewHolder(view);
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int type) {
        // Base listeners are attached first; the rest of this method also fills the row's content,
        // not just its listeners.
        super.bindItemClickListeners(holder, position, type);

        SearchGroupViewHolder tempHolder = (SearchGroupViewHolder) holder;
        DataSearchResult itemData = getItem(position);
        if (null != itemData) {
            DataGroup group = itemData.getTagResp();
            if (null != group) {

                // The cover is requested resized to 104 by 146, with the placeholder drawable
                // shown until the image arrives.
                ImageLoader2.getInstance()
                        .load(
                                tempHolder.coverView,
                                group.getCoverPicUrl(),
                                ImageOptions.create()
                                        .resize(104, 146)
                                        .placeholder(AppResources.DrawableRes.bg_placeholder_160_222));
                tempHolder.heatView.setText(
                                NumberFormatUtils.formatCountCompactFull(group.getHotScore()));
                tempHolder.nameView.setText(group.getName());
                tempHolder.introView.setText(group.getGroupDesc());

                DataLogin groupLeaderUserResp = group.getGroupLeaderUserResp();
                // A missing leader object and an empty nickname both fall back to the no-leader
                // string, so every bind writes this field and a recycled row never keeps an old
                // name.
                if (null != groupLeaderUserResp
                        && !TextUtils.isEmpty(groupLeaderUserResp.getNickname())) {
                    tempHolder.leaderView.setText(groupLeaderUserResp.getNickname());
                } else {
                    tempHolder.leaderView.setText(
                            context.getString(AppResources.StringRes.no_group_leader));
                }

                // The count is built in two steps: the formatted member number is set, then a
                // suffix is appended, either the group's friend title when it is non-empty or the
                // generic member string. setText must come first, because append adds to whatever
                // text is already there, including a recycled row's old text.
                tempHolder.memberCountView.setText(
                        NumberFormatUtils.formatNameCount(group.getMemberNum()));
                if (!TextUtils.isEmpty(group.getFriendTitle())) {
                    tempHolder.memberCountView.append(group.getFriendTitle());
                } else {
                    tempHolder.memberCountView.append(
                            context.getString(AppResources.StringRes.member));
                }

                // Both branches set text, background and text colour, so a recycled view never
                // keeps the other join state's styling.
                if (group.isJoinGroup()) {
                    tempHolder.joinView.setText(
                            context.getString(AppResources.StringRes.joined));
                    tempHolder.joinView.setBackgroundResource(
                            AppResources.DrawableRes.search_rect_c7c7c7_c100);
                    tempHolder.joinView.setTextColor(
                            ContextCompat.getColor(
                                    context, AppResources.Color2.color_BBBEC0));
                } else {
                    tempHolder.joinView.setText(
                            context.getString(
                                    AppResources.StringRes.i_want_to_join));
                    tempHolder.joinView.setBackgroundResource(
                            AppResources.DrawableRes.rect_ff8383_c100_pb_pt2_pl_pr5);
                    tempHolder.joinView.setTextColor(
                            ContextCompat.getColor(
                                    context, AppResources.Color2.color_FFFFFF));
                }

                // Padding is reapplied after setBackgroundResource, because setting a background
                // drawable can replace the view's padding with the drawable's own; here it is 18
                // dp left and right and 7 dp top and bottom.
                tempHolder.joinView.setPadding(
                        DensityUtils.dpToPx(context, 18.0f),
                        DensityUtils.dpToPx(context, 7.0f),
                        DensityUtils.dpToPx(context, 18.0f),
                        DensityUtils.dpToPx(context, 7.0f));
                tempHolder.joinView.setVisibility(View.VISIBLE);
                tempHolder.joinView.setOnClickListener(
                        new ViewClickListener() {

                            @Override
                            public void onViewClick(View v) {
                                // isJoinGroup is read at click time, and for a group already
                                // joined the click does nothing. Search word, type and group id go
                                // into the map only when the context is a SearchView; otherwise
                                // the event is reported with an empty map.
                                if (!group.isJoinGroup()) {
                                    HashMap<String, String> params = new HashMap<>(4);
                                    if (context instanceof SearchView) {
                                        params.put(
                                                "search_word",
                                                ((SearchView) context).getSearchWord());
                                        params.put(
                                                "search_type",
                                                ((SearchView) context).getSearchType());
                                        params.put("group", String.valueOf(group.getId()));
                                    }
                                    Analytics.getInstance()
                                            .createEvent(
                                                    context,
                                                    "consume",
                                                    "click_search_result_group_join")
                                            .setEventType("1")
                                            .setParams(params)
                                            .report();
                                }
                            }
                        });
                // A row tap opens the group detail page, then reports the click twice: once
                // through Analytics and once through AnalyticsHelper, using the same params map.
                tempHolder.itemView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpServiceHub.getInstance()
                                        .getGroupJumpService()
                                        .openGroupDetail(context, group.getId());

                                // nowPage stays empty unless the context supplies a channel
                                // through RequestInfoProvider.
                                String nowPage = "";
                                if (context instanceof RequestInfoProvider) {
                                    nowPage = ((RequestInfoProvider) context).getChannel();
                                }
                                HashMap<String, String> params = new HashMap<>(6);
                                if (context instanceof SearchView) {
                                    params.put(
                                            "search_word",
                                            ((SearchView) context).getSearchWord());
                                    params.put(
                                            "search_type",
                                            ((SearchView) context).getSearchType());
                                    params.put("content_id", String.valueOf(group.getId()));
                                    params.put("biz_type", String.valueOf(itemData.getBizType()));
                                }
                                Analytics.getInstance()
                                        .createEvent(context, "consume", "search_result_content_click")
                                        .setEventType("1")
                                        .setParams(params)
                                        .report();

                                // The channel key is added after the Analytics report call and
                                // only when non-empty, just before the map is handed to
                                // AnalyticsHelper.
                                if (!TextUtils.isEmpty(nowPage)) {
                                    params.put("Um_Key_NowPage", nowPage);
                                }
                                AnalyticsHelper.reportEvent("search_result_content_click", params);
                            }
                        });
            }
        }
    }

    /**
     * Holds the row's seven child views, looked up once when the row is inflated, so binding does
     * no findViewById calls.
     */
    class SearchGroupViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverView;
        private TextView heatView;
        private TextView nameView;
        private TextView introView;
        private TextView leaderView;
        private TextView memberCountView;
        private TextView joinView;

        public SearchGroupViewHolder(View itemView) {
            super(itemView);

            this.coverView =
                    (ImageView) itemView.findViewById(AppResources.IdRes.iv_group_cover);
            this.heatView =
                    (TextView) itemView.findViewById(AppResources.IdRes.tv_group_heat);
            this.nameView =
                    (TextView)
                            itemView.findViewById(AppResources.IdRes.tv_group_name);
            this.introView =
                    (TextView)
                            itemView.findViewById(AppResources.IdRes.tv_group_introduce);
            this.leaderView =
                    (TextView) itemView.findViewById(AppResources.IdRes.tv_group_leader);
            this.memberCountView =
                    (TextView)
                            itemView.findViewById(AppResources.IdRes.tv_group_member_count);
            this.joinView =
                    (TextView) itemView.findViewById(AppResources.IdRes.tv_group_join);
        }
    }
}

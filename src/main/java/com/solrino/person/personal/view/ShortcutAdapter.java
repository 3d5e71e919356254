/*
 * Shows a grid of shortcut tiles, three per row, each with a background image, a round cover
 * image, a label icon, a title and, for some tiles, a count; tapping a tile opens the page that
 * matches its id. The constructor works out one tile size and one set of image options from the
 * screen width, and every ViewHolder and bind reuses them. onBindViewHolder fills the views from
 * the item at a position, first replacing the count and picture of tile id 2 with values from the
 * person module service. Each holder's click listener reads the adapter's data list at click time,
 * checks login for some ids, starts the target screen and then sends an analytics event.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.login.visitor.LoginGuard;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.person.DataShortcut;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R2;
import com.solrino.person.listen.MyListenActivity;
import com.solrino.person.my.collect.MyCollectActivity;
import com.solrino.person.my.download.activity.MyDownloadActivity;
import com.solrino.person.my.history.MyHistoryActivity;
import com.solrino.person.my.purchase.MyPurchaseActivity;
import com.solrino.sharedbox.utils.ClientStatusChecker;

import java.util.HashMap;
import java.util.List;

import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import log.Logger2;
import click.ViewClickListener;
import personal.layout.PersonalLayoutHelper;

/**
 * lane item adapter 快捷入口Adapter
 */
@Deprecated
public class ShortcutAdapter extends BaseRecyclerAdapter<DataShortcut> {

    private final static String TAG = ShortcutAdapter.class.getSimpleName();
    /**
     * Tile size in pixels, computed once in the constructor and passed to every ViewHolder so all
     * tiles are the same size.
     */
    private int itemWidth;
    private int itemHeight;
    private Context context;
    /**
     * Built once and reused on every bind: the background and label requests are itemHeight
     * square, and the cover request is a circle one third of that size.
     */
    private ImageOptions coverRequest;
    private ImageOptions bgRequest;
    private ImageOptions labelRequest;

    public ShortcutAdapter(Context context) {
        this.context = context;
        // The 50 dp margin is removed before the width is split into three. For example, on a 1080
        // px screen where the margin converts to 150 px, each tile is (1080 - 150) / 3 = 310 px
        // wide, and integer division drops any remainder.
        int margins = DensityUtils.dpToPx(context, 50.0f);
        itemWidth = (DensityUtils.getScreenWidth(context) - margins) / 3;
        // The height comes from the width through a fixed ratio passed to computeRatioHeight, and
        // the cast to int truncates it.
        itemHeight = (int) DensityUtils.computeRatioHeight(1.7258065f, itemWidth);
        bgRequest = ImageOptions.create().setSize(itemHeight, itemHeight)
                .build().placeholder(R2.color.color_EFEFEF);
        // itemHeight / 3 is integer division, so the cover size rounds down.
        coverRequest = ImageOptions.create().setSize(itemHeight / 3, itemHeight / 3)
                .build().circle().placeholder(R2.color.color_EFEFEF);
        labelRequest = ImageOptions.create().setSize(itemHeight, itemHeight)
                .build().placeholder(R2.drawable.person_icon_lane_cover_label_default);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder only ever creates ShortcutViewHolder.
        ShortcutViewHolder viewHolder = (ShortcutViewHolder) holder;

        DataShortcut dataShortcut = getItem(position);
        // A null item returns early, so the holder keeps whatever a previous bind put into it.
        if (dataShortcut == null) {
            return;
        }
        int id = dataShortcut.getId();
        // For id 2, count and picture come from the person module service and are written into the
        // list item itself, so later binds and clicks see the same values. If the service returns
        // null, the item keeps its own values.
        if (id == 2) {
            DataShortcut localShortcutInfo = ServiceLocator.getInstance()
                    .getPersonModuleService()
                    .getShortcut(context);
            if (localShortcutInfo != null) {
                dataShortcut.setCount(localShortcutInfo.getCount());
                dataShortcut.setPicUrl(localShortcutInfo.getPicUrl());
            }
        }

        // Both branches set both image views, so a recycled holder never shows a picture from its
        // previous item.
        if (TextUtils.isEmpty(dataShortcut.getPicUrl())) {
            viewHolder.laneBgView.setImageResource(R2.drawable.person_icon_lane_bg_default);
            viewHolder.laneCoverView.setImageResource(R2.drawable.person_icon_lane_cover_bg_default);
        } else {
            ImageLoader2.getInstance().load(viewHolder.laneBgView, dataShortcut.getPicUrl(), bgRequest);
            ImageLoader2.getInstance().load(viewHolder.laneCoverView, dataShortcut.getPicUrl(), coverRequest);

        }

        // The label icon loads whether or not picUrl is empty. What an empty or null icon URL
        // shows is up to ImageLoader2 and labelRequest's placeholder.
        ImageLoader2.getInstance().load(viewHolder.laneLabelView, dataShortcut.getIconUrl(), labelRequest);

        viewHolder.titleView.setText(dataShortcut.getName());

        // Only ids 2, 3 and 4 show a count. The GONE branch is needed because holders are
        // recycled, and a count made visible for one item would otherwise stay on another.
        if (id == 2 || id == 3 || id == 4) {
            viewHolder.countView.setVisibility(View.VISIBLE);
            viewHolder.countView.setText(NumberFormatUtils.formatCountCapped999(dataShortcut.getCount()));
        } else {
            viewHolder.countView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent. The tile's real size is applied to v_item inside the holder
        // constructor instead.
        View itemView = LayoutInflater.from(context).inflate(R2.layout.layout_personl_quick_lane_item, null);

        // The holder gets the adapter's data list and, on each click, looks items up in it by
        // adapter position.
        return new ShortcutViewHolder(itemView, itemWidth, itemHeight, getData());
    }

    /**
     * Caches the tile's views, sizes the tile and owns the click handling. Being an inner class,
     * it uses the adapter's context for analytics.
     */
    private class ShortcutViewHolder extends RecyclerView.ViewHolder {

        private View laneItemView;
        private ShapeableImageView laneBgView;
        private ShapeableImageView laneCoverView;
        private ShapeableImageView laneLabelView;
        private TextView titleView;
        private TextView countView;

        public ShortcutViewHolder(View rootView, int itemWidth, int itemHeight, final List<DataShortcut> shortcutList) {
            super(rootView);

            // Set once per holder. The item is resolved at click time, so rebinding the holder to
            // another position needs no new listener.
            itemView.setOnClickListener(new ViewClickListener() {

                @Override
                public void onViewClick(View view) {
                    if (shortcutList == null) {
                        Logger2.warn(TAG, "shortcutList is null");
                        return;
                    }
                    // getAdapterPosition returns -1 (NO_POSITION) while the holder has no settled
                    // position, and the list may have shrunk, so both ends are checked before get.
                    int position = getAdapterPosition();
                    if (position < 0 || position >= shortcutList.size()) {
                        Logger2.warn(TAG, "getAdapterPosition " + position + " shortcutList size " + shortcutList.size());
                        return;
                    }
                    DataShortcut dataShortcut = shortcutList.get(position);
                    if (dataShortcut == null) {
                        Logger2.warn(TAG, "dataShortcut is null " + position);
                        return;
                    }
                    // Ids 1, 3, 4 and 6 need a logged-in user, while 2, 5 and 7 open directly.
                    // Each navigation is followed by its own analytics event.
                    switch (dataShortcut.getId()) {
                        case 1:
                            // A true result means the user was not logged in and a redirect took
                            // over, so the method returns before both navigation and the analytics
                            // event.
                            if (LoginGuard.getInstance().checkLoginOrRedirect(rootView.getContext())) {
                                return;
                            }
                            JumpServiceHub.getInstance().getLiveJumpService().openCarryLive(rootView.getContext());
                            reportClick("default", "click_my_carrylive", "1", null);
                            break;
                        case 2:
                            MyDownloadActivity.Companion.start(rootView.getContext(), 0);
                            reportClick("default", "click_my_download", "1", null);
                            break;
                        case 3:
                            if (LoginGuard.getInstance().checkLoginOrRedirect(rootView.getContext())) {
                                return;
                            }
                            MyPurchaseActivity.Companion.start(rootView.getContext(), 0);
                            reportClick("default", "click_my_buy_list", "1", null);
                            break;
                        case 4:
                            if (LoginGuard.getInstance().checkLoginOrRedirect(rootView.getContext())) {
                                return;
                            }
                            // The collection screen is opened for the current account's uid.
                            long userId = ServiceLocator.getInstance().getAccountService().getUid();
                            MyCollectActivity.Launcher.start(rootView.getContext(), userId, 0);

                            reportClick("default", "his_collection_list", "1", null);
                            break;
                        case 5:
                            MyHistoryActivity.Companion.start(rootView.getContext(), 0);
                            reportClick("default", "click_play_history", "1", null);
                            break;
                        case 6:
                            if (LoginGuard.getInstance().checkLoginOrRedirect(rootView.getContext())) {
                                return;
                            }
                            // 跳转到我的收藏夹的页面
                            JumpServiceHub.getInstance().getAppJumpService().jumpToFeed(rootView.getContext(), false, 0, "main_collection", 0);
                            reportClick("default", "click_my_collection", "1", null);
                            break;
                        case 7:
                            MyListenActivity.Companion.start(rootView.getContext());
                            // This event goes through reportPlaylistClick rather than reportClick,
                            // so it can carry the member type.
                            reportPlaylistClick();
                            break;
                        // Any other id does nothing and sends no event.
                        default:
                            break;
                    }

                }

            });

            laneItemView = rootView.findViewById(R2.id.v_item);
            laneBgView = rootView.findViewById(R2.id.iv_lane_bg);
            laneCoverView = rootView.findViewById(R2.id.iv_lane_cover_bg);
            laneLabelView = rootView.findViewById(R2.id.iv_lane_cover_label);
            titleView = rootView.findViewById(R2.id.tv_title);
            countView = rootView.findViewById(R2.id.tv_count);

            // The cast requires v_item's parent in layout_personl_quick_lane_item to be a
            // ConstraintLayout; otherwise it throws ClassCastException when the holder is created.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) laneItemView.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            laneItemView.setLayoutParams(params);

            // Corner styling is applied only when ClientStatusChecker reports is14, and it is
            // applied once per holder, not on each bind.
            if (ClientStatusChecker.getInstance().is14()) {
                PersonalLayoutHelper.getInstance().applyCornerStyles(laneItemView,
                        laneBgView, laneCoverView, laneLabelView);
            }

        }

    }

    /**
     * Sends one analytics event built from page, event name, value and an optional params map,
     * which every call here passes as null.
     */
    public void reportClick(String requestPage, String productClick, String value, HashMap<String, String> itemMap) {
        Analytics.getInstance().track(context, requestPage, productClick).setValue(value).setParams(itemMap).send();
    }

    private void reportPlaylistClick() {
        // member_type is added only when an account exists. Otherwise the playlist event is sent
        // with an empty map.
        HashMap<String, String> itemMap = new HashMap<>(2);
        DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            itemMap.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        Analytics.getInstance().track(context, "consume", "click_my_playlist").setValue("1").setParams(itemMap).send();
    }
}

/*
 * Shows one user's works in a horizontal lane, with an optional trailing "more" cell marked by a
 * radioDramaId equal to MORE_ID. View types are the layout resource ids themselves, so
 * onCreateItemViewHolder inflates the viewType directly. Clicks flow through the adapter's own
 * child-click listener. A work card opens that work's detail page, and the "more" cell opens the
 * user's profile, each followed by an analytics report. The reports cast context to SearchView, so
 * the adapter must be created with a context of that type.
 */
package com.solrino.collect.search.item.best;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;
import app.jump.JumpServiceHub;

import searchpage.SearchView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.baseclass.mvp.OnItemChildClickListener;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;

/**
 * 作品列表适配器
 */
public class SearchRadioDramaAdapter extends BaseListAdapter<DataRadioDrama>
        implements OnItemChildClickListener {

    private Context context;
    /**
     * The user whose works are listed. When it is null, the "more" cell does nothing and work
     * clicks still navigate but send no report.
     */
    private DataLogin login;

    /**
     * Shared options for the small mark icon, created once rather than on every bind.
     */
    private ImageOptions imageOptions;

    /**
     * Sentinel radioDramaId that turns an item into the "more" cell.
     */
    public static final int MORE_ID = -777;
    private final int VIEW_TYPE_MORE = AppResources.LayoutRes.search_result_lane_item_more_layout;
    private final int VIEW_TYPE_WORKS = AppResources.LayoutRes.search_result_lane_item_ta_works;
    /**
     * Selects biz_type in the "more" report: 105 reports RADIO_DRAMA, and any other value reports
     * RECORD.
     */
    private int contentType;

    public SearchRadioDramaAdapter(Context context, DataLogin login, int contentType) {
        this.context = context;
        // Registers the adapter itself, so clicks on views registered in onCreateItemViewHolder
        // arrive at onItemChildClick.
        this.setChildClickListener(this);
        imageOptions = ImageOptions.create().height(18).build();
        this.login = login;
        this.contentType = contentType;
    }


    /**
     * Works with bizType 106 show the record marker and request a 100x110 cover. All others hide
     * it and request 110x110, because the value passed on becomes the first size argument in
     * bindCover.
     */
    private void bindDrama(BaseViewHolder holder, DataRadioDrama data) {
        if (holder == null || data == null) {
            return;
        }
        int bizType = data.getBizType();
        int radioDramaIconCorner;
        if (bizType == 106) {
            holder.setVisible(AppResources.IdRes.iv_record, true);
            radioDramaIconCorner = 100;
        } else {
            holder.setVisible(AppResources.IdRes.iv_record, false);
            radioDramaIconCorner = 110;
        }
        bindCover(data.getTitle(), data.getCoverPic(), data.getMarkUrl(), holder, radioDramaIconCorner);
    }

    /**
     * The user's uid goes out as content_id, while the work's own id and bizType go out as the sub
     * fields.
     */
    private void reportWorkClick(int bizType, DataRadioDrama data, long content) {
        HashMap<String, String> map = new HashMap<>(6);
        map.put("search_word", ((SearchView) context).getSearchWord());
        map.put("search_type", ((SearchView) context).getSearchType());
        map.put("module_type", String.valueOf(209));
        map.put("label_id", data.getCategoryLabelIds());
        map.put("biz_type", String.valueOf(bizType));
        map.put("content_id", String.valueOf(content));
        map.put("sub_content_id", String.valueOf(data.getRadioDramaId()));
        map.put("sub_biz_type", String.valueOf(data.getBizType()));
        Analytics.getInstance().buildEvent(context, "consume", "best_card_content_click")
                .eventType("1").params(map).report();
    }

    /**
     * Dereferences login, so the caller must check it for null first.
     */
    private void reportMoreClick() {
        HashMap<String, String> map = new HashMap<>(8);
        map.put("search_word", ((SearchView) context).getSearchWord());
        map.put("search_type", ((SearchView) context).getSearchType());
        map.put("module_type", String.valueOf(209));
        if (105 == contentType) {
            map.put("biz_type", String.valueOf(BizType.RADIO_DRAMA.getCode()));
        } else {
            map.put("biz_type", String.valueOf(BizType.RECORD.getCode()));
        }
        map.put("user", String.valueOf(login.getUid()));
        Analytics.getInstance().buildEvent(context, "consume", "click_more_recommend")
                .eventType("1").params(map).report();
    }

    /**
     * An empty or null cover URL sets the placeholder drawable directly, without starting a load.
     * Both branches of each check set the view state, so a recycled holder never keeps the
     * previous item's cover or mark.
     */
    private void bindCover(String name, String coverPic, String markUrl, BaseViewHolder holder, int corner) {
        holder.setTextOrHide(AppResources.IdRes.tv_item_title, name);
        if (TextUtils.isEmpty(coverPic)) {
            holder.setImageDrawable(AppResources.IdRes.iv_rank_bg, ContextCompat.getDrawable(context, AppResources.DrawableRes.bg_placeholder_94_53));
        } else {
            ImageView bgIv = (ImageView) holder.findView(AppResources.IdRes.iv_rank_bg);
            ImageLoader2.getInstance().loadImage(bgIv, coverPic,
                    ImageOptions.create()
                            .size(corner, 110)
                            .placeholder(AppResources.DrawableRes.bg_placeholder_94_53));
        }

        if (!TextUtils.isEmpty(markUrl)) {
            int viewID = AppResources.IdRes.iv_symbol;
            holder.setVisible(viewID, true);
            ImageView symbolIv = (ImageView) holder.findView(viewID);
            ImageLoader2.getInstance().loadImage(symbolIv, markUrl, imageOptions);
        } else {
            holder.setVisible(AppResources.IdRes.iv_symbol, false);
        }
    }

    @Override
    public void onItemChildClick(BaseListAdapter adapter, View view, int position) {
        int id = view.getId();
        // Only ids registered on the holder reach this method. Any other id falls through with no
        // action.
        if (id == AppResources.IdRes.cl_ta_works) {
            DataRadioDrama dataRadioDrama = getItem(position);
            if (dataRadioDrama != null) {
                JumpServiceHub.getInstance().getRadioJumpService().jumpToRadioDetail(context, dataRadioDrama.getRadioDramaId());
                if (login != null) {
                    reportWorkClick(BizType.USER.getCode(), dataRadioDrama, login.getUid());
                }
            }
        } else if (id == AppResources.IdRes.card_more) {
            if (login == null) {
                return;
            }
            reportMoreClick();
            // The author's profile page opens; it chooses its own tab.
            JumpServiceHub.getInstance().getPersonJumpService().launchUserProfile(context, login.getUid());
        }
    }

    /**
     * This hook fills each row's content: the "more" cell gets its label text, and work rows get a
     * title, cover and marks. Null items are skipped.
     */
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int itemViewType) {
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }
        DataRadioDrama item = getItem(position);
        if (item == null) {
            return;
        }

        BaseViewHolder base = (BaseViewHolder) holder;
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_MORE) {
            base.setTextRes(AppResources.IdRes.more_tv, AppResources.StringRes.person_search_look_more);
        } else {
            bindDrama(base, item);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater,
            @NonNull ViewGroup parent, int viewType) {
        // viewType is a layout id, so it can be inflated as is.
        View view = inflater.inflate(viewType, parent, false);
        BaseViewHolder holder =  new BaseViewHolder(view, this);
        if (viewType == VIEW_TYPE_WORKS) {
            holder.setOnClickListener(AppResources.IdRes.cl_ta_works);
        } else if (viewType == VIEW_TYPE_MORE) {
            // The "more" cell becomes a 114dp square. Its text margin and icon size are adjusted
            // only when their parents use LinearLayout params.
            view.setLayoutParams(new RecyclerView.LayoutParams(DensityUtils.dpToPx(context, 114.0F), DensityUtils.dpToPx(context, 114.0F)));
            View moreTvView = view.findViewById(AppResources.IdRes.more_tv);
            ViewGroup.LayoutParams tvlp = moreTvView.getLayoutParams();
            if (tvlp instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams)tvlp).topMargin =
                        DensityUtils.dpToPx(context, 5.0F);
                moreTvView.setLayoutParams(tvlp);
            }
            View moreIvView = view.findViewById(AppResources.IdRes.more_iv);
            ViewGroup.LayoutParams ivlp = moreIvView.getLayoutParams();
            if (ivlp instanceof LinearLayout.LayoutParams) {
                ivlp.width = DensityUtils.dpToPx(context, 52.0F);
                ivlp.height = DensityUtils.dpToPx(context, 52.0F);
                moreIvView.setLayoutParams(ivlp);
            }
            holder.setOnClickListener(AppResources.IdRes.card_more);
        }
        return holder;
    }

    /**
     * A null item and any id other than MORE_ID both produce the works layout.
     */
    @Override
    protected int getContentItemViewType(int position) {
        DataRadioDrama drama = getItem(position);
        if (drama != null) {
            if (drama.getRadioDramaId() == MORE_ID) {
                return VIEW_TYPE_MORE;
            }
        }
        return VIEW_TYPE_WORKS;
    }
}

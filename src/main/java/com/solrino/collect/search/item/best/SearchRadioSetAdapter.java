/*
 * Feeds a list of radio drama episodes shown in search results, where an item whose set id equals
 * LOOK_MORE_SET_ID is drawn as a "look more" cell instead of an episode. Each row's view type is
 * its layout resource id, so creating a row inflates that id directly and makes the card root of
 * that layout clickable. Clicks come back through onItemChildClick, which opens either the chosen
 * episode or the whole drama and then reports an analytics event. The parent drama and module type
 * are shared state set through setters, and they must be set before any click is handled.
 */
package com.solrino.collect.search.item.best;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;
import app.jump.JumpServiceHub;
import app.ui.ParamsCallback;

import searchpage.SearchView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.baseclass.mvp.OnItemChildClickListener;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.analytics.radio.RadioParams;

import java.util.HashMap;

/**
 * 搜索最佳电台剧集列表adapter
 */
public class SearchRadioSetAdapter extends BaseListAdapter<DataRadioDramaSet> implements OnItemChildClickListener {

    /**
     * An item carrying this set id is treated as the "look more" cell rather than a real episode.
     */
    public final static int LOOK_MORE_SET_ID = -777;//“查看更多”伪剧集id
    /**
     * These layout ids are also used as the view type values, so the two must differ from each
     * other.
     */
    private final int lookMoreLayoutRes = AppResources.LayoutRes.search_result_lane_item_look_more;//查看更多
    private final int radioSetLayoutRes = AppResources.LayoutRes.search_result_lane_item_radio_set;//具体剧集

    /**
     * Sent as module_type in every click report, and it stays 0 until setModuleType is called.
     */
    private int moduleType;//统计埋点前面模块的类型
    /**
     * This is the parent drama of every listed set; while it is null, clicks neither navigate nor
     * report.
     */
    private DataRadioDrama radioDrama;
    private Context context;
    private String fromPage;

    public SearchRadioSetAdapter(Context context, String fromPage) {
        this.context = context;
        this.fromPage = fromPage;
        // Registers this adapter as its own child-click listener, so clicks on the card views
        // registered in onCreateItemViewHolder reach onItemChildClick.
        setChildClickListener(this);
    }


    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setRadioDrama(DataRadioDrama drama) {
        this.radioDrama = drama;
    }

    @Override
    protected int getContentItemViewType(int position) {
        DataRadioDramaSet item = getItem(position);
        // A null item falls through to the episode layout.
        if (item != null && item.getSetId() == LOOK_MORE_SET_ID) {
            return lookMoreLayoutRes;
        }
        return radioSetLayoutRes;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int viewType) {
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }
        DataRadioDramaSet item = getItem(position);
        if (item == null) {
            return;
        }
        BaseViewHolder holders = (BaseViewHolder) holder;
        // The type is recomputed from the position: look-more cells get a fixed string, and
        // episodes get their title through setTextOrHide.
        if (getItemViewType(position) == lookMoreLayoutRes) {
            holders.setTextRes(AppResources.IdRes.tv_more, AppResources.StringRes.person_search_look_more);
        } else {
            holders.setTextOrHide(AppResources.IdRes.tv_title, item.getSetTitle());
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Because viewType is a layout resource id, it is inflated as is, and attachToRoot is
        // false so that RecyclerView adds the view itself.
        View itemView = inflater.inflate(viewType, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(itemView, this);
        // Only the card root of each layout is made clickable, and the id of that view is what
        // onItemChildClick dispatches on.
        if (viewType == radioSetLayoutRes) {
            baseViewHolder.setOnClickListener(AppResources.IdRes.card_live);
        } else if (viewType == lookMoreLayoutRes) {
            baseViewHolder.setOnClickListener(AppResources.IdRes.card_more);
        }
        return baseViewHolder;
    }

    @Override
    public void onItemChildClick(BaseListAdapter adapter, View view, int position) {
        if (view == null || adapter == null) {
            return;
        }
        int id = view.getId();
        if (id == AppResources.IdRes.card_live) {
            //点击某个集数
            Object item = adapter.getItem(position);
            if (item != null && item instanceof DataRadioDramaSet) {
                DataRadioDramaSet data = (DataRadioDramaSet) item;
                // Navigation and the click report both need radioDrama.
                if (null != radioDrama) {
                    // Opens the episode by its set id and the parent drama id, and the extra
                    // carries the drama's biz type rather than the set's.
                    JumpServiceHub.getInstance().getRadioJumpService()
                            .jumpToRadioSet(context, fromPage, data.getSetId(), radioDrama.getRadioDramaId(),  RadioJumpExtra.build().setBizType(radioDrama.getBizType()));
                }
                // The set's own biz type is reported as sub_biz_type, while biz_type comes from
                // the drama.
                reportClickEvent("best_card_content_click", radioDrama, data.getSetId(), data.getBizType());
            }
        } else if (id == AppResources.IdRes.card_more) {
            //点击查看更多
            Object item = adapter.getItem(position);
            if (item != null && item instanceof DataRadioDramaSet) {
                DataRadioDramaSet data = (DataRadioDramaSet) item;
                if (null != radioDrama) {
                    // Opens the whole drama page instead of a single set.
                    JumpServiceHub.getInstance().getRadioJumpService().jumpToRadioDrama(context,radioDrama.getRadioDramaId(), radioDrama.getBizType());
                }
                // No single set is involved here, so sub_content_id and sub_biz_type are sent as
                // 0.
                reportClickEvent("click_more_recommend", radioDrama, 0, 0);
            }
        }
    }


    /**
     * 用户点击后的埋点上报
     *
     * @param eventName  埋点的事件名字
     * @param drama      电台本身
     * @param setId      剧集id
     * @param setBizType 剧集类型
     */
    private void reportClickEvent(String eventName, DataRadioDrama drama, long setId, int setBizType) {

        // Both content id fields are read from the drama, so no event is sent without one.
        if (drama == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(8);
        // This assumes the context given to the constructor implements SearchView; any other
        // context makes this cast throw ClassCastException.
        map.put("search_word", ((SearchView) context).getSearchWord());//搜索关键词
        map.put("search_type", ((SearchView) context).getSearchType());//搜索类型
        map.put("module_type", String.valueOf(moduleType));//模块类型
        map.put("content_id", String.valueOf(drama.getRadioDramaId()));//内容id
        map.put("biz_type", String.valueOf(drama.getBizType()));//内容类型
        map.put("sub_content_id", String.valueOf(setId));//剧集id
        map.put("sub_biz_type", String.valueOf(setBizType));//剧集类型

        // Page-level params go to the hosting context only when it implements ParamsCallback, and
        // they are not merged into this event.
        if (context instanceof ParamsCallback) {
            HashMap<String, String> hashMap = RadioParams.buildPageParams(context, drama, 0);
            ((ParamsCallback) context).onParamsReady(hashMap);
        }
        // Drama fields travel as object params alongside the string map.
        HashMap<String, Object> map2 = RadioParams.buildDramaParams(drama, 0);


        Analytics.getInstance().newEvent(context, "consume", eventName)
                .setType("1")
                .setParams(map)
                .setObjectParams(map2)
                .report();

    }
}

/*
 * Turns the combined search rows into views in two steps. Each row's module type is first mapped
 * to a view type, which picks the view that onCreateItemViewHolder builds and the grid span it
 * takes. bindItemClickListeners then looks at the class of the view and hands it the matching
 * payload of the row. The search parameters from setSearchParams and the subscribe listener reach
 * the views only when rows are bound, so they should be set before that or the views get null. The
 * update methods change row objects in place and redraw only the matching positions; as an
 * AutoPlayDelegate the list reports no row as playable.
 */
package com.solrino.collect.search.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.collect.search.data.DataSearchIp;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.collect.search.item.SearchModuleRadioView;
import com.solrino.collect.search.item.SearchPersonLookMoreView;
import com.solrino.collect.search.item.SearchPersonTitleView;
import com.solrino.collect.search.item.best.SearchBestPlayLetView;
import com.solrino.collect.search.item.book.BookListItemView;
import com.solrino.collect.search.item.ip.IpSearchHeaderView;
import com.solrino.collect.search.item.ip.SearchIpItemView;
import com.solrino.collect.search.item.post.AutoPlayHelper;
import com.solrino.collect.search.item.user.PersonSearchUserView;
import com.solrino.collect.search.item.virtual.SearchVirtualBoyFriendView;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dynamic.DynamicEvent;

import java.util.List;

import listener.ViewClickListener;
import res.R;
import video.NoOpEventListener;

/**
 * The combined search result list: the rows that CombineResultPresenter builds (DataSearchItem),
 * one view per row type: a module's title (1000) and its "look more" row (1001), the IP header
 * (-10000) and its goods in pairs (module 222), the module radio tiles (206, three a row), users (211),
 * books (223, 225), posts (214), the virtual friends (205) and the best book (224) and short drama
 * (217) cards. It lays the rows out on the page's 12-span grid.
 */
public class SuitMallDetailPresenter extends BaseListAdapter<DataSearchItem> implements AutoPlayHelper.AutoPlayDelegate {

    /**
     * These three pass through viewType unchanged, so each value serves as both module type and
     * view type.
     */
    private static final int TYPE_TITLE = 1000;
    private static final int TYPE_MORE = 1001;
    private static final int TYPE_IP_HEADER = -10000;
    // The view types of the rows that the page's exposure report (CombineResultFragment) tells apart.
    private static final int TYPE_IP_GOODS = 18;
    /**
     * Remapped view types. A module type missing from viewType passes through as itself, so its
     * number must not equal one of these: a module with type 6 would be shown as a radio tile.
     */
    private static final int TYPE_MODULE_RADIO = 6;
    private static final int TYPE_USER = 3;
    private static final int TYPE_BOOK = 20;
    private static final int TYPE_BOOK_CATEGORY = 22;
    private static final int TYPE_POSTS = 14;
    private static final int TYPE_VIRTUAL_FRIEND = 5;
    private static final int TYPE_BEST_BOOK = 21;
    private static final int TYPE_BEST_PLAY_LET = 16;

    private final BaseActivity activity;
    private final String requestPage;
    private final NoOpEventListener playerListener;
    /**
     * These four are stored only, and are read each time a row is bound.
     */
    private String statisticsPage;
    private String token;
    private String searchWord;
    private String searchType;
    private ViewClickListener subscribeClickListener;
    /**
     * Read by isPlayBlocked; changing it triggers no redraw.
     */
    private boolean userVisible;

    public SuitMallDetailPresenter(BaseActivity activity, String requestPage, NoOpEventListener playerListener) {
        this.activity = activity;
        this.requestPage = requestPage;
        this.playerListener = playerListener;
    }

    /**
     * Rows that are already bound keep the old values until they are bound again.
     */
    public void setSearchParams(String statisticsPage, String token, String searchWord, String searchType) {
        this.statisticsPage = statisticsPage;
        this.token = token;
        this.searchWord = searchWord;
        this.searchType = searchType;
    }

    public void setOnSubscribeClickListener(ViewClickListener listener) {
        this.subscribeClickListener = listener;
    }

    public void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
    }

    /** A new answer replaces the rows: nothing of the last one stays marked as playing. */
    public void prepareForNewData() {
        // The play helper is a shared singleton, and -1 marks no row as playing.
        AutoPlayHelper.Companion.getInstance().setPlayingPosition(-1);
    }

    @Override
    protected int getContentItemViewType(int position) {
        DataSearchItem item = getItem(position);
        // A missing row gives view type 0, which matches no case in onCreateItemViewHolder, so it
        // gets an empty View.
        return item == null ? 0 : viewType(item.getItemType());
    }

    /** A row's module type (DataSearchItem.getItemType) as its view type; titles, "more" rows and the IP header keep theirs. */
    private static int viewType(int itemType) {
        // For example, 223 gives TYPE_BOOK (20), while 1000 and -10000 fall to the default case
        // and stay as they are.
        switch (itemType) {
            case 222:
                return TYPE_IP_GOODS;
            case 206:
                return TYPE_MODULE_RADIO;
            case 211:
                return TYPE_USER;
            case 223:
                return TYPE_BOOK;
            case 225:
                return TYPE_BOOK_CATEGORY;
            case 214:
                return TYPE_POSTS;
            case 205:
                return TYPE_VIRTUAL_FRIEND;
            case 224:
                return TYPE_BEST_BOOK;
            case 217:
                return TYPE_BEST_PLAY_LET;
            default:
                return itemType;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a grid manager gets the span lookup; under any other layout manager every row spans
        // the full width.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == TYPE_IP_GOODS) {
                        // On a 12-span grid this gives 6, so two goods share a line.
                        return manager.getSpanCount() / 2;
                    }
                    if (type == TYPE_MODULE_RADIO) {
                        // On a 12-span grid this gives 4, so three tiles share a line.
                        return manager.getSpanCount() / 3;
                    }
                    // Titles, "more" rows, the header and all other rows fill the whole line.
                    return manager.getSpanCount();
                }
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_TITLE:
                view = new SearchPersonTitleView(parent.getContext());
                break;
            case TYPE_MORE:
                view = new SearchPersonLookMoreView(parent.getContext());
                break;
            case TYPE_IP_HEADER:
                view = new IpSearchHeaderView(parent.getContext());
                break;
            case TYPE_IP_GOODS:
                view = new SearchIpItemView(parent.getContext());
                break;
            case TYPE_MODULE_RADIO:
                view = new SearchModuleRadioView(parent.getContext());
                break;
            case TYPE_USER:
                view = new PersonSearchUserView(parent.getContext());
                break;
            case TYPE_BOOK:
            case TYPE_BOOK_CATEGORY:
            // The three book types share one view class; the bind step tells them apart by whether
            // bestNovelResp is set.
            case TYPE_BEST_BOOK:
                view = new BookListItemView(parent.getContext());
                break;
            case TYPE_POSTS:
                view = inflater.inflate(R.layout.search_item_dynamic_result, parent, false);
                break;
            case TYPE_VIRTUAL_FRIEND:
                view = new SearchVirtualBoyFriendView(parent.getContext());
                break;
            case TYPE_BEST_PLAY_LET:
                view = new SearchBestPlayLetView(parent.getContext());
                break;
            default:
                // A module whose row this list does not show takes no room.
                view = new View(parent.getContext());
                break;
        }
        // Applied to every view, the inflated post row included, so the layout params that came
        // from its XML are replaced with full width and wrapped height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(view);
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPos) {
        super.bindItemClickListeners(holder, position, dataPos);
        DataSearchItem item = getItem(position);
        View view = holder.itemView;
        // A missing row leaves the recycled view with the content it showed before.
        if (item == null) {
            return;
        }
        // The module type as a string, such as "222", not the remapped view type.
        String moduleType = String.valueOf(item.getItemType());
        // Dispatch goes by the class of the view, so branch order matters: the best-novel branch
        // must stay ahead of the plain book branch, because both match BookListItemView.
        if (view instanceof SearchPersonTitleView) {
            ((SearchPersonTitleView) view).setData(item, position);
        } else if (view instanceof SearchPersonLookMoreView) {
            ((SearchPersonLookMoreView) view).setData(item);
        } else if (view instanceof IpSearchHeaderView) {
            IpSearchHeaderView header = (IpSearchHeaderView) view;
            header.setOnSubscribeClickListener(subscribeClickListener);
            header.setData(item.getResultIpState(), searchWord, searchType, null, moduleType);
        } else if (view instanceof SearchIpItemView) {
            // Null when the row has no IP state, and the goods view is then given a null IP.
            DataSearchIp ip = item.getResultIpState() == null ? null : item.getResultIpState().getIpInfo();
            DataSearchResp resp = item.getItemResp();
            ((SearchIpItemView) view).setData(resp == null ? null : resp.getIpsResp(), ip, searchWord,
                    item.isLeftProduct(), searchType, moduleType, resp == null ? null : String.valueOf(resp.getItemType()));
        } else if (view instanceof SearchModuleRadioView) {
            ((SearchModuleRadioView) view).setData(item);
        } else if (view instanceof PersonSearchUserView) {
            ((PersonSearchUserView) view).bindData(item.getItemResp(), requestPage, getItemCount(), position,
                    statisticsPage, token, searchWord, searchType, "search_result_content_click", moduleType,
                    item.isShowSeparator());
        } else if (view instanceof BookListItemView && item.getBestNovelResp() != null) {
            ((BookListItemView) view).setBestNovel(item.getBestNovelResp(), searchWord, searchType, moduleType);
        } else if (view instanceof BookListItemView) {
            DataSearchResp resp = item.getItemResp();
            // This wrapper lets setItemNovel take a single shape for both kinds of book row; it is
            // rebuilt on each bind and never stored back into the row.
            if (resp == null && item.getNovelV2Resp() != null) {
                resp = new DataSearchResp();
                resp.setNovelV2Resp(item.getNovelV2Resp());
            }
            ((BookListItemView) view).setItemNovel(resp, searchWord, searchType, moduleType);
        } else if (view instanceof SearchVirtualBoyFriendView) {
            ((SearchVirtualBoyFriendView) view).setPageName(requestPage);
            ((SearchVirtualBoyFriendView) view).setData(item.getItemType(), item);
        } else if (view instanceof SearchBestPlayLetView) {
            SearchBestPlayLetView card = (SearchBestPlayLetView) view;
            card.setSearchType(searchType);
            card.setModuleType(moduleType);
            card.setData(item.getBestShortDramaResp(), searchWord);
        } else if (viewType(item.getItemType()) == TYPE_POSTS) {
            DynamicResultAdapter.bindPostRow(view, item.getItemResp());
        }
    }

    @Override
    protected void bindItemWithPayloads(RecyclerView.ViewHolder holder, int position, int dataPos, List<Object> payloads) {
        // Only the first payload is checked. A subscribe change on the IP header updates the
        // subscribed mark alone, without a full rebind.
        if (payloads != null && !payloads.isEmpty() && payloads.get(0) == DynamicEvent.ContentType.ContentSubscribeIp
                && holder.itemView instanceof IpSearchHeaderView) {
            DataSearchItem item = getItem(position);
            if (item != null && item.getResultIpState() != null && item.getResultIpState().getIpInfo() != null) {
                ((IpSearchHeaderView) holder.itemView).setSubscribed(item.getResultIpState().getIpInfo().isSubscribe());
            }
            // Returning here skips the full bind, which would reset the header's other content.
            return;
        }
        // Every other payload, or none at all, goes through the normal bind.
        super.bindItemWithPayloads(holder, position, dataPos, payloads);
    }

    /** A drama's favourite state changed: its module tile's drama takes it. */
    public void updateRadioFavorite(long radioDramaId, int isFavorite) {
        for (int i = 0; i < dataList.size(); i++) {
            DataSearchItem item = dataList.get(i);
            DataRadioDrama drama = item == null ? null : item.getRadioDramaResp();
            if (drama != null && drama.getRadioDramaId() == radioDramaId) {
                drama.setIsFavorite(isFavorite);
                // Data indexes are shifted by the header count to get adapter positions; with one
                // header, data index 2 redraws position 3.
                notifyItemChanged(i + getHeaderCount());
            }
        }
    }

    /** A post was liked or commented elsewhere; this list shows no post row whose counts would change. */
    public void updateCommentAndLike(long typeId, boolean isLike, long commentId, int commentType) {
    }

    /** A user was followed or unfollowed elsewhere: the user's row shows the new state. */
    public void updateFollowState(DynamicEvent dynamicEvent) {
        for (int i = 0; i < dataList.size(); i++) {
            DataSearchItem item = dataList.get(i);
            // Only rows whose itemResp carries a user are checked. Other rows, such as virtual
            // friends, are left as they were.
            DataLogin user = item == null || item.getItemResp() == null ? null : item.getItemResp().getUserResp();
            if (user != null && user.getId() == dynamicEvent.getUserID()) {
                user.setFollowed(dynamicEvent.getFollowStatus());
                notifyItemChanged(i + getHeaderCount());
            }
        }
    }

    @Override
    public int getFeedPosition(int firstPosition) {
        // Turns an adapter position into a data index, for example position 5 with one header
        // gives index 4.
        return firstPosition - getHeaderCount();
    }

    @Override
    public boolean isPlayBlocked(int firstPosition) {
        // Play is blocked while the page is not visible to the user.
        return !userVisible;
    }

    @Override
    public int getSize() {
        // Counts data rows only, without headers.
        return dataList.size();
    }

    /** No row of this list plays a video. */
    @Override
    public boolean isAutoPlayable(int firstPosition) {
        return false;
    }

    @Override
    public DataSearchResp getItem(Integer start) {
        // Hands back the row's itemResp, not the row, so title, "more", header and best-card rows
        // give null.
        DataSearchItem item = start == null ? null : getItem(start.intValue());
        return item == null ? null : item.getItemResp();
    }

    @Override
    public void playItem(int firstPosition) {
    }
}

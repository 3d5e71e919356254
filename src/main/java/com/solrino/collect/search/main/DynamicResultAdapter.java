package com.solrino.collect.search.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.collect.search.item.post.AutoPlayHelper;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.DynamicModel;

import video.NoOpEventListener;

import res.R;

/**
 * The posts tab of the search results: one row a post (its title, its likes and comments), kept in
 * step with likes, comments, collects and follows made elsewhere.
 */
public class DynamicResultAdapter extends BaseListAdapter<DataSearchResp> implements AutoPlayHelper.AutoPlayDelegate {

    private final Context context;
    private final NoOpEventListener playerListener;
    private final String requestPage;
    private String searchType;
    private String searchWord;

    public DynamicResultAdapter(Context context, NoOpEventListener playerListener, String requestPage) {
        this.context = context;
        this.playerListener = playerListener;
        this.requestPage = requestPage;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(R.layout.search_item_dynamic_result, parent, false));
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPos) {
        super.bindItemClickListeners(holder, position, dataPos);
        bindPostRow(holder.itemView, getItem(position));
    }

    /** A post's row (search_item_dynamic_result): its title, its likes and comments; the combined list binds its posts the same way. */
    static void bindPostRow(View view, DataSearchResp item) {
        DynamicModel post = item == null ? null : post(item);
        TextView title = view.findViewById(R.id.tv_dynamic_title);
        TextView counts = view.findViewById(R.id.tv_dynamic_counts);
        title.setText(post == null ? null : post.getTitle());
        counts.setText(post == null ? null : view.getContext().getString(R.string.search_dynamic_counts,
                post.getLikeCount(), post.getCommentCount()));
    }

    private static DynamicModel post(DataSearchResp item) {
        if (item.getImgTxtResp() != null) {
            return item.getImgTxtResp();
        }
        return item.getDynamicModel();
    }

    /** A radio drama was collected: the drama bound to a post is marked collected (the drama keeps no count). */
    public void updateCollectCount(long radioId, int collectCount) {
        for (int i = 0; i < dataList.size(); i++) {
            DataSearchResp item = dataList.get(i);
            DataRadioDrama drama = item == null || item.getImgTxtResp() == null ? null : item.getImgTxtResp().getBindDramaResp();
            if (drama != null && drama.getRadioDramaId() == radioId) {
                drama.setIsFavorite(1);
                notifyItemChanged(i + getHeaderCount());
            }
        }
    }

    /** A post was liked or commented: its row shows the new counts. */
    public void updateContentLike(long contentId, boolean isLike, long likeCount, int commentCount) {
        for (int i = 0; i < dataList.size(); i++) {
            DataSearchResp item = dataList.get(i);
            DynamicModel post = item == null ? null : post(item);
            if (post != null && post.getId() == contentId) {
                post.setIsLike(isLike ? 1 : 0);
                post.setLikeCount(likeCount);
                post.setCommentCount(commentCount);
                notifyItemChanged(i + getHeaderCount());
            }
        }
    }

    /** An author was followed or unfollowed: the posts' authors take the new state. */
    public void updateUserFollow(long uid, boolean followed) {
        for (DataSearchResp item : dataList) {
            DataLogin author = item == null ? null : item.getUserRespFromChild();
            if (author != null && author.getId() == uid) {
                author.setFollowed(followed);
            }
        }
    }

    @Override
    public int getFeedPosition(int firstPosition) {
        return firstPosition - getHeaderCount();
    }

    /** No row of this list plays a video. */
    @Override
    public boolean isPlayBlocked(int firstPosition) {
        return true;
    }

    @Override
    public int getSize() {
        return dataList.size();
    }

    @Override
    public boolean isAutoPlayable(int firstPosition) {
        return false;
    }

    @Override
    public DataSearchResp getItem(Integer start) {
        return start == null ? null : getItem(start.intValue());
    }

    @Override
    public void playItem(int firstPosition) {
    }
}

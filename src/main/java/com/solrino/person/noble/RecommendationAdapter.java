/*
 * Shows a list of radio dramas or books, binding each item with the login data and source id given
 * at construction. A footer is always present, and its no-more background uses a fixed colour. The
 * biz type decides which row view is created, and binding checks both the item class and the view
 * class, so a row is filled only when the two match.
 */
package com.solrino.person.noble;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.network.BaseData;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.read.Book;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.noble.view.MemberBookItemView;
import com.solrino.person.noble.view.PersonNobleRecommendationDramaItemView;

/**
 * 继续追剧和看书列表
 */
public class RecommendationAdapter<T extends BaseData> extends BaseListAdapter<T> {

    private DataLogin loginData;
    private long sourceId;
    /**
     * Starts at 0 and is read only when holders are created. It has to be set before the first
     * rows are made, and existing holders keep the view they were built with.
     */
    private int bizType;

    public RecommendationAdapter(DataLogin dataLogin, long sourceId) {
        super();
        this.loginData = dataLogin;
        this.sourceId = sourceId;
    }

    @Override
    protected int getNoMoreBackgroundColor() {
        return R.color.person_color_skin_FFF6EB;
    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int realPosition) {
        super.bindItemClickListeners(holder, position, realPosition);

        View view = holder.itemView;

        T data = getItem(position);

        // A drama paired with a book view, or a book with a drama view, is skipped, and the row is
        // left as it was.
        if (data instanceof DataRadioDrama && view instanceof PersonNobleRecommendationDramaItemView) {
            PersonNobleRecommendationDramaItemView radioView = (PersonNobleRecommendationDramaItemView) view;

            radioView.setData((DataRadioDrama) data
                    , loginData
                    , sourceId);
        } else if (data instanceof Book && view instanceof MemberBookItemView) {
            MemberBookItemView bookView = (MemberBookItemView) view;
            bookView.setData((Book) data, loginData, sourceId);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Every row gets the same view for the current biz type; viewType is not consulted.
        if (bizType == BizType.CH_NOVEL.getCode()) {
            return new BaseViewHolder(new MemberBookItemView(parent.getContext()));
        } else {
            return new BaseViewHolder(new PersonNobleRecommendationDramaItemView(parent.getContext()));

        }
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}

/*
 * Lists radio search tags and reports a tap through OnTagClickListener with the tapped tag. Each
 * tag's type chooses between two layouts. The chosen layout resource id itself serves as the view
 * type, so creating a holder simply inflates that id. setTags swaps the list and redraws every
 * row.
 */
package com.solrino.collect.search.item.radio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;

import com.solrino.data.home.tag.DataInfiniteTag;

import java.util.List;

/**
 * @Description radio搜索页面的标签列表adapter
 */
public class SearchRadioTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Tag type codes compared with DataInfiniteTag.getType(); the two non-default codes share the
     * extra-info layout.
     */
    public final static int TYPE_FIRST = 10001;
    public final static int TYPE_SECOND = 10002;
    public final static int TYPE_DEFAULT = 0;

    /**
     * Held by reference from setTags and may be null, which getItemCount treats as an empty list.
     */
    private List<DataInfiniteTag> tags;
    private final LayoutInflater mInflater;
    private OnTagClickListener onTagClickListener;
    private final int extraInfoLayoutId = AppResources.LayoutRes.person_item_search_radio_tag_extra_info;
    private final int tagLayoutId = AppResources.LayoutRes.person_item_search_radio_tag;


    public SearchRadioTagAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    public interface OnTagClickListener {
        void onTagClick(DataInfiniteTag tag);
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Returns a layout id, not a small index. For example, a tag of type 10002 maps to
        // extraInfoLayoutId, while type 0, any unknown type or a null entry maps to tagLayoutId.
        if (null != tags && null != tags.get(position)) {
            int type = tags.get(position).getType();
            switch (type) {
                case TYPE_FIRST:
                case TYPE_SECOND:
                    return extraInfoLayoutId;

                case TYPE_DEFAULT:
                default:
                    return tagLayoutId;
            }
        }
        return tagLayoutId;
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is always one of the two layout ids from getItemViewType. Both layouts are
        // expected to hold tv_item_tag, since the holder looks it up and bind writes to it.
        return new TagViewHolder(mInflater.inflate(viewType, parent, false));
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {
        // Every holder this adapter creates is a TagViewHolder; the check only guards the cast.
        if (holder instanceof TagViewHolder) {
            DataInfiniteTag dataInfiniteTag = tags.get(position);
            // A null tag clears the row's text so a recycled row shows nothing stale.
            if (null == dataInfiniteTag) {
                ((TagViewHolder) holder).tagText.setText("");
                return;
            }
            ((TagViewHolder) holder).tagText.setText(dataInfiniteTag.getName());
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTags(List<DataInfiniteTag> tags) {
        this.tags = tags;
        // Replaces the whole list at once, so every visible row is rebound rather than updated one
        // by one.
        notifyDataSetChanged();
    }


    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView tagText;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tagText = itemView.findViewById(AppResources.IdRes.tv_item_tag);

            itemView.setOnClickListener(new listener.ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // The position is read at click time, so a row that has moved since binding
                    // still reports its current tag. NO_POSITION skips taps on a row that is being
                    // removed. The tag passed on can be null if the list holds a null entry.
                    if (null != onTagClickListener && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onTagClickListener.onTagClick(tags.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}

/*
 * Backs the shield-word RecyclerView: it holds a list of DataForbidWord, shows each word's content
 * in a row with a delete icon, and applies the dark or light styling chosen at construction.
 * setItems replaces the list, addWordToTop grows it at the top and removeWord shrinks it, each
 * followed by the matching notify call. Tapping a delete icon only reports the word to
 * OnWordDeleteListener; the row stays until the caller calls removeWord.
 */
package com.solrino.collect.forbid.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.collect.login.visitor.ThrottledClickListener;
import com.solrino.collect.network.data.DataForbidWord;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏蔽词列表适配器。
 *
 */
public class ForbidWordAdapter extends RecyclerView.Adapter<ForbidWordAdapter.ShieldWordViewHolder> {

    /**
     * Stays null until setItems receives a non-empty list or addWordToTop is called, so getItems
     * can return null.
     */
    private List<DataForbidWord> items;
    private final boolean darkTheme;
    /**
     * 删除监听
     */
    private OnWordDeleteListener deleteListener;

    public ForbidWordAdapter(boolean darkTheme) {
        this.darkTheme = darkTheme;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 调用此方法刷新页面
     *
     * @param items 数据集
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<DataForbidWord> items) {
        // A null or empty argument is ignored, so this method cannot clear the list; the current
        // words stay on screen.
        if (items == null || items.size() <= 0) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        } else {
            // Items are copied into the adapter's own list instead of keeping the caller's list,
            // so later changes to the argument don't reach the adapter.
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 获取当前适配器的数据
     *
     * @return 当且适配器的数据，如果没有数据，返回null
     */
    public List<DataForbidWord> getItems() {
        return items;
    }

    /**
     * 添加单个词到列表顶部
     *
     * @param word 要添加的屏蔽词
     */
    public void addWordToTop(DataForbidWord word) {
        if (word == null) {
            return;
        }

        if (items == null) {
            items = new ArrayList<>();
        }

        items.add(0, word);
        notifyItemInserted(0);
    }

    /**
     * 删除指定的屏蔽词
     *
     * @param word 要删除的屏蔽词
     */
    public void removeWord(DataForbidWord word) {
        if (word == null) {
            return;
        }

        // The lookup uses DataForbidWord equality, and only the first equal entry is removed. Its
        // index is read before removal, so notifyItemRemoved gets the position the row had:
        // removing the entry at index 2 of five notifies position 2 and leaves four.
        if (items != null && items.contains(word)) {
            final int position = items.indexOf(word);
            items.remove(word);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ShieldWordViewHolder viewHolder, int position) {
        // A null entry keeps its slot but hides its text view.
        DataForbidWord word = items.get(position);
        if (word != null) {
            viewHolder.wordText.setText(word.getContent());
            viewHolder.wordText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.wordText.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ShieldWordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ShieldWordViewHolder wordViewHolder =
                new ShieldWordViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(
                                        AppResources.LayoutRes.item_delete_shield_word,
                                        parent,
                                        false),
                        darkTheme);
        wordViewHolder.deleteIcon.setOnClickListener(
                new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        if (deleteListener != null) {
                            // The position is read at click time rather than captured at creation,
                            // so a holder whose row moved after addWordToTop still reports the
                            // right word; NO_POSITION, as during a pending removal, is ignored.
                            int pos = wordViewHolder.getAdapterPosition();
                            if (pos == RecyclerView.NO_POSITION) {
                                return;
                            }
                            deleteListener.onWordDelete(items.get(pos));
                        }
                    }
                });
        return wordViewHolder;
    }

    public void setDeleteListener(OnWordDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /** 词VH。 */
    static class ShieldWordViewHolder extends RecyclerView.ViewHolder {
        View parentView;
        TextView wordText;
        AppCompatImageView deleteIcon;

        /**
         * The theme is applied once per holder at creation; the dark branch uses fixed colors, the
         * light branch skin-managed ones.
         */
        public ShieldWordViewHolder(@NonNull View itemView, boolean darkTheme) {
            super(itemView);
            parentView = itemView.findViewById(AppResources.IdRes.parent_shield_word);
            wordText = itemView.findViewById(AppResources.IdRes.tv_shield_word);
            deleteIcon = itemView.findViewById(AppResources.IdRes.iv_delete_shield_word);

            if (darkTheme) {
                parentView.setBackgroundResource(
                        AppResources.DrawableRes.shape_rect_stroke_27292d_c18);
                wordText.setTextColor(
                        ResourceUtils2.getColor(AppResources.Color2.color_B3FFFFFF));
                deleteIcon.setImageResource(
                        AppResources.DrawableRes.icon_delete_white);
            } else {
                parentView.setBackgroundResource(AppResources.DrawableRes.shape_skin_rect_f2f2f3_c18);
                skin.support.SkinResourceHelper.setTextColor(wordText, AppResources.Color2.color_text);
                deleteIcon.setImageResource(AppResources.DrawableRes.icon_skin_delete_gray);
            }
        }
    }

    /** 屏蔽词单个删除监听器。 */
    public interface OnWordDeleteListener {
        /**
         * 监听删除动作
         *
         * @param word 删除的屏蔽词
         */
        void onWordDelete(DataForbidWord word);
    }
}

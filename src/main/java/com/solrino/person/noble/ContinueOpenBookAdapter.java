/*
 * Binds a list of Book items into rows inflated from a fixed layout, each showing a cover image, a
 * small rounded icon, the title and the author name. The constructor prepares two image option
 * sets once, and every row reuses them. Data is bound in the bindItemClickListeners override
 * rather than in a separate bind method. BookViewHolder finds its four child views once when it is
 * created, and the adapter reaches them through static accessors.
 */
package com.solrino.person.noble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.read.Book;
import com.solrino.person.R;

/**
 * 书籍列表
 */
public class ContinueOpenBookAdapter extends BaseListAdapter<Book> {
    /**
     * Options for the cover, shared by every row: resized to 70 by 93, with a placeholder drawable
     * shown until the image loads.
     */
    private ImageOptions coverOptions;
    private ImageOptions roundOptions;

    public ContinueOpenBookAdapter(Context context) {
        coverOptions = ImageOptions.create()
                .resize(70, 93)
                .placeholder(R.drawable.bg_placeholder_94_53);

        // Options for the small icon beside the title, with a corner radius of 12; built once and
        // shared by all rows.
        roundOptions = ImageOptions
                .create()
                .cornerRadius(12)
                .build();
    }

    /**
     * Fills a row from the item at the third argument. A null item returns early and leaves the
     * views untouched, so a recycled holder keeps the previous book's content.
     */
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int viewType, int position) {
        super.bindItemClickListeners(holder, viewType, position);

        if (holder instanceof BookViewHolder) {
            Book book = getItem(position);
            if (book == null) {
                return;
            }

            // 封面
            ImageLoader2.getInstance().display(BookViewHolder.getCoverView((BookViewHolder) holder)
                    , book.getCover_img()
                    , coverOptions);

            // 信息
            ImageLoader2.getInstance().display(BookViewHolder.getSymbolView((BookViewHolder) holder)
                    , book.getNovel_icon()
                    , roundOptions);
            BookViewHolder.getTitleView((BookViewHolder) holder).setText(book.getTitle());
            BookViewHolder.getAuthorView((BookViewHolder) holder).setText(book.getAuthor_name());
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater
            , @NonNull ViewGroup parent
            , int viewType) {
        // Inflated with no parent, so the width and height attributes on the layout root are not
        // applied.
        return new BookViewHolder(inflater.inflate(R.layout.item_continue_open_member_book, null, false));
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView coverView;
        private AppCompatImageView symbolView;
        private TextView titleView;
        private TextView authorView;

        /**
         * Finds the four child views by id once, so binding does not repeat the lookups on every
         * scroll.
         */
        public BookViewHolder(View itemView) {
            super(itemView);

            coverView = itemView.findViewById(R.id.iv_cover);
            symbolView = itemView.findViewById(R.id.iv_symbol);
            titleView = itemView.findViewById(R.id.tv_title);
            authorView = itemView.findViewById(R.id.tv_author);
        }


        static AppCompatImageView getCoverView(BookViewHolder bookViewHolder) {
            return bookViewHolder.coverView;
        }

        static AppCompatImageView getSymbolView(BookViewHolder bookViewHolder) {
            return bookViewHolder.symbolView;
        }

        static TextView getAuthorView(BookViewHolder bookViewHolder) {
            return bookViewHolder.authorView;
        }

        static TextView getTitleView(BookViewHolder bookViewHolder) {
            return bookViewHolder.titleView;
        }
    }
}

/*
 * Shows a titled section of up to eight books laid out in rows of four, with a "more" link.
 * setData hides and collapses the view when the data or its book list is missing. Otherwise it
 * trims the list, rebuilds the rows through addRow and fills each slot through setItemData. Book
 * and "more" clicks go to OnMemberBookClickListener. getShowBookItems reports exposure ids from
 * the slot views and the cached books, which stay matched by index.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.read.Book;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionResp;
import com.solrino.person.utils.PersonBookEventReport;

import java.util.ArrayList;
import java.util.List;

import listener.ViewClickListener;

public class MemberBookView extends ConstraintLayout {

    public interface OnMemberBookClickListener {
        void onMoreClick(long bookListId, String title);

        void onBookClick(Book book);
    }

    private final int booksPerRow = 4;
    /**
     * Together with booksPerRow this caps the grid at two rows.
     */
    private final int maxBooks = 8;

    private TextView titleView;
    private TextView moreView;
    private View bottomView;

    private LinearLayout container;
    private LinearLayout.LayoutParams rowParams;
    /**
     * Holds the row most recently built by addRow; it is only used inside that method.
     */
    private LinearLayout rowLayout;
    /**
     * Slot views in display order, where slot i shows books.get(i); cleared on each successful
     * setData.
     */
    private List<View> itemViews;
    private OnMemberBookClickListener clickListener;

    private long bookListId;
    private String title;

    private int rowMargin;
    private int itemGap;

    // 缓存书籍数据
    private List<Book> books;

    private ImageOptions coverOptions;
    private ImageOptions symbolOptions;


    public MemberBookView(@NonNull Context context) {
        this(context, null);
    }

    public MemberBookView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MemberBookView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews must run first because bindMoreClick uses moreView.
        initViews();
        bindMoreClick();
    }


    /**
     * Appends one horizontal row of booksPerRow slots. Equal weight 1 with MATCH_PARENT width
     * gives each slot a quarter of the row. Every slot, including the last, gets itemGap as its
     * end margin.
     */
    private void addRow() {
        // 创建新行
        rowLayout = new LinearLayout(getContext());
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // 行间距
        rowParams.bottomMargin = rowMargin;
        container.addView(rowLayout, rowParams);

        for (int i = 0; i < booksPerRow; i++) {
            // Inflated without a parent; the weighted params are applied in addView below.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_member_book, null, false);

            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            itemParams.weight = 1;
            // 每个 item 右边添加margin
            itemParams.setMarginEnd(itemGap);
            rowLayout.addView(itemView, itemParams);
            itemViews.add(itemView);
        }
    }

    /**
     * 添加更多事件
     */
    private void bindMoreClick() {
        // bookListId and title are read at click time, so they reflect the last setData that found
        // books. Before that they are 0 and null.
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onMoreClick(bookListId, title);
                }
            }
        });
    }

    private void initViews() {
        // With attachToRoot true, inflate returns this view itself, so the next line sets this
        // view's own params. setData needs those params because it writes their height.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_member_book_view, this, true);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = view.findViewById(R.id.tv_book_title);
        moreView = view.findViewById(R.id.tv_book_more);
        container = view.findViewById(R.id.ll_book_container);
        bottomView = view.findViewById(R.id.view_bottom_view);
        itemViews = new ArrayList<>();
        // Converts 9dp and 18dp to pixels once for all rows.
        itemGap = DensityUtils.dip2px(getContext(), 9);
        rowMargin = DensityUtils.dip2px(getContext(), 18);
    }


    /**
     * Slots past the end of the data, or holding a null book, become INVISIBLE rather than GONE,
     * so they keep their quarter width and the row stays aligned. For example, 6 books build 2
     * rows of 8 slots, and slots 6 and 7 are invisible.
     */
    private void setItemData(List<Book> data) {

        for (int i = 0; i < itemViews.size(); i++) {
            View itemView = itemViews.get(i);
            if (i >= data.size()) {
                itemView.setVisibility(INVISIBLE);
                continue;
            }
            Book book = data.get(i);
            if (null == book) {
                itemView.setVisibility(INVISIBLE);
                continue;
            }
            ImageView coverView = itemView.findViewById(R.id.iv_book_cover);
            ImageView symbolView = itemView.findViewById(R.id.iv_book_symbol);
            TextView bookTitleTv = itemView.findViewById(R.id.tv_item_title);
            TextView authorNameTv = itemView.findViewById(R.id.tv_item_author);
            // Options are created lazily once and then reused for every slot and every later call.
            if (coverOptions == null) {
                coverOptions = ImageOptions.create().setWidthHeight(80, 108).setPlaceholder(R.drawable.bg_placeholder_94_53);
            }
            ImageLoader2.getInstance().loadImage(coverView, book.getCover_img(), coverOptions);
            if (symbolOptions == null) {
                symbolOptions = ImageOptions.create().setSquareSize(12).setNoDefaultImage();
            }
            ImageLoader2.getInstance().loadImage(symbolView, book.getNovel_icon(), symbolOptions);
            bookTitleTv.setText(book.getTitle());
            authorNameTv.setText(book.getAuthor_name());
            itemView.setVisibility(VISIBLE);
            // Reads clickListener at click time, so a listener set after setData still receives
            // clicks.
            itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (null != clickListener) {
                        clickListener.onBookClick(book);
                    }
                }
            });
        }
    }

    // 获取当前书籍视图展示时的曝光Id
    public String getShowBookItems() {
        return PersonBookEventReport.buildVisibleExposureIds(itemViews, books);
    }

    public void setData(DataMemberPartitionResp data) {
        // Hidden first; it becomes visible only once a non-empty book list is confirmed.
        setVisibility(GONE);
        if (null == container || null == data) {
            // Zero height as well as GONE, so the view takes no space whatever its parent does
            // with GONE children.
            getLayoutParams().height = 0;
            return;
        }
        // The title is set even when the list then turns out empty and the view stays hidden.
        titleView.setText(data.getTitle());
        List<Book> bookList = data.getNovelV2RespList();
        if (null == bookList || bookList.isEmpty()) {
            getLayoutParams().height = 0;
            return;
        }
        // The literal 8 matches maxBooks; the result is a subList view over the response's list.
        if (bookList.size() > 8) {
            bookList = bookList.subList(0, maxBooks);
        }
        books = bookList;
        setVisibility(VISIBLE);
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        bookListId = data.getId();
        title = data.getTitle();
        // Removes old rows and slots so setItemData and getShowBookItems see only the current
        // ones.
        container.removeAllViews();
        itemViews.clear();
        // 计算需要创建的行数
        int rowCount = books.size() / booksPerRow;
        if (books.size() % booksPerRow != 0) ++rowCount;
        for (int i = 0; i < rowCount; i++) {
            addRow();
        }
        setItemData(books);

    }

    public void setMemberBookViewClickListener(OnMemberBookClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Changes only text sizes, the "more" label and the bottom spacer height to 10dp. It does not
     * depend on setData.
     */
    public void setMemberUiStyle() {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        moreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        moreView.setText(R.string.more);
        ViewGroup.LayoutParams params = bottomView.getLayoutParams();
        params.height = DensityUtils.dip2px(getContext(), 10);
        bottomView.setLayoutParams(params);

    }
}

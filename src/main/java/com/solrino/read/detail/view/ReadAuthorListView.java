/*
 * Shows a book's authors in a horizontal row, with a text that starts AuthorFragment for the book.
 * The constructor inflates the layout and binds the list to one adapter. setData then hides the
 * whole view when there are no authors. Otherwise it passes the list to the adapter only when it
 * changed and refreshes the count text and click target.
 */
package com.solrino.read.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listener.BaseClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.read.accesory.author.AuthorFragment;
import com.solrino.data.read.DataAuthor;
import com.solrino.read.detail.AuthorAdapter;
import com.solrino.reader.res.R;
import decoration.BaseItemDecoration;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReadAuthorListView extends ConstraintLayout {

    @Nullable
    private TextView tvAuthorMore;
    @Nullable
    private RecyclerView recyclerAuthorList;
    @Nullable
    private List<DataAuthor> bookAuthors;
    @Nullable
    private AuthorAdapter authorAdapter;

    public ReadAuthorListView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView();
    }

    public ReadAuthorListView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private void initView() {
        // Inflates the layout into this view as parent, so the ids are found among its children. A
        // missing id leaves a field null, and every later use checks for that.
        inflate(getContext(), R.layout.reader_layout_author_list, this);
        tvAuthorMore = findViewById(R.id.tv_author_more);
        recyclerAuthorList = findViewById(R.id.recycler_author_list);
        authorAdapter = new AuthorAdapter();

        if (recyclerAuthorList != null) {
            recyclerAuthorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                    false));
            recyclerAuthorList.addItemDecoration(
                    new BaseItemDecoration(DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(12), 0,
                            DensityUtils.dpToPx(12), 0));
            // Keeps the horizontal list from handing scroll events to an enclosing scrolling
            // parent.
            recyclerAuthorList.setNestedScrollingEnabled(false);
            recyclerAuthorList.setAdapter(authorAdapter);
        }
    }

    public void setData(long novelId, int authorNum, @Nullable List<DataAuthor> authorList) {
        if (authorList == null || authorList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // List equals decides this. A new list with equal elements counts as unchanged, and so
        // does the same list mutated in place and passed again; in both cases the adapter is not
        // reset.
        boolean authorsChanged = !Objects.equals(this.bookAuthors, authorList);
        this.bookAuthors = authorList;
        if (authorAdapter != null && authorsChanged) {
            authorAdapter.setDataList(authorList);
        }
        if (tvAuthorMore != null) {
            // The count comes from authorNum, not authorList.size(), so the text can differ from
            // the row's length.
            String temp =
                    String.format(getContext().getString(R.string.reader_detail_author_more), authorNum);
            tvAuthorMore.setText(temp);
        }
        if (tvAuthorMore != null) {
            // Each call replaces the listener, so a click uses the latest novelId.
            tvAuthorMore.setOnClickListener(new BaseClickListener() {
                @Override
                public void onViewClick(@Nullable View v) {
                    AuthorFragment.Companion.start(ReadAuthorListView.this.getContext(), novelId);
                }
            });
        }
    }

    public void clear() {
    }

}

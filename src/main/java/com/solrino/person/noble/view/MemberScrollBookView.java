/*
 * Shows a partition's books in a horizontal RecyclerView and reports analytics events for visible
 * books, book clicks and the more button. The constructor runs initRecycler, which inflates the
 * layout, sets up the list, its spacing, the adapter and an ExposureTracker. It then runs
 * initMoreButton, which needs the button that initRecycler found. The tracker passes ranges of
 * visible positions to reportVisibleBooks. setData fills the adapter, saves the partition id and
 * title for the more button, and merges caller extras into analyticsParams, which every event from
 * this view sends. An optional closeDialogListener is told when the more button opens
 * MemberMoreActivity.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.read.Book;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionResp;
import com.solrino.person.noble.ContinueOpenBookAdapter;
import com.solrino.person.noble.ContinueOpenMemberDialogFragment;
import com.solrino.person.noble.MemberMoreActivity;
import com.solrino.sharedbox.analytics.ExposureTracker;

import java.util.HashMap;
import java.util.List;

import app.jump.JumpServiceHub;

public class MemberScrollBookView extends ConstraintLayout {
    private TextView moreButton;
    private ContinueOpenBookAdapter bookAdapter;

    private long partitionId;
    private String title;

    /**
     * Shared extras for all events. setData merges into it without clearing, and
     * reportVisibleBooks writes novel_show_list into it, so later click events also carry the last
     * exposure list.
     */
    private HashMap<String, Object> analyticsParams = new HashMap<>();
    private ExposureTracker exposureTracker;
    private ContinueOpenMemberDialogFragment.OnCloseDialogListener closeDialogListener;

    public MemberScrollBookView(@NonNull Context context) {
        this(context, null);
    }

    public MemberScrollBookView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MemberScrollBookView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: initMoreButton uses moreButton, which is assigned in initRecycler.
        initRecycler(context);
        initMoreButton();
    }

    /**
     * 上报从start到end位置可见的小说
     */
    private void reportVisibleBooks(int start, int end) {
        if (bookAdapter == null) {
            return;
        }
        List<Book> books = bookAdapter.getItems();
        if(books == null) {
            return;
        }

        int count = books.size();

        StringBuilder book_ids = new StringBuilder();
        for (int i = start; i <= end; i++) {
            // The tracker's range may run past the list, for example right after a shorter list is
            // set.
            if(count <= i) continue;

            Book book = books.get(i);
            if(book != null) {
                book_ids.append(book.getNovel_id());
                book_ids.append("-");
            }
        }

        // The trailing separator is removed, and an event is sent only if more than a lone
        // separator was built.
        if(book_ids.length() > 1) {
            book_ids.deleteCharAt(book_ids.length() - 1);
            if(analyticsParams != null) {
                analyticsParams.put("novel_show_list", book_ids.toString());
                Analytics.getInstance().event(getContext(), "consume", "novel_show").type("3").extras(analyticsParams).report();
            }
        }

    }

    private void initMoreButton() {
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is read at click time, so the activity gets the current account data.
                DataLogin lgoin = LoginInfoManager.getInstance().getDataLogin();
                MemberMoreActivity.start(getContext(), partitionId, title, lgoin);
                // The dialog is closed only after the activity has been started.
                if(closeDialogListener != null) closeDialogListener.onCloseDialog();

                Analytics.getInstance().event(getContext(), "default", "click_all_novel_button").type("1").extras(analyticsParams).report();
            }
        });

    }

    private void initRecycler(final Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_member_scroll_book_view, this, true);
        // 12dp is converted once and captured by the decoration below.
        final int spacing = DensityUtils.dp2px(context, 12.0F);

        moreButton = view.findViewById(R.id.tv_book_more);
        RecyclerView rv = view.findViewById(R.id.rv_book_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);

        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only positions 1 and above get a 12dp left gap, so the first book sits flush. A
                // view with no adapter position returns -1 and gets no offset.
                int mPosition = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter == null) {
                    return;
                }
                if (mPosition > 0 && mPosition <= adapter.getItemCount() - 1) {
                    outRect.left = spacing;
                }
            }
        });

        bookAdapter = new ContinueOpenBookAdapter(context);
        bookAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position comes from the adapter; a null book means nothing is opened or
                // reported.
                if(bookAdapter == null) return;

                Book book = bookAdapter.getItem(position);
                if(book == null) return;

                // Opens the book through the reader jump service. Unlike the more button, this
                // path does not call closeDialogListener.
                JumpServiceHub.getInstance().getReaderJumpService().jumpToBookShare(getContext(), book);
                Analytics.getInstance().event(getContext(), "default", "novel_click").type("1").extras(analyticsParams).report();
            }

            @Override
            public void onItemLongClick(View view, int position) {}
        });

        rv.setAdapter(bookAdapter);

        // Attached once here; setData calls refresh after each new list.
        exposureTracker = new ExposureTracker();
        exposureTracker.setExposureListener(new ExposureTracker.ExposureListener() {
            @Override
            public void onExposure(int start, int end) {
                reportVisibleBooks(start, end);
            }
        });
        exposureTracker.attach(rv);
    }

    public void setCloseDialogListener(ContinueOpenMemberDialogFragment.OnCloseDialogListener listener) {
        closeDialogListener = listener;
    }

    public void setData(DataMemberPartitionResp data, HashMap<String, Object> extra) {
        // Hidden first, and shown only for a non-empty novel list. With null data or an empty
        // list, the adapter keeps its old items and analyticsParams is unchanged.
        setVisibility(GONE);
        if(data == null) return;

        List<Book> novelList = data.getNovelV2RespList();
        if(novelList != null && !novelList.isEmpty()) {
            setVisibility(VISIBLE);
        } else {
            return;
        }

        // Merged, not replaced, so keys from earlier calls stay unless overwritten.
        if(extra != null) analyticsParams.putAll(extra);
        partitionId = data.getId();
        title = data.getTitle();
        // Exposure is refreshed after this, so tracking works on the new list.
        bookAdapter.setDataList(novelList);

        if(exposureTracker != null) exposureTracker.refresh();
    }

}

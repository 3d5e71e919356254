/*
 * Card for a book result. bindBook loads the cover, highlights the title and introduction against
 * the search keyword, and picks the guide label from reading progress. A null book hides the card.
 */
package com.solrino.collect.search.correlation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.read.Book;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.ui.view.HighlightUtils;

import app.config.R;

class SearchCorrelationNovelCardView extends ConstraintLayout {

    private ShapeableImageView avatarView;
    private TextView titleView;
    private TextView contentView;
    private TextView guideView;

    public SearchCorrelationNovelCardView(@NonNull Context context) {
        super(context);
        initView();
    }

    public SearchCorrelationNovelCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchCorrelationNovelCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        View view = LayoutInflater
                .from(getContext())
                .inflate(R.layout.view_search_correlation_novel_card, this);
        bindViews(view);
    }


    private void bindViews(View view) {
        avatarView = view.findViewById(R.id.iv_card_avatar);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        guideView = view.findViewById(R.id.tv_guide);
    }

    /**
     * Visibility is set on every call, so the same card can go from hidden to shown across binds.
     */
    public void bindBook(Book personaNovel, String keyword) {
        if (personaNovel == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // Besides the 36 by 48 size and placeholder, the cover options pass the device level
        // reported by DeviceUtils.
        ImageOptions imageOptions = ImageOptions.create()
                .size(36, 48)
                .placeholder(R.drawable.bg_placeholder_94_53)
                .deviceLevel(DeviceUtils.getDeviceLevel());

        ImageLoader2.getInstance()
                .displayImage(avatarView, personaNovel.getCover_img(), imageOptions);

        // Titles are always highlighted; the is14 check picks the highlight style.
        titleView.setText(HighlightUtils.highlightWithTheme(personaNovel.getTitle(), keyword, ClientStatusChecker.getInstance().is14()));

        String contentText = personaNovel.getIntroduce();

        // The introduction view is hidden for null or empty text and shown otherwise. The previous
        // text stays in the hidden view until a non-empty introduction replaces it.
        boolean isEmpty = TextUtils.isEmpty(contentText);
        contentView.setVisibility(isEmpty ? GONE : VISIBLE);
        if (!isEmpty) {
            contentView.setText(HighlightUtils.highlightWithTheme(contentText, keyword, ClientStatusChecker.getInstance().is14()));
        }

        // A positive read chapter id picks the read label; zero or a negative id picks
        // search_detail. For example, id 12 gives the read label and id 0 gives the detail label.
        int guideTextId = personaNovel.getRead_chapter_id() > 0 ?
                R.string.person_search_think_novel_card_read :
                R.string.search_detail;
        guideView.setText(getResources().getString(guideTextId));

    }
}

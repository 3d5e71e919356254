/*
 * Card for a group tag result. bindTag shows the cover with a placeholder, the name highlighted
 * against the search keyword and, when present, the group description. A null tag hides the whole
 * card.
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
import com.solrino.data.home.tag.DataTag;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.ui.view.HighlightUtils;

import app.config.R;

class SearchCorrelationGroupCardView extends ConstraintLayout {

    private ShapeableImageView avatarView;
    private TextView titleView;
    private TextView contentView;

    public SearchCorrelationGroupCardView(@NonNull Context context) {
        super(context);
        initView();
    }

    public SearchCorrelationGroupCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchCorrelationGroupCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        View view = LayoutInflater
                .from(getContext())
                .inflate(R.layout.view_search_correlation_group_card, this);
        bindViews(view);
    }


    private void bindViews(View view) {
        avatarView = view.findViewById(R.id.iv_card_avatar);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
    }

    /**
     * Visibility is set on every call, so a card first bound to a null tag and then to a real tag
     * shows again.
     */
    public void bindTag(DataTag personaTag, String keyword) {
        if (personaTag == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // The cover is requested at 48 by 65 and shows the group placeholder until it loads.
        ImageOptions imageOption = ImageOptions.create()
                .placeholder(R.drawable.icon_select_group_cover)
                .size(48, 65);
        ImageLoader2.getInstance()
                .displayImage(avatarView, personaTag.getCoverPicUrl(), imageOption);
        // The highlight style depends on whether the client is is14.
        titleView.setText(HighlightUtils.highlightWithTheme(personaTag.getName(), keyword, ClientStatusChecker.getInstance().is14()));
        String contentText = personaTag.getGroupDesc();

        // The description view is hidden for null or empty text and shown otherwise, so an earlier
        // description never stays visible. The old text is replaced only when new text exists.
        boolean isEmpty = TextUtils.isEmpty(contentText);
        contentView.setVisibility(isEmpty ? GONE : VISIBLE);
        if (!isEmpty) {
            contentView.setText(HighlightUtils.highlightWithTheme(contentText, keyword, ClientStatusChecker.getInstance().is14()));
        }

    }

}

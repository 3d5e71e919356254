/*
 * Shows a search bar that displays either a static hint or a cycling list of hot keywords in a
 * ViewFlipper. A tap sends an analytics event and opens search with the keyword currently on
 * screen. The theme attribute picks transparent for 1 and solid for anything else. Flipping runs
 * only with more than one keyword, and it follows window attach and detach so it does not cycle
 * while off screen.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.common.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsHelper;

import app.jump.JumpServiceHub;

import resources.R;

import skin.support.widget.SkinCompatFrameLayout;

public class CommonSearchView extends SkinCompatFrameLayout {
    /**
     * Kept in the same order as the flipper's children, so the displayed child index looks up its
     * keyword.
     */
    private List<String> searchContents = new ArrayList<>();
    private TextView searchText;
    private ImageView iconView;
    private ViewFlipper hotFlipper;
    private String nowPageId;

    public CommonSearchView(@NonNull Context context) {
        this(context, null);
    }

    public CommonSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.layout_common_search, this, true);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CommonSearchView);
        // Defaults to 0, which selects the solid theme.
        int theme = attributes.getInteger(R.styleable.CommonSearchView_search_view_theme, 0);
        attributes.recycle();
        searchText = (TextView) root.findViewById(R.id.tv_search);
        iconView = (ImageView) root.findViewById(R.id.icon_iv);
        hotFlipper = (ViewFlipper) root.findViewById(R.id.vf_search_hot);
        if (theme == 1) {
            setTransparentTheme();
        } else {
            setSolidTheme();
        }
        initClickListener(context);
    }

    private void initClickListener(Context context) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setNowPageId gives a non-empty id, taps do nothing: no event is sent and
                // no search opens.
                if (TextUtils.isEmpty(nowPageId)) {
                    return;
                }
                Analytics.getInstance().createEvent("default", "click_index_search").setPageId(nowPageId).setEventType("1").send();
                String keyword = "";
                // With no hot keywords, search opens with an empty keyword.
                if (searchContents.size() > 0) {
                    keyword = searchContents.get(hotFlipper.getDisplayedChild());
                }
                JumpServiceHub.getInstance().getAppJumpService().openSearch(context, keyword);
                AnalyticsHelper.onEvent(getContext(), "click_index_search");
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With zero or one keyword there is nothing to cycle, so flipping is neither started here
        // nor stopped on detach.
        if (searchContents.size() > 1) {
            hotFlipper.startFlipping();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (searchContents.size() > 1) {
            hotFlipper.stopFlipping();
        }
    }

    public void setNowPageId(String nowPageId) {
        this.nowPageId = nowPageId;
    }

    /**
     * set hot search content
     */
    public void setSearchContent(List<String> content) {
        // The list and the flipper are cleared together so their indices stay aligned; null or
        // empty content falls back to the static hint text.
        searchContents.clear();
        hotFlipper.removeAllViews();
        if (content == null || content.size() == 0) {
            searchText.setVisibility(VISIBLE);
            hotFlipper.setVisibility(GONE);
            return;
        }
        searchText.setVisibility(GONE);
        hotFlipper.setVisibility(VISIBLE);
        searchContents.addAll(content);
        for (int i = 0; i < searchContents.size(); i++) {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_search_hot_layout, null);
            // Each keyword is wrapped in the search_format_hot_content string before display.
            textView.setText(String.format(getContext().getString(R.string.search_format_hot_content), searchContents.get(i)));
            hotFlipper.addView(textView);
        }
        // A single keyword stays still; more than one starts cycling immediately.
        if (searchContents.size() > 1) {
            hotFlipper.startFlipping();
        } else {
            hotFlipper.stopFlipping();
        }
    }

    public void setSearchHintText(String hintText) {
        searchText.setHint(hintText);
    }

    public void setSolidTheme() {
        iconView.setImageResource(R.drawable.icon_search_gray_36);
        setBackgroundResource(R.drawable.rect_skin_f2f2f2_c9);
        // In the solid theme the text color is set through the skin helper, while the transparent
        // theme sets fixed white text and hint colors.
        skin.support.SkinResourceHelper.setTextColor(searchText, R.color.color_text_2nd);
    }

    public void setTransparentTheme() {
        iconView.setImageResource(R.drawable.icon_search_white_36);
        setBackgroundResource(R.drawable.rect_fff_a45_c8);
        searchText.setTextColor(Color.WHITE);
        searchText.setHintTextColor(Color.WHITE);
    }
}

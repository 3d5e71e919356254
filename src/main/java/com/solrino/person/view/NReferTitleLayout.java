/*
 * A title bar for a list screen. It shows a title, an item count, a tab chooser in a popup, an
 * "only main" checkbox and an edit/cancel button on the right. The host gives tabs and the count
 * through setIReferProtelBarCompat and gets tab choices back through onTabSelected. It gets edit
 * mode changes through FilterListener. The editing flag blocks the tab chooser while edit mode is
 * on. selectedTab is set by setTvContentType or by a popup choice, and the checkbox sends it again
 * each time it is toggled.
 */
package com.solrino.person.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.shared.AppContextHolder;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.person.R2;

import java.util.List;

/**
 * Description: 作品管理界面顶部Bar
 */
public class NReferTitleLayout extends FrameLayout {

    /**
     * Gets each tab choice from the popup and a repeat of the current tab whenever the checkbox is
     * toggled.
     */
    private TabSelectListener barCallback;
    private TitleBar titleBar;
    private TextView workCountView;
    private TextView workTypeView;
    private TextView onlyMainView;
    private View filterTipLayout;
    private TabPopupWindow tabPopup;
    private View divider;
    /**
     * Read only inside setIReferProtelBarCompat, so setShowFilterSwitch must be called first to
     * take effect.
     */
    private boolean showFilterSwitch;
    /**
     * Taken once from the listener; while it is null, tapping the type label opens no popup.
     */
    private List<DataTabResp> tabs;
    private Context context;
    /**
     * Only a gate: the checkbox also needs a tab whose biz type matches, and filterChecked set.
     */
    private boolean onlyMainEnabled;
    /**
     * Changes only through the right-button listeners, and only when a FilterListener is set.
     */
    private boolean editing = false;
    /**
     * Flipped on every accepted checkbox tap, and kept across tab changes even while the checkbox
     * is hidden.
     */
    private boolean filterChecked;
    /**
     * Sent again to barCallback when the checkbox toggles, so it should be set before the first
     * toggle.
     */
    private DataTabResp selectedTab;
    private SwipeToLoadLayout refreshView;
    private FilterListener filterListener;

    public NReferTitleLayout(@NonNull Context context) {
        super(context);
        inflateView(context);
    }

    public NReferTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public NReferTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    /**
     * Shows the checkbox and its divider only when onlyMainEnabled is set and the tab's biz type
     * is the string "105". Any other tab hides both.
     */
    private void updateOnlyMainVisibility(DataTabResp data) {
        boolean showOnlyMain = onlyMainEnabled && String.valueOf(105).equals(data.getBizType());
        if (showOnlyMain) {
            onlyMainView.setVisibility(VISIBLE);
            divider.setVisibility(VISIBLE);
        } else {
            onlyMainView.setVisibility(GONE);
            divider.setVisibility(GONE);
        }
    }

    /**
     * Installed while the right button reads "edit". A tap switches to the "cancel" label with
     * editClickListener, so the next tap undoes it, and starts editing.
     */
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setRighttTitleBar(AppContextHolder.getInstance().getContext().getString(R2.string.page_right_cancel), editClickListener);
            if (filterListener != null) {
                // editing is set only inside this check, so without a FilterListener only the
                // label flips.
                editing = true;
                filterListener.onFilterChanged(editing);
            }
        }
    };

    /**
     * Installed while the button reads "cancel". A tap restores the "edit" label with
     * cancelClickListener and ends editing.
     */
    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setRighttTitleBar(AppContextHolder.getInstance().getContext().getString(R2.string.user_down_res_edit), cancelClickListener);
            if (filterListener != null) {
                editing = false;
                filterListener.onFilterChanged(editing);
            }
        }
    };

    private void bindViews(View rootView) {
        titleBar = (TitleBar) rootView.findViewById(R2.id.tb_title_bar);
        workCountView = rootView.findViewById(R2.id.tv_work_count);
        workTypeView = rootView.findViewById(R2.id.tv_work_type);
        filterTipLayout = rootView.findViewById(R2.id.filter_tip_layout);
        onlyMainView = rootView.findViewById(R2.id.tv_only_main);
        divider = rootView.findViewById(R2.id.view_divider);

        workTypeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab chooser is locked while editing, so the tab cannot change during an
                // edit.
                if (tabs == null || editing) {
                    return;
                }
                showTabPopup();
            }
        });

        onlyMainView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the attached SwipeToLoadLayout is refreshing or loading
                // more, so no second request starts.
                if (refreshView != null && (refreshView.isRefreshing() || refreshView.isLoadingMore()))
                    return;
                filterChecked = !filterChecked;
                Drawable drawable = context.getResources().getDrawable(filterChecked ? R2.drawable.icon_check_on : R2.drawable.icon_check_off);
                // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are
                // set to its own minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                onlyMainView.setCompoundDrawables(drawable, null, null, null);

                // Sends the same tab again so the host can apply the new checkbox state.
                if (barCallback != null) {
                    barCallback.onTabSelected(selectedTab);
                }
            }
        });

    }

    public void setOnlyMainEnabled(boolean onlyMainEnabled) {
        this.onlyMainEnabled = onlyMainEnabled;
    }

    public void setDefaultCountDesc(String countDesc) {
        workCountView.setText(countDesc);
    }

    public interface TabSelectListener {
        String getCountDesc();

        List<DataTabResp> getTabList();

        void onTabSelected(DataTabResp tab);

    }

    /**
     * Binds the host listener, shows or hides the filter tip row from showFilterSwitch, and reads
     * the count text and tab list once.
     */
    public void setIReferProtelBarCompat(TabSelectListener barListener) {
        this.barCallback = barListener;
        if (showFilterSwitch) {
            filterTipLayout.setVisibility(VISIBLE);
        } else {
            filterTipLayout.setVisibility(GONE);
        }
        workCountView.setText(barListener.getCountDesc());
        tabs = barListener.getTabList();
    }

    public void setRefreshView(SwipeToLoadLayout refreshView) {
        this.refreshView = refreshView;
    }

    /**
     * Every call shows the right area and replaces its text and tap listener, so the last call
     * decides what a right tap does.
     */
    public void setRighttTitleBar(String content, OnClickListener clickListener) {
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setRightTextView(content);
        titleBar.setRightOnClickListener(clickListener);
    }

    public void setShowFilterButton(boolean show) {
        workTypeView.setVisibility(show ? VISIBLE: GONE);
    }

    public void setShowFilterSwitch(boolean showFilterSwitch) {
        this.showFilterSwitch = showFilterSwitch;
    }

    public void setTitleBarContent(String content) {
        titleBar.setTiteTextView(content);
    }

    /**
     * A marquee only scrolls when the view is single-line and selected. A repeat limit of -1 makes
     * it scroll forever.
     */
    public void setTitleBarMarquee() {
        TextView tvTitleContent = titleBar.getCenterTextView();
        tvTitleContent.setMarqueeRepeatLimit(-1);
        tvTitleContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvTitleContent.setSingleLine();
        tvTitleContent.setFocusable(true);
        tvTitleContent.setSelected(true);
        tvTitleContent.setFocusableInTouchMode(true);
        tvTitleContent.setHorizontallyScrolling(true);
    }

    /**
     * Sets the shown tab from outside the popup, with its icon from TabIconUtil, and updates the
     * checkbox row without calling barCallback.
     */
    public void setTvContentType(DataTabResp tab) {
        this.selectedTab = tab;
        Drawable drawable = context.getResources().getDrawable(TabIconUtil.getIconRes(tab.getBusinessType()));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        workTypeView.setCompoundDrawables(drawable, null, null, null);
        workTypeView.setText(tab.getName());
        updateOnlyMainVisibility(tab);
    }

    public void setRightVisibility(int visibility) {
        titleBar.getRightViewGroup().setVisibility(visibility);
    }

    /**
     * Called from every constructor, so the child views exist before any setter runs.
     */
    public View inflateView(Context context) {
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R2.layout.layout_work_top_view, this, true);
        bindViews(inflate);
        return inflate;
    }

    /**
     * Opens the tab popup just above the type label, using the tabs captured earlier.
     */
    private void showTabPopup() {
        // Built once on first use; later opens reuse it, with the same listener and style.
        if (tabPopup == null) {
            tabPopup = new TabPopupWindow(context);
            // Color.alpha(0) evaluates to 0, giving a fully clear background.
            tabPopup.setBackgroundDrawable(new ColorDrawable(Color.alpha(0)));
            tabPopup.setAnimationStyle(R2.style.gender_pop_animator);
            tabPopup.setFocusable(true);
            tabPopup.setOutsideTouchable(true);
            tabPopup.setOnTabClickListener(new TabPopupWindow.OnTabClickListener() {
                @Override
                public void onTabClick(int iconResId, DataTabResp tabSelect) {
                    selectedTab = tabSelect;
                    Drawable drawable = context.getResources().getDrawable(iconResId);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    workTypeView.setCompoundDrawables(drawable, null, null, null);
                    workTypeView.setText(tabSelect.getName());

                    updateOnlyMainVisibility(tabSelect);

                    barCallback.onTabSelected(tabSelect);
                }
            });
        }

        // Example: if the label is at screen y=300 and 2dp is 6px, the popup is asked to show at
        // y=294.
        final int[] location = new int[2];
        workTypeView.getLocationOnScreen(location);
        tabPopup.showAt(titleBar, Gravity.TOP, location[0], location[1] - DensityUtils.dp2px(getContext(), 2.0F), tabs);
    }

    public interface FilterListener {
        void onFilterChanged(boolean editing);
    }

    /**
     * Starts with the "edit" label and cancelClickListener, so the first right tap enters editing.
     */
    public void setFilterListener (FilterListener filterListener) {
        this.filterListener = filterListener;
        setRighttTitleBar(AppContextHolder.getInstance().getContext().getString(R2.string.user_down_res_edit), cancelClickListener);
    }

    /**
     * Leaves editing as the "cancel" label would: restores the "edit" label and tells the listener.
     */
    public void resetEditMode() {
        editClickListener.onClick(null);
    }

    /**
     * True only when the feature is enabled, the checkbox is on screen, and it is checked.
     */
    public boolean isOnlyMainActive() {
        return onlyMainEnabled && onlyMainView.getVisibility() == VISIBLE && filterChecked;
    }

    /**
     * Clicks the title bar's right text, which runs whichever listener setRighttTitleBar last
     * installed.
     */
    public void triggerOnlyMainClick() {
        titleBar.rightTextView.performClick();
    }
}

/*
 * Builds a vertical, white-backed popup list of tab rows on each showAt call and forwards the
 * tapped row to OnTabClickListener. The constructor creates the single LinearLayout that serves as
 * content for the window's whole life. showAt clears and refills it from the given tabs, so the
 * same window can be reshown with a different list. Each row carries the icon resource that
 * TabIconUtil picks from the tab's business type, and that resource is what the listener receives.
 */
package com.solrino.person.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.home.tab.DataTabResp;

import java.util.List;

/**
 * A drop-down list of work tabs: one row per tab, its type icon before its name. Tapping a row
 * reports the tab with its icon and closes the list.
 */
public class TabPopupWindow extends PopupWindow {

    public interface OnTabClickListener {
        void onTabClick(int iconResId, DataTabResp tabSelect);
    }

    private final Context context;
    private final LinearLayout listLayout;
    private OnTabClickListener onTabClickListener;

    public TabPopupWindow(Context context) {
        super(context);
        this.context = context;
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(Color.WHITE);
        setContentView(listLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    /**
     * Fills the list with tabs and shows it at x, y of the anchor's window.
     */
    public void showAt(View anchor, int gravity, int x, int y, List<DataTabResp> tabs) {
        // Removes rows from the previous showing so they are not appended twice; a null list then
        // shows an empty popup.
        listLayout.removeAllViews();
        if (tabs != null) {
            // 10dp converted to pixels pads each row; half of it separates the icon from the name.
            int padding = DensityUtils.dp2px(context, 10.0F);
            for (final DataTabResp tab : tabs) {
                final int iconRes = TabIconUtil.getIconRes(tab.getBusinessType());
                TextView row = new TextView(context);
                row.setText(tab.getName());
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(padding, padding, padding, padding);
                row.setCompoundDrawablePadding(padding / 2);
                Drawable icon = context.getResources().getDrawable(iconRes);
                // setCompoundDrawables draws nothing without bounds, so the icon is bounded to its
                // own minimum size.
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                row.setCompoundDrawables(icon, null, null, null);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onTabClickListener != null) {
                            onTabClickListener.onTabClick(iconRes, tab);
                        }
                        // The popup closes after the listener runs, even when no listener is set.
                        dismiss();
                    }
                });
                listLayout.addView(row);
            }
        }
        showAtLocation(anchor, gravity, x, y);
    }
}

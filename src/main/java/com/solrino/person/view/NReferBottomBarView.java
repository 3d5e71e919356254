/*
 * A bottom bar for a list screen that counts selected download entries and hands them to a
 * listener for deletion. It keeps two separate selections: per-item picks in selectedIds and
 * selectedMap, and a whole list in selectedItems that the listener supplies when select-all is on.
 * onItemToggled, the select-all tap and updateSelection all change the count shown on deleteView.
 * The delete tap reads whichever selection is active, and reset clears both.
 */
package com.solrino.person.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.collect.dbdownload.DownOptBean;
import com.solrino.person.R2;
import com.solrino.person.down.DownItemListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.support.widget.SkinCompatFrameLayout;

/**
 * Description: 作品管理界面底部Bar
 */
public class NReferBottomBarView extends SkinCompatFrameLayout implements DownItemListener {

    private TextView selectAllView;
    private TextView deleteView;
    /**
     * Chooses which selection onItemToggled changes and which one the delete tap sends; only the
     * select-all tap and reset change it.
     */
    private boolean selectAll;
    /**
     * In select-all mode this holds the listener's list, and toggled items are added to or removed
     * from it by equals.
     */
    private List<DownOptBean> selectedItems;
    /**
     * Keeps the order of per-item toggles, which the delete tap follows when it builds its list
     * from selectedMap.
     */
    private List<Long> selectedIds = new ArrayList<>();
    private Map<Long, DownOptBean> selectedMap = new HashMap<>();
    private BottomSelectListener selectListener;
    private Context context;

    public NReferBottomBarView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NReferBottomBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NReferBottomBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Toggles one item in whichever selection is active. Example: after select-all returns 5
     * items, toggling one of them leaves 4 and the label shows 4.
     */
    @Override
    public void onItemToggled(long groupId, Object object) {
        int num = 0;
        if (!selectAll) {
            if (selectedIds.contains(groupId)) {
                // Long.valueOf makes this remove by value, not by position.
                selectedIds.remove(Long.valueOf(groupId));
                selectedMap.remove(groupId);
            } else {
                // Objects that are not DownOptBean are never added, though a matching id is still
                // removed.
                if (object instanceof DownOptBean) {
                    selectedMap.put(groupId, (DownOptBean) object);
                    selectedIds.add(groupId);
                }
            }
            num = selectedIds.size();
        } else {
            // Created here when select-all is on but the listener's selectAll returned null.
            if (selectedItems == null) {
                selectedItems = new ArrayList<>();
            }
            if (selectedItems.contains(object)) {
                selectedItems.remove(object);
            } else {
                if (object instanceof DownOptBean) {
                    selectedItems.add((DownOptBean) object);
                }
            }
            num = selectedItems.size();
        }

        deleteView.setText(String.format(context.getString(R2.string.down_select_delete), num));
    }

    /**
     * Inflates the bar into this view and wires both taps. All three constructors call it, so
     * context and both TextViews are set before any other method runs.
     */
    public void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R2.layout.layout_work_bottom_view, this, true);
        selectAllView = findViewById(R2.id.tv_select_all);
        deleteView = findViewById(R2.id.tv_wait_to_deletes);
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectAll = !selectAll;
                // When select-all is turned off, the old list is emptied before it is replaced by
                // the listener's result for false.
                if (!selectAll && selectedItems != null) {
                    selectedItems.clear();
                }
                selectedItems = selectListener.selectAll(selectAll);
                selectAllView.setText(selectAll ? context.getString(R2.string.down_cancel_select_all) : context.getString(R2.string.down_select_all));

                // Per-item picks are dropped in both directions, so the two selections never add
                // up.
                selectedMap.clear();
                selectedIds.clear();

                if (selectedItems == null || selectedItems.size() == 0) {
                    deleteView.setText(String.format(context.getString(R2.string.down_select_delete), 0));
                    return;
                }
                // After deselecting, the label shows 0 even if the listener returned a non-empty
                // list.
                deleteView.setText(String.format(context.getString(R2.string.down_select_delete), selectAll ? selectedItems.size() : 0));
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener == null) {
                    return;
                }
                // Sends a copy of selectedItems when select-all is on, or when no single item was
                // toggled. Otherwise it sends only the mapped picks.
                if (selectAll || selectedIds.size() <= 0) {
                    if (selectedItems == null) {
                        return;
                    }
                    selectListener.onDelete(new ArrayList<>(selectedItems));
                } else {
                    List<DownOptBean> list = new ArrayList<>();
                    // Walks ids in toggle order and skips any id that has no entry in the map.
                    for (int i = 0; i < selectedIds.size(); i++) {
                        DownOptBean downOptBean = selectedMap.get(selectedIds.get(i));
                        if (downOptBean == null) {
                            continue;
                        }
                        list.add(downOptBean);
                    }
                    selectListener.onDelete(list);
                }

            }
        });
    }

    /**
     * Returns the bar to its start: select-all off, both labels reset, all three collections
     * emptied. The null checks let it run before inflation has bound the views.
     */
    public void reset() {
        selectAll = false;

        if (deleteView != null)
            deleteView.setText(String.format(context.getString(R2.string.down_select_delete), 0));
        if (selectAllView != null)
            selectAllView.setText(context.getString(R2.string.down_select_all));

        if (selectedItems != null) {
            selectedItems.clear();
        }
        selectedMap.clear();
        selectedIds.clear();

    }

    public void updateSelection(List<DownOptBean> selectedItems) {
        if (selectAll) {
            // Copies into the existing list rather than replacing the reference, and does nothing
            // when select-all is off.
            this.selectedItems.clear();
            this.selectedItems.addAll(selectedItems);
            deleteView.setText(String.format(context.getString(R2.string.down_select_delete), this.selectedItems.size()));
        }
    }

    public void setBottomSelectListener(BottomSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * selectAll's result becomes the bar's selectedItems, so later toggles and the delete tap act
     * on that list.
     */
    public interface BottomSelectListener {

        List<DownOptBean> selectAll(boolean select);

        void onDelete(List<DownOptBean> downOptBeans);
    }


}

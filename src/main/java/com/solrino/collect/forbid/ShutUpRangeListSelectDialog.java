/*
 * Bottom dialog that lists silence options in a RecyclerView and reports the tapped option's name
 * and id to an OnRangeSelectListener before dismissing itself. The options come from setRangeList,
 * which show calls before the dialog is added, or from default string and int resource arrays when
 * the given list is empty. Views are built in createContentView and window placement is set in
 * onActivityCreated. applySkin swaps the list divider drawable when a skin drawable is available.
 */
package com.solrino.collect.forbid;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.collect.forbid.adapter.ShutUpOptionAdapter;
import com.solrino.data.live.DataShutupOptionsBean;
import app.config.AppResources;
import decoration.ListDividerDecoration;
import logging.Logger2;
import app.shared.AppContextHolder;
import helper.SkinSupportable;

import java.util.ArrayList;

public class ShutUpRangeListSelectDialog extends BaseMVPDialogFragment<RangeListPresenter> implements RangeListView, SkinSupportable {

    public static final String KEY_LIST_DATA = "SHUT_UP_RANGE_LIST_DATA";

    public static final String TAG = "ShutUpRangeListSelectDialog";

    private RecyclerView recyclerView;
    private ShutUpOptionAdapter adapter;

    private OnRangeSelectListener listener;
    private ArrayList<DataShutupOptionsBean> rangeList;
    /**
     * Kept as a field so applySkin can change its drawable after creation.
     */
    private ListDividerDecoration divider;

    /**
     * Needed for the framework to re-create the fragment; built this way, listener and rangeList
     * stay null, so taps only dismiss and the list starts empty.
     */
    public ShutUpRangeListSelectDialog() {
    }

    public ShutUpRangeListSelectDialog(OnRangeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 设置选项数据，为空时使用默认选项。
     */
    public void setRangeList(ArrayList<DataShutupOptionsBean> rangeList) {
        // Null or empty input falls back to the defaults, so calling show with no data still lists
        // the resource options.
        if (rangeList != null && rangeList.size() > 0) {
            this.rangeList = rangeList;
        } else {
            this.rangeList = buildDefaultRanges();
        }
    }

    /**
     * Pairs names[i] with ids[i]; three names and three ids give three options, while arrays of
     * different lengths or a missing array give an empty list.
     */
    private ArrayList<DataShutupOptionsBean> buildDefaultRanges() {
        ArrayList<DataShutupOptionsBean> optionList = new ArrayList<>();
        String[] names = AppContextHolder.getInstance().getStringArray3(AppResources.ArrayRes.collect_shut_up_list);
        int[] ids = AppContextHolder.getInstance().getIntArray2(AppResources.ArrayRes.collect_shut_up_id_list);
        if (names == null || ids == null || names.length != ids.length) {
            return optionList;
        }
        for (int i = 0; i < names.length; i++) {
            DataShutupOptionsBean optionsBean = new DataShutupOptionsBean();
            optionsBean.setSlienceTypeName(names[i]);
            optionsBean.setSlienceTypeId(ids[i]);
            optionList.add(optionsBean);
        }

        return optionList;
    }

    /**
     * Without a context nothing is built and the dialog dismisses itself without state loss.
     */
    private void initViews(View rootView) {
        Context context = getContext();
        if (context == null) {
            Logger2.info(TAG, "context is null");
            dismissAllowingStateLoss();
            return;
        }
        recyclerView = rootView.findViewById(AppResources.IdRes.recycler);

        adapter = new ShutUpOptionAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        divider = new ListDividerDecoration(context, 1, false);
        // The skin drawable replaces the decoration's own line when one is available.
        Drawable dividerLineColor = skin.support.SkinResourceHelper.getDrawable(AppResources.DrawableRes.collect_skin_list_line_e9e8e8);
        if (dividerLineColor != null) {
            divider.setDrawable(dividerLineColor);
        }
        recyclerView.addItemDecoration(divider);

        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // getItem may return null; the listener is then skipped, but the dialog still logs
                // and dismisses.
                DataShutupOptionsBean item = adapter.getItem(position);
                if (item != null && listener != null) {
                    listener.onRangeSelected(item.getSlienceTypeName(), item.getSlienceTypeId());
                }
                Logger2.info(TAG, "user click shut up time range: " + item);
                dismissAllowingStateLoss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        if (rangeList != null) {
            adapter.setDataList(rangeList);
        }
    }

    /**
     * 打开禁言选项弹框。
     */
    public static void show(FragmentManager fragmentManager, ArrayList<DataShutupOptionsBean> data, OnRangeSelectListener listener) {
        // fragmentManager must be non-null. An earlier dialog under TAG is removed in the same
        // transaction, so a second show replaces the first instead of stacking.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        final String tag = TAG;
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.remove(prev);
        }

        ShutUpRangeListSelectDialog dialog = new ShutUpRangeListSelectDialog(listener);
        dialog.setRangeList(data);
        transaction.add(dialog, tag);
        transaction.commit();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(AppResources.LayoutRes.fragment_shutup_range_select, container, false);
        initViews(contentView);
        return contentView;
    }

    @Override
    protected RangeListPresenter createPresenter() {
        return new RangeListPresenter();
    }

    /**
     * Pins the window to the bottom at full width and content height, with a transparent
     * background, a 0.8 dim and the menu animation style; skipped when there is no window or
     * activity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null && activity != null) {
            window.setBackgroundDrawableResource(AppResources.Color2.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = AppResources.StyleRes.main_menu_animstyle;
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setDimAmount(.8f);
            window.setAttributes(lp);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, AppResources.StyleRes.LibraryDialog);
        // Applies the skin in use (applySkin refreshes the divider).
        applySkin();
    }

    /**
     * Clearing the listener drops the reference to the caller once the dialog is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    /**
     * Does nothing until initViews has created the divider, or when no skin drawable exists;
     * postInvalidate queues a redraw of the list with the new line.
     */
    @Override
    public void applySkin() {
        if (divider != null) {
            Drawable dividerLineColor = skin.support.SkinResourceHelper.getDrawable(AppResources.DrawableRes.collect_skin_list_line_e9e8e8);
            if (dividerLineColor != null) {
                divider.setDrawable(dividerLineColor);
                if (recyclerView == null) {
                    return;
                }
                recyclerView.postInvalidate();
            }
        }
    }

    /**
     * name and id come from the tapped DataShutupOptionsBean.
     */
    public interface OnRangeSelectListener {
        void onRangeSelected(String name, int id);
    }

}

/*
 * Shows a compact row of privilege items with a "more" link. setData rebuilds the row from the
 * list, or hides the view when the list is empty. A click on the link can open the noble recharge
 * page, asks the host to close its dialog if a listener is set, and sends a click event using the
 * stored tracking params.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.config2.DeepLinks;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.person.R2;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.person.noble.ContinueOpenMemberDialogFragment;

import java.util.HashMap;
import java.util.List;

/**
 * MemberPrivilegeSmallView-贵族权益-缩小版 view
 */
public class MemberPrivilegeSmallView extends ConstraintLayout {
    private LinearLayout container;
    private boolean openMemberPage;
    /**
     * setData adds entries with putAll and never clears them, so keys from earlier calls stay
     * unless a later call replaces them.
     */
    private HashMap<String, Object> trackParams = new HashMap<>();

    private ContinueOpenMemberDialogFragment.OnCloseDialogListener closeDialogListener;

    public void setCloseDialogListener(ContinueOpenMemberDialogFragment.OnCloseDialogListener closeDialogListener) {
        this.closeDialogListener = closeDialogListener;
    }

    public MemberPrivilegeSmallView(@NonNull Context context) {
        this(context, null);
    }

    public MemberPrivilegeSmallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MemberPrivilegeSmallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Computed before bindViews so the icon size is ready before any setData call.
        iconSize = DensityUtils.dip2px(context, 38);
        bindViews();
    }

    private void bindViews() {
        View root = LayoutInflater.from(getContext()).inflate(R2.layout2.layout_member_privilege_small_view, this, true);
        container = root.findViewById(R2.id.ll_privilege_container);
        root.findViewById(R2.id.tv_privilege_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recharge page opens only when the last setData call passed openGuard as
                // true.
                if (openMemberPage) {
                    JumpUtils.jump(getContext(), DeepLinks.vipRechargeNobleUrl());
                }
                // The close callback and the analytics event run on every click, whether or not
                // the page opened.
                if (closeDialogListener != null) {
                    closeDialogListener.onCloseDialog();
                }
                Analytics.getInstance().createEvent(getContext(), "default", "click_all_privilege").type("1").params(trackParams).send();
            }
        });
    }

    private int iconSize;

    public void setData(List<DataMemberPartitionContentResp> list, boolean openGuard, HashMap<String, Object> params) {
        // A null or empty list hides the whole view and leaves the old items, flag and params as
        // they were.
        if (list != null && list.size() > 0) {
            setVisibility(VISIBLE);
            if (params != null) {
                trackParams.putAll(params);
            }
            openMemberPage = openGuard;
            // Removing the old items first lets repeated calls replace the row instead of adding
            // to it.
            container.removeAllViews();
            // One params object with weight 1 is shared by every item, so the items split the
            // row's spare width equally.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            for (DataMemberPartitionContentResp content : list) {
                MemberImageTitleView memberImageTitleView = new MemberImageTitleView(getContext());
                memberImageTitleView.setTvColor(ResourceUtils2.getColor(R2.color.color_666161));
                // Sets each item's icon to 38 dp in pixels and a grey name colour before the data
                // is bound.
                memberImageTitleView.setTopImageDp(iconSize);
                memberImageTitleView.setData(content);
                container.addView(memberImageTitleView, layoutParams);
            }
        } else {
            setVisibility(GONE);
        }
    }
}

/*
 * Shows a full-size row of privilege items with a "more" text. setData rebuilds the row, chooses
 * the name colour from the client status, and records whether the "more" text may fire the host's
 * MoreClickListener.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.solrino.person.R2;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.sharedbox.utils.ClientStatusChecker;

import java.util.List;

public class MemberPrivilegeView extends ConstraintLayout {

    private MoreClickListener clickListener;
    private TextView moreText;
    private LinearLayout container;
    /**
     * Set by setData, and checked on each tap together with the listener.
     */
    private boolean clickable;

    public MemberPrivilegeView(@NonNull Context context) {
        this(context, null);
    }

    public void setMemberPrivilegeClickListener(MoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public MemberPrivilegeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }


    public MemberPrivilegeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews();
    }

    private void bindViews() {
        View root = LayoutInflater.from(getContext()).inflate(R2.layout2.layout_member_privilege_view, this, true);
        moreText = root.findViewById(R2.id.tv_privilege_more);
        container = root.findViewById(R2.id.ll_privilege_container);
        moreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing unless the last successful setData allowed clicks and a
                // listener has been set.
                if (clickable && clickListener != null) {
                    clickListener.onMoreClick();
                }
            }
        });
    }

    public void setData(List<DataMemberPartitionContentResp> list, boolean clickable) {
        // An empty or null list hides the view and returns before clickable is updated, so the
        // previous value stays in force.
        if (container == null || list == null || list.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        this.clickable = clickable;
        container.removeAllViews();
        // The items share one weight-1 params object, so they split the row's spare width equally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        boolean is801 = ClientStatusChecker.getInstance().is801();
        for (DataMemberPartitionContentResp content : list) {
            MemberImageTitleView memberImageTitleView = new MemberImageTitleView(getContext());
            // Names are forced to white only when is801 is false; otherwise the layout's own
            // colour is kept.
            if (!is801) {
                memberImageTitleView.setTvColor(ContextCompat.getColor(getContext(), R2.color.color_white));
            }
            memberImageTitleView.setData(content);
            container.addView(memberImageTitleView, layoutParams);
        }
        // Shown again here because an earlier empty list may have hidden it.
        setVisibility(VISIBLE);
    }

    /**
     * Implemented by the host to react to the "more" text; it is called only while clicks are
     * allowed.
     */
    public interface MoreClickListener {
        void onMoreClick();
    }
}

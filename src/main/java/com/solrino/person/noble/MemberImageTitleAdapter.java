/*
 * Shows each partition content item in a MemberImageTitleView created in code, one per row, and
 * gives every row the same privilege number held by the adapter.
 */
package com.solrino.person.noble;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.person.noble.view.MemberImageTitleView;

public class MemberImageTitleAdapter extends BaseRecyclerAdapter<DataMemberPartitionContentResp> {


    /**
     * Shared by all rows and zero until setPrivilegeNumber is called. A new value reaches a row
     * only when that row is next bound, so visible rows change only after the adapter is
     * refreshed.
     */
    private int privilegeNumber;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        View view = holder.itemView;
        if (view instanceof MemberImageTitleView) {
            MemberImageTitleView imageTitleView = (MemberImageTitleView) view;
            imageTitleView.setData(getItem(position));

            imageTitleView.setMemberPrivilegeNumber(privilegeNumber);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(new MemberImageTitleView(parent.getContext()));
    }

    public void setPrivilegeNumber(int privilegeNumber) {
        this.privilegeNumber = privilegeNumber;
    }
}

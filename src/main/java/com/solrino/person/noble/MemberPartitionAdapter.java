/*
 * Renders member-page partitions as a mixed list in which each item's type code picks the row
 * view. Codes 1 to 6 and 8 map to dedicated custom views; any other code, or a null item, gets an
 * empty placeholder View. onCreateItemViewHolder builds the view for a code and wires its
 * listeners, and the bindItemClickListeners override pushes the item's data into the matching
 * view. The action listener is captured when a view is created, while the login data is read at
 * bind or click time, so setActionExecutor has to be called before the first rows are created.
 */
package com.solrino.person.noble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.data.read.Book;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionResp;
import com.solrino.person.noble.view.MemberBookView;
import com.solrino.person.noble.view.MemberDecorationView;
import com.solrino.person.noble.view.NobleActionListener;
import com.solrino.person.noble.view.PersonNobleFoxTicketView;
import com.solrino.person.noble.view.PersonNobleLivingPrivilegeView;
import com.solrino.person.noble.view.PersonNoblePeripheralGoodsView;
import com.solrino.person.noble.view.PersonNoblePrivilegeView;
import com.solrino.person.noble.view.PersonNobleRecommendationDramaView;
import app.jump.JumpServiceHub;

public class MemberPartitionAdapter extends BaseListAdapter<DataMemberPartitionResp> {
    /**
     * Handed to the views for types 1, 2, 3 and 6 when they are created. A later change does not
     * reach views that already exist.
     */
    private NobleActionListener actionExecutor;
    /**
     * Read at bind time for types 1, 3 and 6, and again when the "more" callback of a type 8 row
     * fires, so whatever value is current at that moment is used.
     */
    private DataLogin loginData;

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder
            , int position
            , int realPosition) {
        super.bindItemClickListeners(holder, position, realPosition);
        DataMemberPartitionResp data = getItem(position);
        if (data == null) {
            return;
        }

        // The type is read from the item again rather than from the holder. The instanceof checks
        // below skip binding when the holder was built for a different view, so a mismatch leaves
        // the row unbound instead of throwing.
        int itemType = getContentItemViewType(position);
        if (itemType == 1) {
            View itemView = holder.itemView;
            if (itemView instanceof PersonNobleRecommendationDramaView) {
                PersonNobleRecommendationDramaView recommendationDramaView = (PersonNobleRecommendationDramaView) itemView;
                recommendationDramaView.setData(data, loginData);
            }
        } else if (itemType == 2) {
            View itemView = holder.itemView;
            if (itemView instanceof PersonNobleFoxTicketView) {
                PersonNobleFoxTicketView foxTicketView = (PersonNobleFoxTicketView) itemView;
                foxTicketView.setData(data);
            }
        } else if (itemType == 3) {
            View itemView = holder.itemView;
            if (itemView instanceof PersonNoblePeripheralGoodsView) {
                PersonNoblePeripheralGoodsView peripheralGoodsView = (PersonNoblePeripheralGoodsView) itemView;
                peripheralGoodsView.setData(data, loginData);
            }

        } else if (itemType == 4) {
            View itemView = holder.itemView;
            if (itemView instanceof PersonNobleLivingPrivilegeView) {
                PersonNobleLivingPrivilegeView noblePrivilegeView = (PersonNobleLivingPrivilegeView) itemView;
                noblePrivilegeView.setData(data);
            }

        } else if (itemType == 5) {
            View itemView = holder.itemView;
            if (itemView instanceof MemberDecorationView) {
                MemberDecorationView memberDecorationView = (MemberDecorationView) itemView;
                memberDecorationView.setData(data);
            }

        } else if (itemType == 6) {
            View itemView = holder.itemView;
            if (itemView instanceof PersonNoblePrivilegeView) {
                PersonNoblePrivilegeView memberPrivilegeView = (PersonNoblePrivilegeView) itemView;
                memberPrivilegeView.setData(data, loginData);
            }

        } else if (itemType == 8) {
            View itemView = holder.itemView;
            if (itemView instanceof MemberBookView) {
                MemberBookView memberBookView = (MemberBookView) itemView;
                memberBookView.setData(data);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 1) {
            PersonNobleRecommendationDramaView recommendProgram = new PersonNobleRecommendationDramaView(context);
            recommendProgram.setActionExecutor(actionExecutor);
            viewHolder = new BaseViewHolder(recommendProgram);
        } else if (viewType == 2) {
            PersonNobleFoxTicketView ticketView = new PersonNobleFoxTicketView(context);
            ticketView.setActionExecutor(actionExecutor);
            viewHolder = new BaseViewHolder(ticketView);
        } else if (viewType == 3) {
            PersonNoblePeripheralGoodsView peripheralGoodsView = new PersonNoblePeripheralGoodsView(context);
            peripheralGoodsView.setActionExecutor(actionExecutor);
            viewHolder = new BaseViewHolder(peripheralGoodsView);

        } else if (viewType == 4) {
            // Types 4 and 5 receive no action listener and only display data.
            viewHolder = new BaseViewHolder(new PersonNobleLivingPrivilegeView(context));

        } else if (viewType == 5) {
            viewHolder = new BaseViewHolder(new MemberDecorationView(context));
        } else if (viewType == 6) {
            PersonNoblePrivilegeView privilegeView = new PersonNoblePrivilegeView(context);
            privilegeView.setActionExecutor(actionExecutor);
            viewHolder = new BaseViewHolder(privilegeView);
        } else if (viewType == 8) {
            // The book partition uses the member style and routes its two callbacks. "More" opens
            // MemberMoreActivity with the partition id, the title and the current login data.
            // Tapping a book passes it to the reader jump service's jumpToBookShare.
            MemberBookView memberBookView = new MemberBookView(context);
            memberBookView.setMemberUiStyle();
            memberBookView.setMemberBookViewClickListener(new MemberBookView.OnMemberBookClickListener() {
                @Override
                public void onMoreClick(long id, String title) {
                    MemberMoreActivity.start(context, id, title, loginData);
                }

                @Override
                public void onBookClick(Book data) {
                    JumpServiceHub.getInstance().getReaderJumpService().jumpToBookShare(context, data);

                }
            });
            viewHolder = new BaseViewHolder(memberBookView);
        } else {
            // Fallback for every code without a dedicated view, such as 7 or the 0 returned for a
            // null item. It is a bare View, so an unknown code still yields a row.
            viewHolder = new BaseViewHolder(new View(context));
        }

        // Every holder, the fallback included, gets the same member background colour.
        viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.person_color_bg_member_bottom));
        return viewHolder;
    }

    public void setActionExecutor(NobleActionListener actionExecutor) {
        this.actionExecutor = actionExecutor;
    }

    public void setLoginData(DataLogin loginData) {
        this.loginData = loginData;
    }

    /**
     * The item's own type code decides the row layout. A null item gives 0, which falls through to
     * the empty placeholder.
     */
    @Override
    protected int getContentItemViewType(int position) {
        DataMemberPartitionResp data = getItem(position);
        if (data != null) {
            return data.getType();
        }
        return 0;
    }
}

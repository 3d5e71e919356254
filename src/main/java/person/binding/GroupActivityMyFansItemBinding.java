/*
 * Resolves the nine required children of a fans list row, which has a RelativeLayout root, and
 * keeps them as final fields. inflate loads the layout, optionally adds it to a parent, and always
 * finishes in bind. bind checks the children one by one in a fixed order. The first one it cannot
 * find aborts construction with an exception that names it. When every lookup succeeds, the
 * private constructor stores the references and getRoot returns the root.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class GroupActivityMyFansItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flBg;

    @NonNull
    public final AvatarImageView ivFansHead;

    @NonNull
    public final ImageView ivRoomStatus;

    @NonNull
    public final UserIdentificationInfoLayout levelLayout;

    @NonNull
    public final LinearLayout llItem;

    @NonNull
    public final TextView tvFansDetail;

    @NonNull
    public final TextView tvFansName;

    @NonNull
    public final AttentionButton tvItemStatus;

    @NonNull
    public final View viewDivider;

    @NonNull
    public static GroupActivityMyFansItemBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so that on failure it identifies the child that was not
        // found.
        int id;
        // The checks nest in declaration order: fl_bg, iv_fans_head, iv_room_status, level_layout,
        // ll_item, tv_fans_detail, tv_fans_name, tv_item_status, then view_divider. Suppose the
        // first three resolve but level_layout is missing. The nest exits with id equal to
        // R.id.level_layout, and the five later views are never searched.
        missingId: {
            id = R.id.fl_bg;
            FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
            if (flBg != null) {
                id = R.id.iv_fans_head;
                AvatarImageView ivFansHead = ViewBindings.findChildViewById(rootView, id);
                if (ivFansHead != null) {
                    id = R.id.iv_room_status;
                    ImageView ivRoomStatus = ViewBindings.findChildViewById(rootView, id);
                    if (ivRoomStatus != null) {
                        id = R.id.level_layout;
                        UserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
                        if (levelLayout != null) {
                            id = R.id.ll_item;
                            LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
                            if (llItem != null) {
                                id = R.id.tv_fans_detail;
                                TextView tvFansDetail = ViewBindings.findChildViewById(rootView, id);
                                if (tvFansDetail != null) {
                                    id = R.id.tv_fans_name;
                                    TextView tvFansName = ViewBindings.findChildViewById(rootView, id);
                                    if (tvFansName != null) {
                                        id = R.id.tv_item_status;
                                        AttentionButton tvItemStatus = ViewBindings.findChildViewById(rootView, id);
                                        if (tvItemStatus != null) {
                                            id = R.id.view_divider;
                                            // The divider is typed as a plain View, so a view of
                                            // any type with this id passes the check.
                                            View viewDivider = ViewBindings.findChildViewById(rootView, id);
                                            if (viewDivider != null) {
                                                // Reached only when all nine lookups are non-null.
                                                // The cast assumes the root is a RelativeLayout.
                                                return new GroupActivityMyFansItemBinding(
                                                    (RelativeLayout) rootView, flBg, ivFansHead,
                                                    ivRoomStatus, levelLayout, llItem, tvFansDetail,
                                                    tvFansName, tvItemStatus, viewDivider);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The id of the first missing child is turned into its full resource name for the message.
        // An id that these resources do not know throws Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GroupActivityMyFansItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the XML root are not turned into LayoutParams.
        // A caller that adds the view later has to supply its own params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupActivityMyFansItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false at this point, so inflate returns the row itself. Attaching
        // is done separately below.
        View root = inflater.inflate(R.layout.group_activity_my_fans_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    private GroupActivityMyFansItemBinding(@NonNull RelativeLayout rootView,
        @NonNull FrameLayout flBg, @NonNull AvatarImageView ivFansHead,
        @NonNull ImageView ivRoomStatus, @NonNull UserIdentificationInfoLayout levelLayout,
        @NonNull LinearLayout llItem, @NonNull TextView tvFansDetail,
        @NonNull TextView tvFansName, @NonNull AttentionButton tvItemStatus,
        @NonNull View viewDivider) {
        this.rootView = rootView;
        this.flBg = flBg;
        this.ivFansHead = ivFansHead;
        this.ivRoomStatus = ivRoomStatus;
        this.levelLayout = levelLayout;
        this.llItem = llItem;
        this.tvFansDetail = tvFansDetail;
        this.tvFansName = tvFansName;
        this.tvItemStatus = tvItemStatus;
        this.viewDivider = viewDivider;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}

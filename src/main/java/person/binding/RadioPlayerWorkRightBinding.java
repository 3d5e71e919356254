/*
 * Binds a layout with a RelativeLayout root that holds a FlowTagLayout and four text views.
 * inflate creates the tree detached from any parent, adds it to a parent if asked, and passes the
 * result to bind. bind finds the five children in a fixed order and throws at the first one that
 * is missing, so a returned binding always holds all five.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioPlayerWorkRightBinding implements ViewBinding {
    /**
     * Returned by getRoot. When the binding is created without a parent, this view, not one of its
     * children, is the one to add to the hierarchy.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final FlowTagLayout tagLayout;

    @NonNull
    public final TextView tvLookerNum;

    @NonNull
    public final TextView tvSerialize;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUpdateTime;

    private RadioPlayerWorkRightBinding(@NonNull RelativeLayout root,
            @NonNull FlowTagLayout tagLayout, @NonNull TextView tvLookerNum,
            @NonNull TextView tvSerialize, @NonNull TextView tvTitle,
            @NonNull TextView tvUpdateTime) {
        this.root = root;
        this.tagLayout = tagLayout;
        this.tvLookerNum = tvLookerNum;
        this.tvSerialize = tvSerialize;
        this.tvTitle = tvTitle;
        this.tvUpdateTime = tvUpdateTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RadioPlayerWorkRightBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached tree; the caller decides later where getRoot() is placed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioPlayerWorkRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the returned view the new root rather than
        // parent. bind relies on this when it casts the root to RelativeLayout.
        View root = inflater.inflate(R.layout.radio_player_work_right_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioPlayerWorkRightBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The FlowTagLayout is checked first, so a layout missing both it and a text view
            // reports ftl_tags.
            id = R.id.ftl_tags;
            FlowTagLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.tv_looker_num;
            TextView tvLookerNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLookerNum == null) {
                break missingId;
            }

            id = R.id.tv_serialize;
            TextView tvSerialize = ViewBindings.findChildViewById(rootView, id);
            if (tvSerialize == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_update_time;
            TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTime == null) {
                break missingId;
            }

            return new RadioPlayerWorkRightBinding((RelativeLayout) rootView, tagLayout, tvLookerNum, tvSerialize, tvTitle, tvUpdateTime);
        }
        // Runs only after a break, when id holds the id of the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

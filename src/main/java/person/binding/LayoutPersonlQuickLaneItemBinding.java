/*
 * Gives typed access to the views of the layout_personl_quick_lane_item layout, whose root must be
 * a ConstraintLayout. Callers either inflate, which creates the layout and may add it to a parent,
 * or call bind on an already inflated view. Both paths end in bind, which resolves six child ids
 * in a fixed order and throws naming the first one missing. Only after every lookup succeeds is
 * the root cast and stored, and getRoot returns it as a ConstraintLayout.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class LayoutPersonlQuickLaneItemBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to that type, so the layout's
     * top-level element has to be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView laneBg;

    @NonNull
    public final ShapeableImageView laneCoverBg;

    @NonNull
    public final ShapeableImageView laneCoverLabel;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView title;

    @NonNull
    public final View item;

    private LayoutPersonlQuickLaneItemBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull ShapeableImageView laneBg,
                                              @NonNull ShapeableImageView laneCoverBg,
                                              @NonNull ShapeableImageView laneCoverLabel,
                                              @NonNull TextView count, @NonNull TextView title,
                                              @NonNull View item) {
        this.rootView = rootView;
        this.laneBg = laneBg;
        this.laneCoverBg = laneCoverBg;
        this.laneCoverLabel = laneCoverLabel;
        this.count = count;
        this.title = title;
        this.item = item;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPersonlQuickLaneItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload creates a detached view: there is no parent to take layout params from and
        // nothing is added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPersonlQuickLaneItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // attachToRoot is passed as false even when a parent is given. The parent only supplies
        // layout params here, and attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.layout_personl_quick_lane_item, parent, false);
        // Attachment happens only on request. With attachToParent true and a null parent, addView
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPersonlQuickLaneItemBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so after a break it still identifies the child
        // that was not found.
        int id;
        missingId:
        {
            id = R.id.iv_lane_bg;
            // The lookup searches rootView's descendants for the id. The three ShapeableImageView
            // fields are resolved first, then the two text views, then the plain item view.
            ShapeableImageView laneBg = ViewBindings.findChildViewById(rootView, id);
            if (laneBg == null) {
                break missingId;
            }

            id = R.id.iv_lane_cover_bg;
            ShapeableImageView laneCoverBg = ViewBindings.findChildViewById(rootView, id);
            if (laneCoverBg == null) {
                break missingId;
            }

            id = R.id.iv_lane_cover_label;
            ShapeableImageView laneCoverLabel = ViewBindings.findChildViewById(rootView, id);
            if (laneCoverLabel == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.v_item;
            View item = ViewBindings.findChildViewById(rootView, id);
            if (item == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after all six children are found. A root
            // of another type therefore fails here with a ClassCastException and not with the
            // missing-id error.
            return new LayoutPersonlQuickLaneItemBinding((ConstraintLayout) rootView, laneBg,
                    laneCoverBg, laneCoverLabel, count, title, item);
        }
        // getResourceName turns the failed numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds an item layout made of seven SkeletonRectView children, one named cover and six named
 * lines, under a ConstraintLayout root. inflate builds the tree detached from any parent, attaches
 * it on request, and passes it to bind. bind resolves the seven ids in order and throws with the
 * name of the first one not found, so a returned binding always holds all seven views.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkeletonRadioWorkItemBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; the seven views below all sit beneath it.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final SkeletonRectView srvCover;

    @NonNull
    public final SkeletonRectView srvLine1;

    @NonNull
    public final SkeletonRectView srvLine2;

    @NonNull
    public final SkeletonRectView srvLine3;

    @NonNull
    public final SkeletonRectView srvLine4;

    @NonNull
    public final SkeletonRectView srvLine5;

    @NonNull
    public final SkeletonRectView srvLine6;

    /**
     * Called only from bind, once each of the seven lookups has returned a view.
     */
    private SkeletonRadioWorkItemBinding(@NonNull ConstraintLayout root,
            @NonNull SkeletonRectView srvCover, @NonNull SkeletonRectView srvLine1,
            @NonNull SkeletonRectView srvLine2, @NonNull SkeletonRectView srvLine3,
            @NonNull SkeletonRectView srvLine4, @NonNull SkeletonRectView srvLine5,
            @NonNull SkeletonRectView srvLine6) {
        this.root = root;
        this.srvCover = srvCover;
        this.srvLine1 = srvLine1;
        this.srvLine2 = srvLine2;
        this.srvLine3 = srvLine3;
        this.srvLine4 = srvLine4;
        this.srvLine5 = srvLine5;
        this.srvLine6 = srvLine6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SkeletonRadioWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view gets no layout parameters from a parent and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonRadioWorkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view and makes it return the new
        // root. When attachToParent is true, the root is added to parent just below, so parent
        // must not be null.
        View root = inflater.inflate(R.layout.person_skeleton_item_radiowork, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonRadioWorkItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.srv_cover;
            SkeletonRectView srvCover = ViewBindings.findChildViewById(rootView, id);
            if (srvCover == null) {
                break missingId;
            }

            // The six line views are checked in numeric order. If srv_line_3 and srv_line_5 were
            // both absent, the exception would name only srv_line_3.
            id = R.id.srv_line_1;
            SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine1 == null) {
                break missingId;
            }

            id = R.id.srv_line_2;
            SkeletonRectView srvLine2 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine2 == null) {
                break missingId;
            }

            id = R.id.srv_line_3;
            SkeletonRectView srvLine3 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine3 == null) {
                break missingId;
            }

            id = R.id.srv_line_4;
            SkeletonRectView srvLine4 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine4 == null) {
                break missingId;
            }

            id = R.id.srv_line_5;
            SkeletonRectView srvLine5 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine5 == null) {
                break missingId;
            }

            id = R.id.srv_line_6;
            SkeletonRectView srvLine6 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine6 == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException even
            // though every child was found.
            return new SkeletonRadioWorkItemBinding((ConstraintLayout) rootView, srvCover, srvLine1,
                    srvLine2, srvLine3, srvLine4, srvLine5, srvLine6);
        }
        // getResourceName maps the int id left after the break back to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the person_skeleton_layout_noble_privilege_top layout, whose ConstraintLayout root holds
 * four SkeletonRectView children: an image, a name and a line on each side of the name. The
 * inflate overloads build the tree and pass its root to bind. bind checks the four ids in a fixed
 * order, constructs the binding only if all are found, and otherwise throws naming the first
 * missing one.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class PersonSkeletonLayoutNoblePrivilegeTopBinding implements ViewBinding {

    /**
     * The constructor is private, so the only route to an instance is bind, after all four views
     * have been found.
     */
    private PersonSkeletonLayoutNoblePrivilegeTopBinding(@NonNull ConstraintLayout rootView, @NonNull SkeletonRectView srvNobleImg, @NonNull SkeletonRectView srvNobleName, @NonNull SkeletonRectView srvNobleNameLeftLine, @NonNull SkeletonRectView srvNobleNameRightLine) {
        this.rootView = rootView;
        this.srvNobleImg = srvNobleImg;
        this.srvNobleName = srvNobleName;
        this.srvNobleNameLeftLine = srvNobleNameLeftLine;
        this.srvNobleNameRightLine = srvNobleNameRightLine;
    }

    @NonNull
    private final ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // getRoot returns the view given to bind, which is typed as a ConstraintLayout, the
        // layout's top element.
        return rootView;
    }

    @NonNull
    public final SkeletonRectView srvNobleImg;

    @NonNull
    public final SkeletonRectView srvNobleName;

    @NonNull
    public final SkeletonRectView srvNobleNameLeftLine;

    @NonNull
    public final SkeletonRectView srvNobleNameRightLine;

    @NonNull
    public static PersonSkeletonLayoutNoblePrivilegeTopBinding bind(@NonNull View rootView) {
        // viewId is updated before each search, so if any nested check fails, control drops to the
        // throw with viewId naming that view.
        int viewId = R.id.srv_noble_img;
        SkeletonRectView srvNobleImg = ViewBindings.findChildViewById(rootView, viewId);
        if (srvNobleImg != null) {

            viewId = R.id.srv_noble_name;
            SkeletonRectView srvNobleName = ViewBindings.findChildViewById(rootView, viewId);
            if (srvNobleName != null) {

                viewId = R.id.srv_noble_name_left_line;
                SkeletonRectView srvNobleNameLeftLine = ViewBindings.findChildViewById(rootView, viewId);
                if (srvNobleNameLeftLine != null) {

                    viewId = R.id.srv_noble_name_right_line;
                    SkeletonRectView srvNobleNameRightLine = ViewBindings.findChildViewById(rootView, viewId);
                    // This is the last of the four checks. Reaching the return below means every
                    // field will be non-null.
                    if (srvNobleNameRightLine != null) {

                        return new PersonSkeletonLayoutNoblePrivilegeTopBinding((ConstraintLayout) rootView,
                                srvNobleImg, srvNobleName, srvNobleNameLeftLine, srvNobleNameRightLine);
                    }
                }
            }
        }
        // Only the first missing id is reported. If srv_noble_name and srv_noble_name_right_line
        // are both absent, the message names srv_noble_name, because the search stops there.
        final String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));

    }

    @NonNull
    public static PersonSkeletonLayoutNoblePrivilegeTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonSkeletonLayoutNoblePrivilegeTopBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup parent,
                                                                       boolean attachToParent) {

        // Inflating without attaching returns the layout root itself rather than the parent. bind
        // then casts that root to a ConstraintLayout.
        View root = inflater.inflate(R.layout.person_skeleton_layout_noble_privilege_top, parent, false);
        // addView is called on parent, so a caller passing true must also pass a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


}

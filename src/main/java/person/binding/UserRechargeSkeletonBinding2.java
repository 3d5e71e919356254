/*
 * Binds the person_skeleton_layout_user_recharge layout, a ConstraintLayout of skeleton
 * placeholders: two button rects, a list, a title and a top rect. inflate builds the tree detached
 * and optionally adds it to a parent, then bind finds each placeholder by ID and builds the
 * holder. Lookups run btn 1, btn 2, list, title, top, and the first one missing ends the bind with
 * a NullPointerException naming its ID.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserRechargeSkeletonBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    public final @NonNull SkeletonRectView skeletonBtn1;

    public final @NonNull SkeletonRectView skeletonBtn2;

    /**
     * The only SkeletonRecyclerView; the other four bound children are SkeletonRectViews.
     */
    public final @NonNull SkeletonRecyclerView skeletonList;

    public final @NonNull SkeletonRectView skeletonTitle;

    public final @NonNull SkeletonRectView skeletonTop;

    /**
     * Four parameters share the SkeletonRectView type, so swapping them would still compile but
     * bind fields to the wrong placeholders; the order must match the call in bind.
     */
    private UserRechargeSkeletonBinding2(@NonNull ConstraintLayout root,
            @NonNull SkeletonRectView skeletonBtn1, @NonNull SkeletonRectView skeletonBtn2,
            @NonNull SkeletonRecyclerView skeletonList, @NonNull SkeletonRectView skeletonTitle,
            @NonNull SkeletonRectView skeletonTop) {
        this.root = root;
        this.skeletonBtn1 = skeletonBtn1;
        this.skeletonBtn2 = skeletonBtn2;
        this.skeletonList = skeletonList;
        this.skeletonTitle = skeletonTitle;
        this.skeletonTop = skeletonTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static UserRechargeSkeletonBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserRechargeSkeletonBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false means the parent only supplies layout params, and attachToParent true
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.person_skeleton_layout_user_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserRechargeSkeletonBinding2 bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error naming its ID.
        int id;
        // id is set before each lookup so that, after a break, it names the view being sought;
        // e.g. if srv_btn_1 and srv_btn_2 are found but srv_list is not, the message names
        // srv_list.
        missingId: {
            id = R.id.srv_btn_1;
            SkeletonRectView skeletonBtn1 = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
            if (skeletonBtn1 == null) {
                break missingId;
            }

            id = R.id.srv_btn_2;
            SkeletonRectView skeletonBtn2 = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
            if (skeletonBtn2 == null) {
                break missingId;
            }

            id = R.id.srv_list;
            SkeletonRecyclerView skeletonList = (SkeletonRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (skeletonList == null) {
                break missingId;
            }

            id = R.id.srv_title;
            SkeletonRectView skeletonTitle = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
            if (skeletonTitle == null) {
                break missingId;
            }

            id = R.id.srv_top;
            SkeletonRectView skeletonTop = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
            if (skeletonTop == null) {
                break missingId;
            }

            // The root cast comes last, so a root of another type that has all five children fails
            // with ClassCastException rather than the missing-ID error.
            return new UserRechargeSkeletonBinding2((ConstraintLayout) rootView, skeletonBtn1,
                    skeletonBtn2, skeletonList, skeletonTitle, skeletonTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the person_layout_member_anim_view layout, which is inflated into a caller-supplied parent
 * rather than built as a separate tree. inflate adds the layout's content to that parent and then
 * calls bind on the parent itself. As a result, the binding's root is the parent, and its five
 * child fields are found by id anywhere beneath it. bind throws, naming the first required id it
 * cannot find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonLayoutMemberAnimViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivBeanAnim;

    @NonNull
    public final View ivEndView;

    @NonNull
    public final View ivStartView;

    @NonNull
    public final TextView tvVipGetBeanSuccess;

    @NonNull
    public final View viewBallAnim;

    private PersonLayoutMemberAnimViewBinding(@NonNull View rootView,
            @NonNull ImageView ivBeanAnim, @NonNull View ivEndView,
            @NonNull View ivStartView, @NonNull TextView tvVipGetBeanSuccess,
            @NonNull View viewBallAnim) {
        this.rootView = rootView;
        this.ivBeanAnim = ivBeanAnim;
        this.ivEndView = ivEndView;
        this.ivStartView = ivStartView;
        this.tvVipGetBeanSuccess = tvVipGetBeanSuccess;
        this.viewBallAnim = viewBallAnim;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate overload, and it requires a parent; the null check throws with the
     * message parent before any inflation happens.
     */
    @NonNull
    public static PersonLayoutMemberAnimViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches the inflated content to parent, so bind has to search
        // parent, and getRoot later returns parent rather than a fresh view.
        inflater.inflate(R.layout.person_layout_member_anim_view, parent);
        return bind(parent);
    }

    @NonNull
    public static PersonLayoutMemberAnimViewBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a missing child leaves id at the first absent
        // one, checked in the order iv_bean_anim, iv_end_view, iv_start_view,
        // tv_vip_get_bean_success, view_ball_anim.
        missingId: {
            id = R.id.iv_bean_anim;
            ImageView ivBeanAnim = ViewBindings.findChildViewById(rootView, id);
            if (ivBeanAnim != null) {
                id = R.id.iv_end_view;
                View ivEndView = ViewBindings.findChildViewById(rootView, id);
                if (ivEndView != null) {
                    id = R.id.iv_start_view;
                    View ivStartView = ViewBindings.findChildViewById(rootView, id);
                    if (ivStartView != null) {
                        id = R.id.tv_vip_get_bean_success;
                        TextView tvVipGetBeanSuccess = ViewBindings.findChildViewById(rootView, id);
                        if (tvVipGetBeanSuccess != null) {
                            id = R.id.view_ball_anim;
                            View viewBallAnim = ViewBindings.findChildViewById(rootView, id);
                            if (viewBallAnim != null) {
                                // No cast is made here, so a root of any View type is accepted,
                                // matching the View-typed rootView field.
                                return new PersonLayoutMemberAnimViewBinding(rootView, ivBeanAnim, ivEndView, ivStartView, tvVipGetBeanSuccess, viewBallAnim);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form of the missing id, so the message
        // names the view by its resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the person_skeleton_item_user_recharge layout, whose root is a SkeletonRectView with no
 * child views to look up. inflate loads it without attaching it, attaches it if asked, and bind
 * only checks for null and casts.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.common.view.SkeletonRectView;

import androidx.viewbinding.ViewBinding;

public final class UserRechargeSkeletonBinding implements ViewBinding {
     @NonNull
     private final SkeletonRectView rootView;
  
     private UserRechargeSkeletonBinding(@NonNull SkeletonRectView rootView) {
        this.rootView = rootView;
    }
  
     @Override
     @NonNull
    public SkeletonRectView getRoot() {
        return rootView;
    }

  
    @NonNull
    public static UserRechargeSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

  
    @NonNull
    public static UserRechargeSkeletonBinding inflate(@NonNull LayoutInflater inflater,
             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.solrino.person.R.layout.person_skeleton_item_user_recharge, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

  
    @NonNull
    public static UserRechargeSkeletonBinding bind(@NonNull View rootView) {
        // With no children to look up, this null check is the only validation; a null root throws
        // a NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a SkeletonRectView.
        return new UserRechargeSkeletonBinding((SkeletonRectView) rootView);
    }
}

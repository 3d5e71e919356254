/*
 * Binds one item of the my-groups list: a cover FrameLayout and ImageView, a Space under the
 * guide_line id, a plain View under second_color_bg, and two TextViews for the group name and the
 * message count. inflate loads person_homepage_layout_group_my_groups_item without attaching it,
 * attaches it by hand if asked, and passes the root to bind. bind resolves all six children in a
 * fixed order. The first missing child stops the search with a NullPointerException naming its id,
 * so every binding that is returned has all of its fields set.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyGroupsItemBinding implements ViewBinding {
     @NonNull
     private final ConstraintLayout rootView;
  
     @NonNull
     public final FrameLayout groupCoverLayout;
  
     @NonNull
     public final Space guideLine;
  
     @NonNull
     public final ImageView groupCoverImage;
  
     /**
      * Declared as a plain View, so the lookup accepts any view class that carries the
      * second_color_bg id.
      */
     @NonNull
     public final View secondColorBg;
  
     @NonNull
     public final TextView groupNameText;
  
     @NonNull
     public final TextView messageCountText;
  
     private MyGroupsItemBinding(@NonNull ConstraintLayout rootView,
             @NonNull FrameLayout groupCoverLayout, @NonNull Space guideLine,
             @NonNull ImageView groupCoverImage, @NonNull View secondColorBg,
             @NonNull TextView groupNameText, @NonNull TextView messageCountText) {
        this.rootView = rootView;
        this.groupCoverLayout = groupCoverLayout;
        this.guideLine = guideLine;
        this.groupCoverImage = groupCoverImage;
        this.secondColorBg = secondColorBg;
        this.groupNameText = groupNameText;
        this.messageCountText = messageCountText;
    }
  
     @Override
     @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  
    @NonNull
    public static MyGroupsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

  
    @NonNull
    public static MyGroupsItemBinding inflate(@NonNull LayoutInflater inflater,
             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the item root and not parent; parent is used
        // only for the root's layout params.
        View root = inflater.inflate(com.solrino.person.R.layout.person_homepage_layout_group_my_groups_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

  
    @NonNull
    public static MyGroupsItemBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // The order matters only for the error: the lookups go fl_group_cover, guide_line,
        // iv_group_cover, second_color_bg, tv_group_name, tv_message_count, and the first one that
        // returns null is reported.
        missingId: {
            id = com.solrino.person.R.id.fl_group_cover;
            FrameLayout groupCoverLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupCoverLayout == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.guide_line;
            Space guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.iv_group_cover;
            ImageView groupCoverImage = ViewBindings.findChildViewById(rootView, id);
            if (groupCoverImage == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.second_color_bg;
            View secondColorBg = ViewBindings.findChildViewById(rootView, id);
            if (secondColorBg == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.tv_group_name;
            TextView groupNameText = ViewBindings.findChildViewById(rootView, id);
            if (groupNameText == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.tv_message_count;
            TextView messageCountText = ViewBindings.findChildViewById(rootView, id);
            if (messageCountText == null) {
                break missingId;
            }

            // This cast needs the root to be a ConstraintLayout.
            return new MyGroupsItemBinding((ConstraintLayout) rootView, groupCoverLayout, guideLine,
                groupCoverImage, secondColorBg, groupNameText, messageCountText);
        }
        // The id still holds the lookup that failed, so the name printed is that of the first
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

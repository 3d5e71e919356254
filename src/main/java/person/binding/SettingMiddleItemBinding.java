/*
 * Binds one settings row from person_layout_setting_middle_item_view, a ConstraintLayout with a
 * title TextView and a View under v_line. inflate creates the row without attaching it, attaches
 * it if asked, and passes the root to bind. bind resolves tv_title and then v_line, and throws a
 * NullPointerException naming whichever is missing first.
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

public final class SettingMiddleItemBinding implements ViewBinding {
     @NonNull
     private final ConstraintLayout rootView;
  
     @NonNull
     public final TextView titleText;
  
     /**
      * Declared as a plain View, so the lookup accepts any view class under the v_line id.
      */
     @NonNull
     public final View lineView;
  
     private SettingMiddleItemBinding(@NonNull ConstraintLayout rootView,
             @NonNull TextView titleText, @NonNull View lineView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.lineView = lineView;
    }
  
     @Override
     @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  
    @NonNull
    public static SettingMiddleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

  
    @NonNull
    public static SettingMiddleItemBinding inflate(@NonNull LayoutInflater inflater,
             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the call return the row root; attaching waits for the explicit
        // check below.
        View root = inflater.inflate(com.solrino.person.R.layout.person_layout_setting_middle_item_view, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since this runs only when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

  
    @NonNull
    public static SettingMiddleItemBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = com.solrino.person.R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.v_line;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new SettingMiddleItemBinding((ConstraintLayout) rootView, titleText, lineView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the person_item_master layout, a ConstraintLayout holding a CheckBox and a name TextView.
 * inflate builds the view tree without attaching it, adds it to a parent only when asked, and
 * passes the root to bind. bind resolves both children and throws a NullPointerException naming
 * the first id it cannot find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MasterItemBinding implements ViewBinding {
     @NonNull
     private final ConstraintLayout rootView;
  
     @NonNull
     public final CheckBox masterCheckBox;
  
     @NonNull
     public final TextView masterNameText;
  
     private MasterItemBinding(@NonNull ConstraintLayout rootView,
             @NonNull CheckBox masterCheckBox, @NonNull TextView masterNameText) {
        this.rootView = rootView;
        this.masterCheckBox = masterCheckBox;
        this.masterNameText = masterNameText;
    }
  
     @Override
     @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  
    @NonNull
    public static MasterItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there are no container layout params and no attach, so the caller adds
        // getRoot() wherever it is needed.
        return inflate(inflater, null, false);
    }

  
    @NonNull
    public static MasterItemBinding inflate(@NonNull LayoutInflater inflater,
             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.solrino.person.R.layout.person_item_master, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true, and parent must be non-null then.
            parent.addView(root);
        }
        return bind(root);
    }

  
    @NonNull
    public static MasterItemBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // checkbox_master is checked first, so if both views are missing the message names it
        // rather than tv_master.
        missingId: {
            id = com.solrino.person.R.id.checkbox_master;
            CheckBox masterCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (masterCheckBox == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.tv_master;
            TextView masterNameText = ViewBindings.findChildViewById(rootView, id);
            if (masterNameText == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new MasterItemBinding((ConstraintLayout) rootView, masterCheckBox, masterNameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

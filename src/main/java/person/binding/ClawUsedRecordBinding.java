/*
 * Binds the views of the activity_claw_used_record layout, a ConstraintLayout root holding a
 * KilaTabLayout, a TitleBar and a ViewPager. Both inflate overloads load the layout without
 * attaching it and pass the new root to bind. bind looks up the three children in a fixed order
 * and builds the binding only when it finds all of them. The first lookup that fails ends the
 * search with a NullPointerException that names that id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.ui.tablayout.KilaTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClawUsedRecordBinding implements ViewBinding {
     @NonNull
     private final ConstraintLayout rootView;
  
     @NonNull
     public final KilaTabLayout tabLayout;
  
     @NonNull
     public final TitleBar titleBar;
  
     @NonNull
     public final ViewPager viewPager;
  
     private ClawUsedRecordBinding(@NonNull ConstraintLayout rootView,
             @NonNull KilaTabLayout tabLayout, @NonNull TitleBar titleBar,
             @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
  
     @Override
     @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  
    @NonNull
    public static ClawUsedRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

  
    @NonNull
    public static ClawUsedRecordBinding inflate(@NonNull LayoutInflater inflater,
             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the call returns the layout root rather than parent;
        // parent only shapes the root's layout params, and attaching is done by hand below.
        View root = inflater.inflate(com.solrino.person.R.layout.activity_claw_used_record, parent, false);
        if (attachToParent) {
            // This line runs only when attachToParent is true, and parent must then be non-null or
            // addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

  
    @NonNull
    public static ClawUsedRecordBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // Lookups run in declaration order, so if tab_layout and viewpager were both absent the
        // message would name tab_layout.
        missingId: {
            id = com.solrino.person.R.id.tab_layout;
            KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.viewpager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast needs the bound root to be a ConstraintLayout; any other view type throws
            // ClassCastException.
            return new ClawUsedRecordBinding((ConstraintLayout) rootView, tabLayout, titleBar,
                viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

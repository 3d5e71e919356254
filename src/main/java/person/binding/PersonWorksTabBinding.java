/*
 * Binds the person_fragemnt_works_tab layout, a ConstraintLayout root that holds a tab layout and
 * a ViewPager2. inflate builds the tree, adds it to a parent if asked, and passes the root to
 * bind. bind finds the two children by id, in that order, and throws, naming the first one
 * missing.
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
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.basemodule.view.uxintablayout.UXinTabLayout;
import com.solrino.person.R;

public final class PersonWorksTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final UXinTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private PersonWorksTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull UXinTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonWorksTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonWorksTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even with a parent, so the parent only provides layout params; the
        // addView below performs the attach.
        View root = inflater.inflate(R.layout.person_fragemnt_works_tab, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonWorksTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup ids works_tabLayout and works_viewpager differ from the field names
            // tabLayout and viewPager, so renaming a field does not change which view it binds.
            id = R.id.works_tabLayout;
            UXinTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = R.id.works_viewpager;
                ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                if (viewPager != null) {
                    // The cast needs a ConstraintLayout root; any other root type throws
                    // ClassCastException even when both children are found.
                    return new PersonWorksTabBinding((ConstraintLayout) rootView, tabLayout, viewPager);
                }
            }
        }
        // id still holds the first lookup that failed, so a missing works_viewpager gives a
        // message ending in id/works_viewpager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

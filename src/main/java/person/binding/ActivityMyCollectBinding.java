/*
 * Binds the views of the activity_my_collect layout to typed fields. inflate builds the view tree
 * from the layout, adds it to a parent if asked, and passes its root to bind. bind looks up four
 * required children by id and stores them together with the root. All fields are final and set
 * once in the private constructor, so each inflate or bind call returns a new binding over the
 * given tree.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class ActivityMyCollectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final KilaTabLayout tabLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * A ViewStub is a placeholder until it is inflated, so this field holds the stub itself, not
     * the layout it later expands into.
     */
    @NonNull
    public final ViewStub vsEmptyView;

    private ActivityMyCollectBinding(@NonNull ConstraintLayout rootView,
            @NonNull KilaTabLayout tabLayout, @NonNull TitleBar titleBar,
            @NonNull ViewPager viewPager, @NonNull ViewStub vsEmptyView) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
        this.vsEmptyView = vsEmptyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when a parent is given, so the parent only supplies
        // layout params here; the addView below does the actual attaching.
        View root = inflater.inflate(R.layout.activity_my_collect, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyCollectBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so when a child is missing the block is left with
        // id holding the first absent one, checked in the order tab_layout, title_bar, view_pager,
        // vs_empty_view.
        missingId: {
            id = R.id.tab_layout;
            KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = R.id.title_bar;
                TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
                if (titleBar != null) {
                    id = R.id.view_pager;
                    ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                    if (viewPager != null) {
                        id = R.id.vs_empty_view;
                        ViewStub vsEmptyView = ViewBindings.findChildViewById(rootView, id);
                        if (vsEmptyView != null) {
                            // The cast needs the root to be a ConstraintLayout; any other root
                            // type throws ClassCastException even if all four children were found.
                            return new ActivityMyCollectBinding((ConstraintLayout) rootView, tabLayout, titleBar, viewPager, vsEmptyView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry form, so a missing
        // view_pager gives a message ending in id/view_pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the views of the activity_noble_center layout so callers reach them through typed final
 * fields instead of repeated id lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind finds each required child by id and calls the private constructor only once all
 * are present, so every instance holds non-null references that stay fixed for its life.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.view.FollowViewPager;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class NobleCenterBinding implements ViewBinding {
    /**
     * Layout root; the same object is also exposed publicly as container.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final FollowViewPager bottomNoblePager;

    @NonNull
    public final View contentSkeleton;

    @NonNull
    public final ImageView flNobleBg;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final KilaTabLayout tabLayout;

    /**
     * Not looked up by id: bind casts the root view itself, so this field and getRoot() return one
     * object.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final FollowViewPager topNoblePager;

    private NobleCenterBinding(@NonNull RelativeLayout root,
                               @NonNull FollowViewPager bottomNoblePager, @NonNull View contentSkeleton,
                               @NonNull ImageView flNobleBg, @NonNull ImageView ivBack,
                               @NonNull KilaTabLayout tabLayout, @NonNull RelativeLayout container,
                               @NonNull FollowViewPager topNoblePager) {
        this.root = root;
        this.bottomNoblePager = bottomNoblePager;
        this.contentSkeleton = contentSkeleton;
        this.flNobleBg = flNobleBg;
        this.ivBack = ivBack;
        this.tabLayout = tabLayout;
        this.container = container;
        this.topNoblePager = topNoblePager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static NobleCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the root's layout_ attributes from XML until the
        // caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NobleCenterBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the view by hand afterwards, so when attachToParent is
        // true parent must not be null. Passing parent still lets the inflater build layout params
        // suited to it.
        View root = inflater.inflate(R.layout.activity_noble_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NobleCenterBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Labelled block: any break leaves id holding the first absent view's id and falls through
        // to the throw below, while a full run returns from inside.
        missingId: {
            id = R.id.bottom_noble_pager;
            FollowViewPager bottomNoblePager = ViewBindings.findChildViewById(rootView, id);
            if (bottomNoblePager == null) {
                break missingId;
            }

            id = R.id.content_skeleton;
            View contentSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (contentSkeleton == null) {
                break missingId;
            }

            id = R.id.fl_noble_bg;
            ImageView flNobleBg = ViewBindings.findChildViewById(rootView, id);
            if (flNobleBg == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.mTabLayout;
            KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // A rootView that is not a RelativeLayout throws ClassCastException here; no null
            // check is needed since this is the root itself.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.top_noble_pager;
            FollowViewPager topNoblePager = ViewBindings.findChildViewById(rootView, id);
            if (topNoblePager == null) {
                break missingId;
            }

            return new NobleCenterBinding((RelativeLayout) rootView, bottomNoblePager,
                    contentSkeleton, flNobleBg, ivBack, tabLayout, container, topNoblePager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout without iv_back reaches here with id = R.id.iv_back and reports
        // that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

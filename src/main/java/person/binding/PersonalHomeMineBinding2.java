/*
 * Binds the personal home screen, whose ConstraintLayout root holds a nested scroll view, two
 * frame layouts, a list container, a toolbar and two included layouts. Creation goes through
 * inflate or inflateAndAttach, both ending in bind, which looks up children by id in order. For
 * the two included layouts, the found view is passed to that layout's own binding class, and the
 * field stores the resulting nested binding rather than the raw view. A missing child, or an
 * exception from a nested bind, aborts the whole bind.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.personal.center.theme.view.PersonalCenterToolBarTheme;
import com.solrino.person.personal.view.PersonalCenterNestedScrollView;
import com.solrino.person.personal.view.PersonalListContainer;

/**
 * View binding for the layout person_fragment_home_mine_read.
 */
public final class PersonalHomeMineBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PersonalCenterNestedScrollView bodyLayout;

    @NonNull
    public final FrameLayout headView;

    /**
     * Holds the binding built from the view with id layout_bg, not that view itself.
     */
    @NonNull
    public final PersonBgHomeBinding layoutBg;

    @NonNull
    public final PersonalListContainer listContainer;

    @NonNull
    public final PersonalCenterToolBarTheme personalToolBar;

    /**
     * Holds the binding built from the view with id scroll_content, not that view itself.
     */
    @NonNull
    public final PersonalListBinding scrollContent;

    @NonNull
    public final FrameLayout skeletonContainer;

    private PersonalHomeMineBinding2(@NonNull ConstraintLayout rootView,
            @NonNull PersonalCenterNestedScrollView bodyLayout, @NonNull FrameLayout headView,
            @NonNull PersonBgHomeBinding layoutBg, @NonNull PersonalListContainer listContainer,
            @NonNull PersonalCenterToolBarTheme personalToolBar,
            @NonNull PersonalListBinding scrollContent, @NonNull FrameLayout skeletonContainer) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.headView = headView;
        this.layoutBg = layoutBg;
        this.listContainer = listContainer;
        this.personalToolBar = personalToolBar;
        this.scrollContent = scrollContent;
        this.skeletonContainer = skeletonContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates to inflateAndAttach, creating the root detached from any parent.
     */
    @NonNull
    public static PersonalHomeMineBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static PersonalHomeMineBinding2 inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument is always false; a true attachToParent adds the root by addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.person_fragment_home_mine_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalHomeMineBinding2 bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept in id.
        int id;
        missingId: {
            id = R.id.body_layout;
            PersonalCenterNestedScrollView bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.head_view;
            FrameLayout headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }

            id = R.id.layout_bg;
            // Fetched as plain View because it is only handed on to PersonBgHomeBinding.bind
            // below.
            View layoutBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutBg == null) {
                break missingId;
            }

            // Runs before the remaining lookups, so an exception from this nested bind propagates
            // straight out of this method. Any later missing id is then never checked or reported.
            PersonBgHomeBinding binding_layoutBg = PersonBgHomeBinding.bind(layoutBg);

            id = R.id.list_container;
            PersonalListContainer listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.personal_tool_bar;
            PersonalCenterToolBarTheme personalToolBar = ViewBindings.findChildViewById(rootView, id);
            if (personalToolBar == null) {
                break missingId;
            }

            id = R.id.scroll_content;
            View scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            // Same pattern as layoutBg: the nested binding is created mid-sequence, and a failure
            // inside it ends bind at this point.
            PersonalListBinding binding_scrollContent = PersonalListBinding.bind(scrollContent);

            id = R.id.skeleton_container;
            FrameLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
            if (skeletonContainer == null) {
                break missingId;
            }

            // The root is cast only after every lookup and both nested binds succeed; a root of
            // another type then fails with ClassCastException.
            return new PersonalHomeMineBinding2((ConstraintLayout) rootView, bodyLayout, headView,
                    binding_layoutBg, listContainer, personalToolBar, binding_scrollContent,
                    skeletonContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

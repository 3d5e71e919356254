/*
 * Binds a props area layout holding a RecyclerView and two TextViews. bind finds them in the order
 * list, count, type, throws on the first one that is absent, and casts the root to
 * ConstraintLayout. The inflate overloads create the layout and always finish through bind, so
 * dropping or renaming any of the three ids in the layout fails as soon as the layout is inflated.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * {@link ViewBinding} wrapper for {@link R.layout#person_layout_item_my_props_area}.
 * <p>
 * Convention: XML binding ID is {@code snake_case}. This class exposes fields using {@code camelCase}.
 */
public final class PropsAreaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView propsContent;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView typeText;

    private PropsAreaBinding(
            @NonNull ConstraintLayout root,
            @NonNull RecyclerView propsContent,
            @NonNull TextView countText,
            @NonNull TextView typeText
    ) {
        this.root = root;
        this.propsContent = propsContent;
        this.countText = countText;
        this.typeText = typeText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PropsAreaBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so the failure path below reports the view that
        // was actually absent. Example: a layout with rv_props_content but no tv_count fails
        // naming tv_count, and tv_type is never checked.
        int id = R.id.rv_props_content;
        RecyclerView propsContent = ViewBindings.findChildViewById(rootView, id);
        if (propsContent != null) {
            id = R.id.tv_count;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText != null) {
                id = R.id.tv_type;
                TextView typeText = ViewBindings.findChildViewById(rootView, id);
                if (typeText != null) {
                    // The root cast throws ClassCastException if the layout's top element is not a
                    // ConstraintLayout.
                    return new PropsAreaBinding((ConstraintLayout) rootView, propsContent, countText, typeText);
                }
            }
        }

        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resName);
    }

    @NonNull
    public static PropsAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PropsAreaBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false returns the layout root rather than parent, which bind
        // needs for its ConstraintLayout cast. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.person_layout_item_my_props_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

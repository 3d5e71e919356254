/*
 * Binds a lane layout with a single text view. bind requires the TextView with id work_tv inside a
 * ConstraintLayout root and throws with that id's resource name when it is absent. Both inflate
 * overloads produce the layout and pass it through bind.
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

import com.solrino.person.R;

/**
 * {@link ViewBinding} wrapper for {@link R.layout#person_widget_live_works_lane}.
 * <p>
 * Convention: XML binding ID（android:id）使用 snake_case。
 */
public final class LiveWorksLaneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView workText;

    private LiveWorksLaneBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView workText
    ) {
        this.root = root;
        this.workText = workText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveWorksLaneBinding bind(@NonNull View rootView) {
        // findChildViewById searches the children of rootView and their descendants, so the root
        // view itself never counts as a match for work_tv.
        int id = R.id.work_tv;
        TextView workText = ViewBindings.findChildViewById(rootView, id);
        if (workText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Throws ClassCastException if the layout root is not a ConstraintLayout, even when
        // work_tv was found.
        return new LiveWorksLaneBinding((ConstraintLayout) rootView, workText);
    }

    @NonNull
    public static LiveWorksLaneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveWorksLaneBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached so the returned view is the layout root. When attachToParent is
        // true, the root is then added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.person_widget_live_works_lane, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

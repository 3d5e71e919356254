/*
 * Binds a recommendation item whose layout is attached straight into a parent supplied by the
 * caller, instead of standing as a separate root. inflate adds the layout's views to parent and
 * then binds on parent itself, so getRoot() returns that parent. bind expects the container, the
 * more text and the title as descendants of whatever view it is given.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNobleDramaRecommendationBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final TextView title;

    /**
     * root is typed as a plain View because it is whatever parent the caller passed, not a view
     * created from this layout.
     */
    private ItemNobleDramaRecommendationBinding(@NonNull View root,
            @NonNull LinearLayout container, @NonNull TextView moreText, @NonNull TextView title) {
        this.root = root;
        this.container = container;
        this.moreText = moreText;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemNobleDramaRecommendationBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is required because it becomes the bound root, so a null argument fails at once
        // with a message naming it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent. That is why bind is given
        // parent rather than a separate inflated root.
        inflater.inflate(R.layout.item_noble_drama_recommendation, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemNobleDramaRecommendationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.more_text;
            TextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // No cast is applied to rootView, so a root of any View type is accepted.
            return new ItemNobleDramaRecommendationBinding(rootView, container, moreText, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

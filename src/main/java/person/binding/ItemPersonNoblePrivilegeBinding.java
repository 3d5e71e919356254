/*
 * Holds typed references to the four views of the noble-privilege item layout. inflate adds the
 * layout's views straight into a caller-supplied parent, and bind then looks up each required view
 * by id beneath that parent. The parent itself is the root, and any view that is not found makes
 * bind throw, so a built instance always has every field set.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ItemPersonNoblePrivilegeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView moreContainer;

    @NonNull
    public final HorizontalScrollView productsContainer;

    @NonNull
    public final TextView title;

    /**
     * Only bind calls this, and only after every lookup has returned a non-null view.
     */
    private ItemPersonNoblePrivilegeBinding(@NonNull View rootView, @NonNull LinearLayout container,
            @NonNull TextView moreContainer, @NonNull HorizontalScrollView productsContainer,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.moreContainer = moreContainer;
        this.productsContainer = productsContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPersonNoblePrivilegeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked even though the parameter is annotated @NonNull, since the parent is both the
        // inflation target and the view that bind searches and getRoot returns.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent; its return value is
        // ignored because bind works on parent directly.
        inflater.inflate(R.layout.item_person_noble_privillege, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemPersonNoblePrivilegeBinding bind(@NonNull View rootView) {

        int id;
        // id always holds the last id tried, so breaking out of this block lets the code after it
        // name the first view that was not found; lookups run in field order and stop at the first
        // miss.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.more_container;
            TextView moreContainer = ViewBindings.findChildViewById(rootView, id);
            if (moreContainer == null) {
                break missingId;
            }

            id = R.id.products_container;
            HorizontalScrollView productsContainer = ViewBindings.findChildViewById(rootView, id);
            if (productsContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemPersonNoblePrivilegeBinding(rootView, container, moreContainer, productsContainer, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

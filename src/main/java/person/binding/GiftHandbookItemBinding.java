/*
 * Wraps the person_item_gift_handbook layout, whose root is itself the single image view, so bind
 * needs no child lookups: it checks the root for null, casts it and stores it twice.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;

public final class GiftHandbookItemBinding implements ViewBinding {
    @NonNull
    private final AppCompatImageView root;

    /**
     * Same object as root; the layout has no children to bind.
     */
    public final @NonNull AppCompatImageView image;

    private GiftHandbookItemBinding(@NonNull AppCompatImageView root,
            @NonNull AppCompatImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    @NonNull
    public AppCompatImageView getRoot() {
        return root;
    }

    @NonNull
    public static GiftHandbookItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftHandbookItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.person_item_gift_handbook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftHandbookItemBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException with message rootView; a non-null root
        // of another type fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        AppCompatImageView view = (AppCompatImageView) rootView;

        return new GiftHandbookItemBinding(view, view);
    }
}

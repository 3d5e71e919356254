/*
 * Binds the view_sign_icon layout, inflated straight into a required parent that then acts as
 * root, and exposes its two star images. bind looks up star7 and then starGray7 by ID, and throws
 * NullPointerException naming the first one missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignIconBinding implements ViewBinding {
    @NonNull
    private final View root;

    public final @NonNull ImageView star7;

    public final @NonNull ImageView starGray7;

    private SignIconBinding(@NonNull View root, @NonNull ImageView star7,
            @NonNull ImageView starGray7) {
        this.root = root;
        this.star7 = star7;
        this.starGray7 = starGray7;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SignIconBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails fast with message parent, since the views are attached to it and it
        // becomes the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        inflater.inflate(R.layout.view_sign_icon, parent);
        // The root is the parent, so bind searches all of its children, including views that were
        // there before this inflate.
        return bind(parent);
    }

    @NonNull
    public static SignIconBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error naming its ID.
        int id;
        missingId: {
            id = R.id.iv_sign_star_7;
            ImageView star7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (star7 == null) {
                break missingId;
            }

            id = R.id.iv_sign_star_gray_7;
            ImageView starGray7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (starGray7 == null) {
                break missingId;
            }

            // rootView is kept as a plain View, with no cast.
            return new SignIconBinding(rootView, star7, starGray7);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

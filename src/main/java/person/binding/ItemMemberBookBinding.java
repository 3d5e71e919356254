/*
 * Binds a book list item laid out in a ConstraintLayout: a shaped cover image, a symbol image, and
 * author and title texts. Callers either inflate the item layout, optionally adding it to a
 * parent, or bind a view that is already inflated. Both paths end in bind, which checks the four
 * children in a fixed order and stops at the first one missing. The views are public final fields
 * that callers fill in directly, while the root is reached only through getRoot.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class ItemMemberBookBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final AppCompatImageView symbolImage;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView titleText;

    private ItemMemberBookBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView coverImage, @NonNull AppCompatImageView symbolImage,
                                  @NonNull TextView authorText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.symbolImage = symbolImage;
        this.authorText = authorText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMemberBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ItemMemberBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating, so bind always receives the item's own root
        // rather than the parent.
        View root = inflater.inflate(R.layout.item_member_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemMemberBookBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order: cover, symbol, author, title. Each is tried only after the
        // previous one succeeds. If the cover is found but iv_book_symbol is missing, id still
        // holds iv_book_symbol, the author and title are never searched for, and the exception
        // names the symbol view.
        int id = R.id.iv_book_cover;
        ShapeableImageView coverImage = (ShapeableImageView)ViewBindings.findChildViewById(rootView, id);
        if (coverImage != null) {
            id = R.id.iv_book_symbol;
            AppCompatImageView symbolImage = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (symbolImage != null) {
                id = R.id.tv_item_author;
                TextView authorText = (TextView)ViewBindings.findChildViewById(rootView, id);
                if (authorText != null) {
                    id = R.id.tv_item_title;
                    TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // The root is cast to ConstraintLayout only once all four children are
                        // found. A different root type fails here with ClassCastException.
                        return new ItemMemberBookBinding((ConstraintLayout)rootView, coverImage, symbolImage, authorText, titleText);
                    }
                }
            }
        }

        // getResourceName turns the numeric ID into its full resource name, so the message shows a
        // readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

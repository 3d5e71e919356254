/*
 * Builds a holder of typed references for the layout_member_book_view layout: a LinearLayout
 * container, two text views and a bottom view. inflate places the layout's views straight into the
 * given parent and then calls bind on that parent. bind resolves the four ids in a fixed order and
 * throws on the first one that is absent. As a result, getRoot returns the caller's parent and not
 * a freshly created view.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LayoutMemberBookViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout llBookContainer;

    @NonNull
    public final TextView bookMore;

    @NonNull
    public final TextView bookTitle;

    @NonNull
    public final View bottomView;

    private LayoutMemberBookViewBinding(@NonNull View rootView,
                                        @NonNull LinearLayout llBookContainer,
                                        @NonNull TextView bookMore,
                                        @NonNull TextView bookTitle,
                                        @NonNull View bottomView) {
        this.rootView = rootView;
        this.llBookContainer = llBookContainer;
        this.bookMore = bookMore;
        this.bookTitle = bookTitle;
        this.bottomView = bottomView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMemberBookViewBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. When a lookup breaks out of the block,
        // the thrown message names exactly that view.
        int id;
        missingId:
        {
            id = R.id.ll_book_container;
            LinearLayout llBookContainer = ViewBindings.findChildViewById(rootView, id);
            if (llBookContainer == null) {
                break missingId;
            }

            id = R.id.tv_book_more;
            TextView bookMore = ViewBindings.findChildViewById(rootView, id);
            if (bookMore == null) {
                break missingId;
            }

            id = R.id.tv_book_title;
            TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
            if (bookTitle == null) {
                break missingId;
            }

            id = R.id.view_bottom_view;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            // This line is reached only when none of the four lookups returned null. A layout
            // missing several of these ids reports only the earliest one in this order.
            return new LayoutMemberBookViewBinding(rootView, llBookContainer, bookMore, bookTitle,
                    bottomView);
        }
        // The numeric id is converted to its resource name so the exception identifies the layout
        // entry by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutMemberBookViewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        // parent is required because the inflated views are added into it and it becomes the view
        // that bind searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches the views to parent, and that is why bind is given
        // parent and not a returned child.
        inflater.inflate(R.layout.layout_member_book_view, parent);
        return LayoutMemberBookViewBinding.bind(parent);
    }
}

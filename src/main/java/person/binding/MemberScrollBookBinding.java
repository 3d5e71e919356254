/*
 * Binds views that inflate adds straight into a caller-supplied parent, so the binding's root is
 * that parent rather than a new view. inflate requires the parent, inflates into it, and passes
 * the same parent to bind. bind resolves the book list, the more text and the title text beneath
 * it, throwing on the first one not found.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class MemberScrollBookBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView bookList;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView titleText;

  private MemberScrollBookBinding(@NonNull View rootView, @NonNull RecyclerView bookList,
      @NonNull TextView moreText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bookList = bookList;
    this.moreText = moreText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberScrollBookBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the inflated views are reachable only through parent; a null
    // parent fails here with the argument named.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, which is why bind
    // receives parent and not a separate root.
    inflater.inflate(R.layout.layout_member_scroll_book_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberScrollBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_book_container;
      RecyclerView bookList = ViewBindings.findChildViewById(rootView, id);
      if (bookList == null) {
        break missingId;
      }

      id = R.id.tv_book_more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_book_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MemberScrollBookBinding(rootView, bookList, moreText, titleText);
    }
    // id still holds whichever of the three lookups failed. For example, if only rv_book_container
    // was found, it holds R.id.tv_book_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the empty-state view, an icon and a text view inside a ConstraintLayout, created by
 * inflate or wrapped around an existing tree by bind. bind checks the icon, then the text, and
 * throws naming the first one missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/*
 * 收听列表的空view
 */
public final class ListenListEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  private ListenListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyIcon, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; adding it to the parent is done
    // separately below.
    View root = inflater.inflate(R.layout.person_view_listen_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenListEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the throw, carrying the id
    // of the failed lookup.
    missingId: {
      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new ListenListEmptyBinding((ConstraintLayout) rootView, emptyIcon, emptyText);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

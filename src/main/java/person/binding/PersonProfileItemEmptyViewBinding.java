/*
 * Binds an empty-state layout: a LinearLayout root with an icon child and a text child. bind looks
 * up the two children by ID and reuses the root itself as emptyView, then passes all of them to
 * the private constructor. inflate only builds the tree and delegates to bind, so both paths apply
 * the same checks.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonProfileItemEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyTv;

  /**
   * Always the same object as root, since bind fills both from rootView.
   */
  @NonNull
  public final LinearLayout emptyView;

  private PersonProfileItemEmptyViewBinding(@NonNull LinearLayout root,
      @NonNull ImageView emptyIcon, @NonNull TextView emptyTv, @NonNull LinearLayout emptyView) {
    this.root = root;
    this.emptyIcon = emptyIcon;
    this.emptyTv = emptyTv;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonProfileItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonProfileItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_profile_item_empty_view, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonProfileItemEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      // Taken directly instead of looked up, because findChildViewById only searches children and
      // would never match rootView itself.
      LinearLayout emptyView = (LinearLayout) rootView;

      return new PersonProfileItemEmptyViewBinding((LinearLayout) rootView, emptyIcon, emptyTv,
          emptyView);
    }
    // id holds whichever child failed; empty_icon is checked first, so if both are absent only
    // empty_icon is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates a three-image layout straight into a caller-given parent and binds to that parent, so
 * the parent, not a new view, becomes the root. There is no overload without a parent and no
 * attachToParent flag, because inflation always attaches to the parent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrinoLiaAwakeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView awake;

  @NonNull
  public final AppCompatImageView awakeTitle;

  @NonNull
  public final ImageView label;

  private PrinoLiaAwakeBinding(@NonNull View rootView, @NonNull ImageView awake,
      @NonNull AppCompatImageView awakeTitle, @NonNull ImageView label) {
    this.rootView = rootView;
    this.awake = awake;
    this.awakeTitle = awakeTitle;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinoLiaAwakeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to the non-null parent; its return
    // value is ignored and the lookups below search parent.
    inflater.inflate(R.layout.prinolia_awake_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PrinoLiaAwakeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ck_awake;
      ImageView awake = ViewBindings.findChildViewById(rootView, id);
      if (awake == null) {
        break missingId;
      }

      id = R.id.ck_awake_title;
      AppCompatImageView awakeTitle = ViewBindings.findChildViewById(rootView, id);
      if (awakeTitle == null) {
        break missingId;
      }

      id = R.id.ck_label;
      ImageView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView stays an uncast View because here it is whatever parent was passed in, or any
      // view given to bind directly.
      return new PrinoLiaAwakeBinding(rootView, awake, awakeTitle, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

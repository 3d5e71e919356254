/*
 * Binds an inflated layout with a ConstraintLayout root and six required descendants: a search
 * view, two image views, two text views and a nested ConstraintLayout. Both inflate methods end in
 * bind, which looks these up in a fixed order. It either returns a fully populated instance or
 * throws, naming the first missing id. Field names do not always mirror their ids, so changes to
 * the layout ids must be matched in bind by hand.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.CommonSearchView;
import com.solrino.person.R;

public final class TeenagerHomeTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.csv, not by an id matching the field name, so renaming that id in the layout
   * means changing bind.
   */
  @NonNull
  public final CommonSearchView searchView;

  @NonNull
  public final AppCompatImageView ivAgeSetting;

  /**
   * Holds an AppCompatTextView, found by R.id.iv_end_icon.
   */
  @NonNull
  public final AppCompatTextView ivEndIcon;

  @NonNull
  public final AppCompatImageView ivStartIcon;

  /**
   * A nested ConstraintLayout found by R.id.title, separate from the root returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final AppCompatTextView tvTitle;

  private TeenagerHomeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonSearchView searchView, @NonNull AppCompatImageView ivAgeSetting,
      @NonNull AppCompatTextView ivEndIcon, @NonNull AppCompatImageView ivStartIcon,
      @NonNull ConstraintLayout title, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.ivAgeSetting = ivAgeSetting;
    this.ivEndIcon = ivEndIcon;
    this.ivStartIcon = ivStartIcon;
    this.title = title;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenagerHomeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenagerHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new root itself; the root is added to parent below
    // only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_teenager_home_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagerHomeTitleBinding bind(@NonNull View rootView) {
    // The id of the first view that is not found is reported after the block.
    int id;
    // Lookups stop at the first null; id is set before each one, so if R.id.title is absent, the
    // four earlier views were found and the message names title.
    missingId: {
      id = R.id.csv;
      CommonSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.iv_age_setting;
      AppCompatImageView ivAgeSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivAgeSetting == null) {
        break missingId;
      }

      id = R.id.iv_end_icon;
      AppCompatTextView ivEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEndIcon == null) {
        break missingId;
      }

      id = R.id.iv_start_icon;
      AppCompatImageView ivStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStartIcon == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error when the root itself is not a
      // ConstraintLayout.
      return new TeenagerHomeTitleBinding((ConstraintLayout) rootView, searchView, ivAgeSetting,
          ivEndIcon, ivStartIcon, title, tvTitle);
    }
    // getResourceName gives the package-qualified name of the id that failed, so the message shows
    // a name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

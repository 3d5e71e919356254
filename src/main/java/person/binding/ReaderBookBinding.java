package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * A view binding for {@code R.layout.person_item_reader_book_layout}
 *
 * <p>Provides access to the view tree, including tagged-with-id child views, and a helper to inflate
 * them.</p>
 */
@SuppressWarnings("unused")
public final class ReaderBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarIv;

  @NonNull
  public final FrameLayout flDifferent;

  /**
   * Exposes the included cover layout through its own binding instead of as a bare view.
   */
  @NonNull
  public final ViewRadioPlayerCoverLayoutBinding pwcvCoverView;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView viewUpdate;

  private ReaderBookBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarImageView avatarIv,
      @NonNull FrameLayout flDifferent, @NonNull ViewRadioPlayerCoverLayoutBinding pwcvCoverView,
      @NonNull TextView tvNickname, @NonNull TextView viewUpdate) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.flDifferent = flDifferent;
    this.pwcvCoverView = pwcvCoverView;
    this.tvNickname = tvNickname;
    this.viewUpdate = viewUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Bind the given {@code view} to the {@code R.id} IDs.
   *
   * @param rootView The view to bind.
   * @return A new instance of {@code ReaderBookBinding}.
   * @throws NullPointerException if one or more views were not found.
   */
  @NonNull
  public static ReaderBookBinding bind(@NonNull View rootView) {
    // Holds the id of the first view that could not be found.
    int id;
    // Lookups stop at the first miss and report only that id. The order below therefore decides
    // which id a broken layout reports.
    missingId: {
      id = R.id.avatar_iv;
      AvatarImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }
      id = R.id.fl_different;
      FrameLayout flDifferent = ViewBindings.findChildViewById(rootView, id);
      if (flDifferent == null) {
        break missingId;
      }
      id = R.id.pwcv_cover_view;
      // Looked up as a plain View, since only the id is required at this level. Its children are
      // resolved by the nested bind that follows.
      View pwcvCoverView = ViewBindings.findChildViewById(rootView, id);
      if (pwcvCoverView == null) {
        break missingId;
      }
      // If this nested bind throws, tv_nickname and view_update are never looked up.
      ViewRadioPlayerCoverLayoutBinding binding_pwcvCoverView = ViewRadioPlayerCoverLayoutBinding.bind(pwcvCoverView);
      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }
      id = R.id.view_update;
      TextView viewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdate == null) {
        break missingId;
      }
      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ReaderBookBinding((ConstraintLayout) rootView, avatarIv, flDifferent,
          binding_pwcvCoverView, tvNickname, viewUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate a new view hierarchy from the {@code R.layout.person_item_reader_book_layout}
   * without a parent.
   *
   * @param inflater The inflater used to inflate the new view hierarchy.
   * @return A new {@code ReaderBookBinding} containing the inflated view hierarchy.
   * @throws NullPointerException if one or more views were not found.
   */
  @NonNull
  public static ReaderBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate, in the provided {@code parent}, a new view hierarchy from the
   * {@code R.layout.person_item_reader_book_layout}. The new view hierarchy is attached to
   * {@code parent} only if {@code attachToParent} is set.
   *
   * @param inflater The inflater used to inflate the new view hierarchy.
   * @param parent The parent view of the new view hierarchy.
   * @param attachToParent Whether attaching the hierarchy to the {@code parent}.
   * @return A new {@code ReaderBookBinding} containing the inflated view hierarchy.
   * @throws NullPointerException if one or more views were not found.
   */
  @NonNull
  public static ReaderBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root. Parent only supplies
    // layout params, and the add below does the attaching.
    View root = inflater.inflate(R.layout.person_item_reader_book_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }
}

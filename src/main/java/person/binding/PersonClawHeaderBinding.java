package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * A view binding for {@code R.layout.person_claw_header_view}
 *
 * <p>Provides access to the view tree, including tagged-with-id child views, and a helper to inflate
 * them.</p>
 */
@SuppressWarnings("unused")
public final class PersonClawHeaderBinding implements ViewBinding {
  /**
   * When created through inflateInto, this is the caller's parent rather than a view from the
   * layout, so getRoot returns a view this binding did not create.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView headPicture;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final TextView tvClaw;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvUse;

  private PersonClawHeaderBinding(@NonNull View rootView,
      @NonNull ImageView headPicture, @NonNull ImageView ivAnim, @NonNull TextView tvClaw,
      @NonNull TextView tvNum, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.headPicture = headPicture;
    this.ivAnim = ivAnim;
    this.tvClaw = tvClaw;
    this.tvNum = tvNum;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Bind the given {@code view} to the {@code R.id} IDs.
   *
   * @param rootView The view to bind.
   * @return A new instance of {@code PersonClawHeaderBinding}.
   * @throws NullPointerException if one or more views were not found.
   */
  @NonNull
  public static PersonClawHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the first view that could not be found.
    int id;
    // Each step stores its id before the lookup. A break leaves the block carrying the id of the
    // first view not found, and the views after it are never looked up.
    missingId: {
      id = R.id.head_picture;
      ImageView headPicture = ViewBindings.findChildViewById(rootView, id);
      if (headPicture == null) {
        break missingId;
      }
      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }
      id = R.id.tv_claw;
      TextView tvClaw = ViewBindings.findChildViewById(rootView, id);
      if (tvClaw == null) {
        break missingId;
      }
      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }
      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }
      return new PersonClawHeaderBinding(rootView, headPicture, ivAnim, tvClaw, tvNum, tvUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate, in the provided {@code parent}, a new view hierarchy from the
   * {@code R.layout.person_claw_header_view}.
   *
   * @param inflater The inflater used to inflate the new view hierarchy.
   * @param parent The parent view of the new view hierarchy.
   * @return A new  instance of {@code PersonClawHeaderBinding}.
   * @throws NullPointerException if one or more views were not found.
   */
  @NonNull
  public static PersonClawHeaderBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time. Rejecting a null parent here keeps the failure
    // from surfacing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the layout straight into parent
    // and returns parent, so the result carries nothing and is ignored.
    inflater.inflate(R.layout.person_claw_header_view, parent);
    // The search covers the whole parent. If the parent already holds a view with one of these
    // ids, that view may be bound instead of the one just added.
    return bind(parent);
  }
}

/*
 * Binds a layout that is inflated straight into a caller's parent, so the parent itself becomes
 * the binding's root. The only inflate takes a required parent, attaches the layout's views to it,
 * then binds the parent; bind finds two image views and two text views and throws naming the first
 * one missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/*
 * 签到礼包icon
 */
public final class SignGetGiftIconBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind was given, in the inflate path the parent
   * itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivOneGift;

  @NonNull
  public final AppCompatImageView ivTwoGift;

  @NonNull
  public final AppCompatTextView tvOneGift;

  @NonNull
  public final AppCompatTextView tvTwoGift;

  private SignGetGiftIconBinding(@NonNull View rootView, @NonNull AppCompatImageView ivOneGift,
      @NonNull AppCompatImageView ivTwoGift, @NonNull AppCompatTextView tvOneGift,
      @NonNull AppCompatTextView tvTwoGift) {
    this.rootView = rootView;
    this.ivOneGift = ivOneGift;
    this.ivTwoGift = ivTwoGift;
    this.tvOneGift = tvOneGift;
    this.tvTwoGift = tvTwoGift;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SignGetGiftIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails before inflation, since the inflated views are attached to this
    // parent and it becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then searches
    // parent, not the returned view.
    inflater.inflate(R.layout.person_layout_sign_get_gift_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static SignGetGiftIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_one_gift;
      AppCompatImageView ivOneGift = ViewBindings.findChildViewById(rootView, id);
      if (ivOneGift == null) {
        break missingId;
      }

      id = R.id.iv_two_gift;
      AppCompatImageView ivTwoGift = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoGift == null) {
        break missingId;
      }

      id = R.id.tv_one_gift;
      AppCompatTextView tvOneGift = ViewBindings.findChildViewById(rootView, id);
      if (tvOneGift == null) {
        break missingId;
      }

      id = R.id.tv_two_gift;
      AppCompatTextView tvTwoGift = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoGift == null) {
        break missingId;
      }

      // No cast is made, so any View is accepted as root as long as the four children exist under
      // it.
      return new SignGetGiftIconBinding(rootView, ivOneGift, ivTwoGift, tvOneGift, tvTwoGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

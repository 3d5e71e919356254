/*
 * Holds references to every view of the fragment_noble_buy layout, from the avatar, name and
 * balance texts to the list and the buy button. Both inflate overloads inflate that layout and
 * pass its root to bind. bind looks up thirteen children in a fixed order and builds the binding
 * only when all of them are present. A missing id stops the search at that view and throws, naming
 * it, and the root must be a ConstraintLayout because bind casts it. The fields are public and
 * final, so callers read the views directly but cannot replace them after binding.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NobleBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buyButton;

  /**
   * Guidelines are bound like any visible child, so a layout without end_line fails bind just as a
   * missing text would.
   */
  @NonNull
  public final Guideline endLine;

  @NonNull
  public final TextView giveTv;

  @NonNull
  public final ShapeableImageView ivAvatar;

  /**
   * Typed as plain View, so bind makes no cast for it and accepts any view class under this id, as
   * it does for line2.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView rev;

  @NonNull
  public final Guideline startLine;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBuySource;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPeriod;

  private NobleBuyBinding(@NonNull ConstraintLayout rootView, @NonNull Button buyButton,
      @NonNull Guideline endLine, @NonNull TextView giveTv, @NonNull ShapeableImageView ivAvatar,
      @NonNull View line, @NonNull View line2, @NonNull RecyclerView rev,
      @NonNull Guideline startLine, @NonNull TextView tv1, @NonNull TextView tvBalance,
      @NonNull TextView tvBuySource, @NonNull TextView tvName, @NonNull TextView tvPeriod) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.endLine = endLine;
    this.giveTv = giveTv;
    this.ivAvatar = ivAvatar;
    this.line = line;
    this.line2 = line2;
    this.rev = rev;
    this.startLine = startLine;
    this.tv1 = tv1;
    this.tvBalance = tvBalance;
    this.tvBuySource = tvBuySource;
    this.tvName = tvName;
    this.tvPeriod = tvPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root has no container layout params until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Adding to it happens in the next step and only when
    // attachToParent is true, so a null parent with true throws from addView.
    View root = inflater.inflate(R.layout.fragment_noble_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleBuyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.btn_buy;
      // Each lookup records its id before searching, so a failure at any step reports exactly that
      // view. For example, a missing btn_buy is reported before any other id is looked up.
      Button buyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.end_line;
      Guideline endLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.give_tv;
      TextView giveTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giveTv == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast here, so whatever view sits under R.id.line is accepted as long as it exists.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rev;
      RecyclerView rev = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rev == null) {
        break missingId;
      }

      id = R.id.start_line;
      // start_line is checked after rev, so a layout missing both reports rev first.
      Guideline startLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_buy_source;
      TextView tvBuySource = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuySource == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast of rootView throws
      // ClassCastException if bind receives a root that is not a ConstraintLayout.
      return new NobleBuyBinding((ConstraintLayout) rootView, buyButton, endLine, giveTv, ivAvatar,
          line, line2, rev, startLine, tv1, tvBalance, tvBuySource, tvName, tvPeriod);
    }
    // Example: if everything up to tv_balance is found but tv_buy_source is not, id equals
    // R.id.tv_buy_source, and getResourceName turns it into the text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

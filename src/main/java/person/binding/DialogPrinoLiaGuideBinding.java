/*
 * Inflates or wraps the view tree of R.layout.dialog_gift_wall_guide and holds typed references to
 * its ConstraintLayout root and five children looked up by id: two ImageViews and three TextViews.
 * Both inflate overloads end in bind, which resolves every child and throws on the first one
 * absent, so a returned binding never holds a null field. The fields are final, so each binding
 * keeps the same views for its lifetime.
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

public final class DialogPrinoLiaGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that the public layout field holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root view cast to ConstraintLayout, so layout and
   * getRoot() are the same view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogPrinoLiaGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView ivBg, @NonNull ImageView ivTop,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivBg = ivBg;
    this.ivTop = ivTop;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrinoLiaGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated with no parent to build layout params from, so the
    // caller supplies them when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrinoLiaGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; attaching
    // happens through addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_gift_wall_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrinoLiaGuideBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPrinoLiaGuideBinding((ConstraintLayout) rootView, layout, ivBg, ivTop,
          tvConfirm, tvContent, tvTitle);
    }
    // id still holds the last id tried: if iv_bg and iv_top are found but tv_confirm is not, the
    // message carries the resource name of R.id.tv_confirm in "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

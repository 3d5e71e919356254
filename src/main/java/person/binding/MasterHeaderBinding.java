/*
 * Binds the person_layout_master_header layout, a ConstraintLayout root containing a title image,
 * a TitleBar and two TextViews. Either inflate overload ends in bind, which resolves the four
 * children in declaration order. It builds the binding only when all four are found and otherwise
 * reports the first absent id. The fields are final, so the binding is a fixed snapshot of the
 * views present at bind time.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MasterHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTitleMaster;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLimitMaster;

  @NonNull
  public final TextView tvTitleMaster;

  private MasterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTitleMaster, @NonNull TitleBar titleBar,
      @NonNull TextView tvLimitMaster, @NonNull TextView tvTitleMaster) {
    this.rootView = rootView;
    this.ivTitleMaster = ivTitleMaster;
    this.titleBar = titleBar;
    this.tvLimitMaster = tvLimitMaster;
    this.tvTitleMaster = tvTitleMaster;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with layout params from the parent but left unattached, then attached
    // explicitly if requested, so bind always sees the inflated root. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.person_layout_master_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in order, so when several ids are missing only the earliest one appears in the
    // exception. For example, iv_title_master is reported ahead of title_bar.
    missingId: {
      id = R.id.iv_title_master;
      AppCompatImageView ivTitleMaster = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleMaster == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_limit_master;
      TextView tvLimitMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitMaster == null) {
        break missingId;
      }

      id = R.id.tv_title_master;
      TextView tvTitleMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMaster == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if bind is handed a view whose root is not a
      // ConstraintLayout.
      return new MasterHeaderBinding((ConstraintLayout) rootView, ivTitleMaster, titleBar,
          tvLimitMaster, tvTitleMaster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

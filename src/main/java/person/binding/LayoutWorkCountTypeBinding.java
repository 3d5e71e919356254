/*
 * Wraps the layot_work_count_and_typ layout, a LinearLayout holding three text views and a
 * divider, in a binding with one final field per view. Every path goes through bind: each inflate
 * overload ends there. bind finds each child by id and throws a NullPointerException naming the
 * first one missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutWorkCountTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOnlyMain;

  @NonNull
  public final TextView tvWorkCount;

  /**
   * Typed as AppCompatTextView, so the view under tv_work_type must be that class or a subclass.
   * The generic result of findChildViewById is cast on assignment and throws ClassCastException
   * otherwise.
   */
  @NonNull
  public final AppCompatTextView tvWorkType;

  @NonNull
  public final View viewDivider;

  private LayoutWorkCountTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOnlyMain,
      @NonNull TextView tvWorkCount, @NonNull AppCompatTextView tvWorkType,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvOnlyMain = tvOnlyMain;
    this.tvWorkCount = tvWorkCount;
    this.tvWorkType = tvWorkType;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkCountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkCountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attaching is done below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layot_work_count_and_typ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkCountTypeBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the missing id is reported.
    int id;
    // id is reassigned before every lookup so the error path reports the view that failed. For
    // example, a missing view_divider is named after three successful lookups.
    missingId: {
      id = R.id.tv_only_main;
      TextView tvOnlyMain = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyMain == null) {
        break missingId;
      }

      id = R.id.tv_work_count;
      TextView tvWorkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkCount == null) {
        break missingId;
      }

      id = R.id.tv_work_type;
      AppCompatTextView tvWorkType = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkType == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new LayoutWorkCountTypeBinding((LinearLayout) rootView, tvOnlyMain, tvWorkCount,
          tvWorkType, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

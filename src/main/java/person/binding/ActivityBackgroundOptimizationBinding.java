/*
 * Binds the views of the background optimization layout to typed fields: a title bar, a top text
 * and two ViewStubs under a LinearLayout root. Callers can inflate the layout, which hands the new
 * root to bind. They can also pass an already inflated root straight to bind. bind looks up the
 * four children in a fixed order and throws with the resource name of the first one that is
 * absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * class: ActivityBackgroundOptimizationBinding.java <br/>
 * Description: <br/>
 * 后台保活设置页
 */
public final class ActivityBackgroundOptimizationBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TitleBar titleBar;
  @NonNull public final TextView tvTop;
  /**
   * Both stubs stay placeholders until the caller inflates one. The views a stub produces get no
   * field here, so callers must keep their own references to them.
   */
  @NonNull public final ViewStub vsBgOptDisable;
  @NonNull public final ViewStub vsBgOptEnable;

  private ActivityBackgroundOptimizationBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull TextView tvTop, @NonNull ViewStub vsBgOptDisable,
      @NonNull ViewStub vsBgOptEnable) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvTop = tvTop;
    this.vsBgOptDisable = vsBgOptDisable;
    this.vsBgOptEnable = vsBgOptEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundOptimizationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // the addView below does the attaching. The parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_background_optimization_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundOptimizationBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it holding the id that failed. For
    // example, if tv_title_bar is found but tv_top is not, the error names tv_top.
    missingId: {
      id = R.id.tv_title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.vs_bg_opt_disable;
      ViewStub vsBgOptDisable = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsBgOptDisable == null) {
        break missingId;
      }

      id = R.id.vs_bg_opt_enable;
      ViewStub vsBgOptEnable = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsBgOptEnable == null) {
        break missingId;
      }

      return new ActivityBackgroundOptimizationBinding((LinearLayout) rootView, titleBar, tvTop,
          vsBgOptDisable, vsBgOptEnable);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

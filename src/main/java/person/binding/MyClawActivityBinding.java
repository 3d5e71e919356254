/*
 * Binds the person_activity_my_claw screen: a ConstraintLayout root with a back icon, a
 * UxinRecyclerView list, tips and title text, a title background and a stub for a claw animation
 * layer. Either inflate overload hands the root to bind, which resolves the six children in
 * declaration order and builds the holder only when all exist. The first missing child is reported
 * by resource name in a NullPointerException; later children are not checked.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.person.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyClawActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView back;

  @NonNull
  public final UxinRecyclerView list;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleBg;

  /**
   * References the stub itself; once inflated, a ViewStub removes itself from the layout, so the
   * animation layer must be reached through the inflated view, not this field.
   */
  @NonNull
  public final ViewStub clawAnimStub;

  private MyClawActivityBinding(@NonNull ConstraintLayout root, @NonNull ImageView back,
      @NonNull UxinRecyclerView list, @NonNull TextView tips, @NonNull TextView title,
      @NonNull ConstraintLayout titleBg, @NonNull ViewStub clawAnimStub) {
    this.root = root;
    this.back = back;
    this.list = list;
    this.tips = tips;
    this.title = title;
    this.titleBg = titleBg;
    this.clawAnimStub = clawAnimStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyClawActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyClawActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent; attaching
    // happens below only on request.
    View root = inflater.inflate(R.layout.person_activity_my_claw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyClawActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path can name it; for example, with rv_list absent, id
    // holds rv_list when the break is taken.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rv_list;
      UxinRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      ConstraintLayout titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.vs_receiver_claw_anim_layer;
      ViewStub clawAnimStub = ViewBindings.findChildViewById(rootView, id);
      if (clawAnimStub == null) {
        break missingId;
      }

      return new MyClawActivityBinding((ConstraintLayout) rootView, back, list, tips, title,
          titleBg, clawAnimStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

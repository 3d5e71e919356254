/*
 * Binds item_gift_wall_arc_label, whose RelativeLayout root holds these children, all found by id:
 * two background images, a medal icon, a number layout with its text, a vertical tab-name text and
 * a background ConstraintLayout. The wrapper field is not looked up; it is the root itself, so
 * wrapper and getRoot return the same view. inflate creates the tree and bind resolves it,
 * throwing before construction if any child is absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.view.TextViewVertical;

public final class PrinoLiaArcLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBgLeft;

  @NonNull
  public final ImageView ivBgRight;

  @NonNull
  public final ImageView ivIconMedal;

  @NonNull
  public final LinearLayout layoutNumber;

  /**
   * Same object as rootView; it is set from the root cast in bind, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final TextView tvLightUpNumber;

  @NonNull
  public final TextViewVertical tabNameText;

  @NonNull
  public final ConstraintLayout viewBg;

  private PrinoLiaArcLabelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBgLeft,
      @NonNull ImageView ivBgRight, @NonNull ImageView ivIconMedal,
      @NonNull LinearLayout layoutNumber, @NonNull RelativeLayout wrapper,
      @NonNull TextView tvLightUpNumber, @NonNull TextViewVertical tabNameText,
      @NonNull ConstraintLayout viewBg) {
    this.rootView = rootView;
    this.ivBgLeft = ivBgLeft;
    this.ivBgRight = ivBgRight;
    this.ivIconMedal = ivIconMedal;
    this.layoutNumber = layoutNumber;
    this.wrapper = wrapper;
    this.tvLightUpNumber = tvLightUpNumber;
    this.tabNameText = tabNameText;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinoLiaArcLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinoLiaArcLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching happens afterwards, so bind always sees the
    // label's own root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gift_wall_arc_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven ids are checked in a fixed order, and the first missing one is reported by resource
   * name. For example, with layout_number present but tv_light_up_number absent, id is still
   * tv_light_up_number when the break happens.
   */
  @NonNull
  public static PrinoLiaArcLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_bg_left;
      ImageView ivBgLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBgLeft == null) {
        break missingId;
      }

      id = R.id.iv_bg_right;
      ImageView ivBgRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBgRight == null) {
        break missingId;
      }

      id = R.id.iv_icon_medal;
      ImageView ivIconMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMedal == null) {
        break missingId;
      }

      id = R.id.layout_number;
      LinearLayout layoutNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id is not updated here. A root that is not a
      // RelativeLayout throws ClassCastException at this point, before the remaining ids are
      // checked.
      RelativeLayout wrapper = (RelativeLayout) rootView;

      id = R.id.tv_light_up_number;
      TextView tvLightUpNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLightUpNumber == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextViewVertical tabNameText = ViewBindings.findChildViewById(rootView, id);
      if (tabNameText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ConstraintLayout viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, which gives the same reference as
      // wrapper.
      return new PrinoLiaArcLabelBinding((RelativeLayout) rootView, ivBgLeft, ivBgRight, ivIconMedal,
          layoutNumber, wrapper, tvLightUpNumber, tabNameText, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the manage-adv screen layout: a ConstraintLayout root with a linear container, two setting
 * item views, a title bar and a description text. bind looks up the five children by id in order
 * and throws on the first absent one, naming its resource. inflate creates the root and can add it
 * to a parent before binding.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalSettingItemView;

public final class PersonManageAdvBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final LinearLayout llContainer;

  @NonNull public final PersonalSettingItemView infoAdv;

  @NonNull public final PersonalSettingItemView sharkAdv;

  @NonNull public final TitleBar titleBar;

  @NonNull public final TextView descText;

  private PersonManageAdvBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull PersonalSettingItemView infoAdv,
      @NonNull PersonalSettingItemView sharkAdv, @NonNull TitleBar titleBar,
      @NonNull TextView descText) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.infoAdv = infoAdv;
    this.sharkAdv = sharkAdv;
    this.titleBar = titleBar;
    this.descText = descText;
  }

  @NonNull
  public static PersonManageAdvBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run llContainer, infoAdv, sharkAdv, titleBar, descText. id is set before each one,
    // so a break leaves it naming the view not found.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.pstiv_info_adv;
      PersonalSettingItemView infoAdv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoAdv == null) {
        break missingId;
      }

      id = R.id.pstiv_shark_adv;
      PersonalSettingItemView sharkAdv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sharkAdv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // Built only after all five children are found. The root is cast, so a layout whose root is
      // not a ConstraintLayout fails here with ClassCastException.
      return new PersonManageAdvBinding((ConstraintLayout) rootView, llContainer, infoAdv, sharkAdv,
          titleBar, descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PersonManageAdvBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonManageAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned root as this layout's own
    // view, which is what bind needs. attachToParent true then adds it as parent's last child.
    View root = inflater.inflate(R.layout.person_fragment_manage_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

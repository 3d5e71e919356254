/*
 * Binds the layout_person_earnings layout to fifteen child views: two backgrounds, diamond and
 * red-bean Groups, four ImageViews, a Space, five TextViews and a divider View. inflate adds the
 * layout's content to the caller's ViewGroup and binds that ViewGroup, so the holder's root is the
 * container passed in, not a view from the layout. bind can also run alone on a container that is
 * already filled. It fetches each child by ID, casts it to its field type, and returns a holder
 * only when all fifteen are found.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonEarningsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgLeft;

  @NonNull
  public final View bgRight;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references. Changing the
   * visibility of diamondGroup or redBeanGroup therefore shows or hides all of their members at
   * once.
   */
  @NonNull
  public final Group diamondGroup;

  @NonNull
  public final Group redBeanGroup;

  @NonNull
  public final ImageView diamondIcon;

  @NonNull
  public final ImageView leftFlag;

  @NonNull
  public final ImageView redBeanIcon;

  @NonNull
  public final ImageView rightFlag;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView diamondCount;

  @NonNull
  public final TextView myDiamond;

  @NonNull
  public final TextView myRedBean;

  @NonNull
  public final TextView redBeanCharge;

  @NonNull
  public final TextView redBeanCount;

  @NonNull
  public final View viewLine;

  private PersonEarningsBinding(@NonNull View rootView, @NonNull View bgLeft, @NonNull View bgRight,
      @NonNull Group diamondGroup, @NonNull Group redBeanGroup, @NonNull ImageView diamondIcon,
      @NonNull ImageView leftFlag, @NonNull ImageView redBeanIcon, @NonNull ImageView rightFlag,
      @NonNull Space space, @NonNull TextView diamondCount, @NonNull TextView myDiamond,
      @NonNull TextView myRedBean, @NonNull TextView redBeanCharge, @NonNull TextView redBeanCount,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.bgLeft = bgLeft;
    this.bgRight = bgRight;
    this.diamondGroup = diamondGroup;
    this.redBeanGroup = redBeanGroup;
    this.diamondIcon = diamondIcon;
    this.leftFlag = leftFlag;
    this.redBeanIcon = redBeanIcon;
    this.rightFlag = rightFlag;
    this.space = space;
    this.diamondCount = diamondCount;
    this.myDiamond = myDiamond;
    this.myRedBean = myRedBean;
    this.redBeanCharge = redBeanCharge;
    this.redBeanCount = redBeanCount;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonEarningsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_left;
      View bgLeft = ViewBindings.findChildViewById(rootView, id);
      if (bgLeft == null) {
        break missingId;
      }

      id = R.id.bg_right;
      View bgRight = ViewBindings.findChildViewById(rootView, id);
      if (bgRight == null) {
        break missingId;
      }

      id = R.id.group_diamond;
      // The cast succeeds only if the view with this ID is a Group or a subclass of Group. A view
      // of another type throws ClassCastException here instead of the missing-view
      // NullPointerException.
      Group diamondGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (diamondGroup == null) {
        break missingId;
      }

      id = R.id.group_red_bean;
      Group redBeanGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (redBeanGroup == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView diamondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (diamondIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_flag;
      ImageView leftFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftFlag == null) {
        break missingId;
      }

      id = R.id.iv_red_bean;
      ImageView redBeanIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redBeanIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_flag;
      ImageView rightFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightFlag == null) {
        break missingId;
      }

      id = R.id.space;
      // The same rule applies here: a view with this ID that is not a Space fails the cast rather
      // than being reported as missing.
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      TextView diamondCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (diamondCount == null) {
        break missingId;
      }

      id = R.id.tv_my_diamond;
      TextView myDiamond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myDiamond == null) {
        break missingId;
      }

      id = R.id.tv_my_red_bean;
      TextView myRedBean = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myRedBean == null) {
        break missingId;
      }

      id = R.id.tv_red_bean_charge;
      TextView redBeanCharge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (redBeanCharge == null) {
        break missingId;
      }

      id = R.id.tv_red_bean_count;
      TextView redBeanCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (redBeanCount == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is kept as a plain View, so any container works. In the inflate path it is the
      // parent the caller supplied.
      return new PersonEarningsBinding((View) rootView, bgLeft, bgRight, diamondGroup, redBeanGroup,
          diamondIcon, leftFlag, redBeanIcon, rightFlag, space, diamondCount, myDiamond, myRedBean,
          redBeanCharge, redBeanCount, viewLine);
    }
    // Example: if every ID before tv_my_diamond resolves but tv_my_diamond does not, id equals
    // R.id.tv_my_diamond here, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PersonEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail with a message naming "parent" before the
    // inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's content to parent. Binding parent afterwards
    // finds the new children among its descendants.
    inflater.inflate(R.layout.layout_person_earnings, parent);
    return PersonEarningsBinding.bind(parent);
  }
}

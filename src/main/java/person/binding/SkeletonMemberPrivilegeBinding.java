/*
 * Binds a layout whose ConstraintLayout root holds thirteen SkeletonRectView children and three
 * SkeletonRecyclerView children, each exposed through a public final field. Both inflate overloads
 * funnel into bind, which resolves all sixteen ids in declaration order. The binding is
 * constructed only after every lookup succeeds. The fields are assigned once in the private
 * constructor, so an instance always reflects one complete, successful bind call.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

public final class SkeletonMemberPrivilegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView avatar;

  @NonNull
  public final SkeletonRectView userInfo1;

  @NonNull
  public final SkeletonRectView userInfo2;

  @NonNull
  public final SkeletonRectView buy;

  @NonNull
  public final SkeletonRectView buyLine1;

  @NonNull
  public final SkeletonRectView confirm;

  /**
   * One of the three SkeletonRecyclerView fields, along with privilege and radio; every other
   * child field is a SkeletonRectView.
   */
  @NonNull
  public final SkeletonRecyclerView goods;

  @NonNull
  public final SkeletonRectView goodsLine1;

  @NonNull
  public final SkeletonRectView goodsLine2;

  @NonNull
  public final SkeletonRectView goodsLine3;

  @NonNull
  public final SkeletonRecyclerView privilege;

  @NonNull
  public final SkeletonRectView privilegeLine1;

  @NonNull
  public final SkeletonRectView privilegeTitle;

  @NonNull
  public final SkeletonRecyclerView radio;

  @NonNull
  public final SkeletonRectView radioLine1;

  @NonNull
  public final SkeletonRectView radioLine2;

  /**
   * Takes the root plus sixteen children in the same order as the lookups in bind. Only bind calls
   * it, which keeps every field non-null.
   */
  private SkeletonMemberPrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView avatar, @NonNull SkeletonRectView userInfo1,
      @NonNull SkeletonRectView userInfo2, @NonNull SkeletonRectView buy,
      @NonNull SkeletonRectView buyLine1, @NonNull SkeletonRectView confirm,
      @NonNull SkeletonRecyclerView goods, @NonNull SkeletonRectView goodsLine1,
      @NonNull SkeletonRectView goodsLine2, @NonNull SkeletonRectView goodsLine3,
      @NonNull SkeletonRecyclerView privilege, @NonNull SkeletonRectView privilegeLine1,
      @NonNull SkeletonRectView privilegeTitle, @NonNull SkeletonRecyclerView radio,
      @NonNull SkeletonRectView radioLine1, @NonNull SkeletonRectView radioLine2) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.userInfo1 = userInfo1;
    this.userInfo2 = userInfo2;
    this.buy = buy;
    this.buyLine1 = buyLine1;
    this.confirm = confirm;
    this.goods = goods;
    this.goodsLine1 = goodsLine1;
    this.goodsLine2 = goodsLine2;
    this.goodsLine3 = goodsLine3;
    this.privilege = privilege;
    this.privilegeLine1 = privilegeLine1;
    this.privilegeTitle = privilegeTitle;
    this.radio = radio;
    this.radioLine1 = radioLine1;
    this.radioLine2 = radioLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonMemberPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonMemberPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root rather than parent, and parent only supplies layout
    // parameters. Attaching is done separately below.
    View root = inflater.inflate(R.layout.person_skeleton_layout_member_privilege, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonMemberPrivilegeBinding bind(@NonNull View rootView) {
    // Each required child must be present; the first missing one breaks out with its id.
    int id;
    // Lookup order decides which id is reported when several are absent. With both srv_goods and
    // srv_radio missing, the lookup breaks at srv_goods, which runs earlier, and srv_radio is
    // never searched.
    missingId: {
      id = R.id.src_avatar;
      SkeletonRectView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.src_user_info_1;
      SkeletonRectView userInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (userInfo1 == null) {
        break missingId;
      }

      id = R.id.src_user_info_2;
      SkeletonRectView userInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (userInfo2 == null) {
        break missingId;
      }

      id = R.id.srv_buy;
      SkeletonRectView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.srv_buy_line_1;
      SkeletonRectView buyLine1 = ViewBindings.findChildViewById(rootView, id);
      if (buyLine1 == null) {
        break missingId;
      }

      id = R.id.srv_confirm;
      SkeletonRectView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.srv_goods;
      // The result is cast to the declared type on assignment. If the view with this id exists but
      // is not a SkeletonRecyclerView, bind throws ClassCastException here rather than the
      // missing-id NullPointerException.
      SkeletonRecyclerView goods = ViewBindings.findChildViewById(rootView, id);
      if (goods == null) {
        break missingId;
      }

      id = R.id.srv_goods_line_1;
      SkeletonRectView goodsLine1 = ViewBindings.findChildViewById(rootView, id);
      if (goodsLine1 == null) {
        break missingId;
      }

      id = R.id.srv_goods_line_2;
      SkeletonRectView goodsLine2 = ViewBindings.findChildViewById(rootView, id);
      if (goodsLine2 == null) {
        break missingId;
      }

      id = R.id.srv_goods_line_3;
      SkeletonRectView goodsLine3 = ViewBindings.findChildViewById(rootView, id);
      if (goodsLine3 == null) {
        break missingId;
      }

      id = R.id.srv_privilege;
      SkeletonRecyclerView privilege = ViewBindings.findChildViewById(rootView, id);
      if (privilege == null) {
        break missingId;
      }

      id = R.id.srv_privilege_line_1;
      SkeletonRectView privilegeLine1 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeLine1 == null) {
        break missingId;
      }

      id = R.id.srv_privilege_title;
      SkeletonRectView privilegeTitle = ViewBindings.findChildViewById(rootView, id);
      if (privilegeTitle == null) {
        break missingId;
      }

      id = R.id.srv_radio;
      SkeletonRecyclerView radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.srv_radio_line_1;
      SkeletonRectView radioLine1 = ViewBindings.findChildViewById(rootView, id);
      if (radioLine1 == null) {
        break missingId;
      }

      id = R.id.srv_radio_line_2;
      SkeletonRectView radioLine2 = ViewBindings.findChildViewById(rootView, id);
      if (radioLine2 == null) {
        break missingId;
      }

      // Reaching this line means all sixteen lookups returned non-null. The root cast is the one
      // check left, and it throws ClassCastException for a root that is not a ConstraintLayout.
      return new SkeletonMemberPrivilegeBinding((ConstraintLayout) rootView, avatar, userInfo1,
          userInfo2, buy, buyLine1, confirm, goods, goodsLine1, goodsLine2, goodsLine3, privilege,
          privilegeLine1, privilegeTitle, radio, radioLine1, radioLine2);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

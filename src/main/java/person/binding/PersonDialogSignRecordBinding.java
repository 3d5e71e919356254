/*
 * Holds typed references to the views of person_dialog_sign_record, whose top view is a
 * ConstraintLayout, and nests a WeekFillSignBinding for the container_week subtree. Both inflate
 * overloads end in bind. bind looks up each child by ID, passes the container_week view to
 * WeekFillSignBinding.bind, and either builds the binding or throws with the missing ID in the
 * message.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class PersonDialogSignRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView bgContainerSign;

  /**
   * A nested binding rather than a view. It wraps the view found under R.id.container_week, so the
   * views inside that subtree are reached through this field.
   */
  @NonNull
  public final WeekFillSignBinding weekContainer;

  @NonNull
  public final ShapeableImageView ivBgSignRecord;

  @NonNull
  public final AppCompatImageView ivCloseSignRecord;

  @NonNull
  public final AppCompatImageView ivGoodsIconSignRecord;

  @NonNull
  public final RecyclerView rvDaysSignRecord;

  @NonNull
  public final AppCompatTextView tvDaySignRecord;

  @NonNull
  public final AppCompatTextView tvGoodsNumSignRecord;

  private PersonDialogSignRecordBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView bgContainerSign, @NonNull WeekFillSignBinding weekContainer,
      @NonNull ShapeableImageView ivBgSignRecord, @NonNull AppCompatImageView ivCloseSignRecord,
      @NonNull AppCompatImageView ivGoodsIconSignRecord, @NonNull RecyclerView rvDaysSignRecord,
      @NonNull AppCompatTextView tvDaySignRecord, @NonNull AppCompatTextView tvGoodsNumSignRecord) {
    this.root = root;
    this.bgContainerSign = bgContainerSign;
    this.weekContainer = weekContainer;
    this.ivBgSignRecord = ivBgSignRecord;
    this.ivCloseSignRecord = ivCloseSignRecord;
    this.ivGoodsIconSignRecord = ivGoodsIconSignRecord;
    this.rvDaysSignRecord = rvDaysSignRecord;
    this.tvDaySignRecord = tvDaySignRecord;
    this.tvGoodsNumSignRecord = tvGoodsNumSignRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonDialogSignRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialogSignRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind gets this layout's ConstraintLayout rather than parent. When
    // attachToParent is true, parent must be non-null because the view is added to it by hand.
    View root = inflater.inflate(R.layout.person_dialog_sign_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDialogSignRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.bg_container_sign;
      AppCompatImageView bgContainerSign = ViewBindings.findChildViewById(rootView, id);
      if (bgContainerSign == null) {
        break missingId;
      }

      // container_week is fetched as a plain View because only its subtree is used here. It is
      // checked for null first, so a missing view reports container_week instead of failing inside
      // the nested bind.
      id = R.id.container_week;
      View containerWeek = ViewBindings.findChildViewById(rootView, id);
      if (containerWeek == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it throws, the views after this
      // point are never checked, and the error comes from that call rather than from the message
      // built below.
      WeekFillSignBinding weekContainer = WeekFillSignBinding.bind(containerWeek);

      id = R.id.iv_bg_sign_record;
      ShapeableImageView ivBgSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSignRecord == null) {
        break missingId;
      }

      id = R.id.iv_close_sign_record;
      AppCompatImageView ivCloseSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSignRecord == null) {
        break missingId;
      }

      id = R.id.iv_goods_icon_sign_record;
      AppCompatImageView ivGoodsIconSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsIconSignRecord == null) {
        break missingId;
      }

      id = R.id.rv_days_sign_record;
      RecyclerView rvDaysSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvDaysSignRecord == null) {
        break missingId;
      }

      id = R.id.tv_day_sign_record;
      AppCompatTextView tvDaySignRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvDaySignRecord == null) {
        break missingId;
      }

      id = R.id.tv_goods_num_sign_record;
      AppCompatTextView tvGoodsNumSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNumSignRecord == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. The argument order must follow the
      // constructor's parameter list, where several AppCompatImageView and AppCompatTextView
      // parameters sit side by side and could be swapped without a compile error.
      return new PersonDialogSignRecordBinding((ConstraintLayout) rootView, bgContainerSign,
          weekContainer, ivBgSignRecord, ivCloseSignRecord, ivGoodsIconSignRecord,
          rvDaysSignRecord, tvDaySignRecord, tvGoodsNumSignRecord);
    }
    // Reached only through a break, with id holding the last ID looked up, which is the one found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the gift collection tab layout to typed fields. inflate builds the view tree from a layout
 * resource, optionally attaches it to a parent, and passes the root to bind. bind looks up six
 * required children by id and gives them to the private constructor. Every field is final, so a
 * binding always reflects the tree it was built from. If any child is absent, bind stops at the
 * first missing one and throws, so it never returns a partial binding.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;
import com.solrino.ui.view.TextViewVertical;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftCollectionTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout flNumber;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextViewVertical tvGiftCollectNum;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private GiftCollectionTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout flNumber, @NonNull ImageView imgBg, @NonNull ImageView imgIcon,
      @NonNull TextViewVertical tvGiftCollectNum, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flNumber = flNumber;
    this.imgBg = imgBg;
    this.imgIcon = imgIcon;
    this.tvGiftCollectNum = tvGiftCollectNum;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCollectionTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left detached; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCollectionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without adding
    // the view. The add happens only through the flag below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.person_item_gift_collection_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCollectionTabBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after any break it still holds the id that failed.
    // This lets one exception path serve all six lookups.
    int id;
    missingId: {
      id = R.id.fl_number;
      LinearLayout flNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flNumber == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_gift_collect_num;
      TextViewVertical tvGiftCollectNum = (TextViewVertical) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCollectNum == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child has been found.
      return new GiftCollectionTabBinding((ConstraintLayout) rootView, flNumber, imgBg, imgIcon,
          tvGiftCollectNum, tvStatus, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the gift wall layout into a container the caller already owns instead of creating its own
 * root. inflateInto inflates the layout straight into the parent and then binds against that
 * parent. As a result, the binding's root is the caller's container and the five children are
 * found beneath it. bind checks a ConstraintLayout Group, three images and a
 * GiftProgressInfoRollView in order, throwing with the resource name of the first one missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.solrino.collect.prinolia.GiftProgressInfoRollView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * class: PersonPrinoLiaBinding.java <br/>
 * Description: <br/>
 * person_gift_wall_layout
 */
public final class PersonPrinoLiaBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view was passed to bind, and no cast of the root is ever
   * made.
   */
  @NonNull private final View rootView;
  /**
   * A constraint Group: setting its visibility applies to the views it references in the layout.
   */
  @NonNull public final Group prinoLiaData;
  @NonNull public final ImageView background;
  @NonNull public final ImageView prinoLiaArrow;
  @NonNull public final ImageView titleImage;
  @NonNull public final GiftProgressInfoRollView giftProgressInfo;

  private PersonPrinoLiaBinding(@NonNull View rootView, @NonNull Group prinoLiaData,
      @NonNull ImageView background, @NonNull ImageView prinoLiaArrow,
      @NonNull ImageView titleImage, @NonNull GiftProgressInfoRollView giftProgressInfo) {
    this.rootView = rootView;
    this.prinoLiaData = prinoLiaData;
    this.background = background;
    this.prinoLiaArrow = prinoLiaArrow;
    this.titleImage = titleImage;
    this.giftProgressInfo = giftProgressInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonPrinoLiaBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so the null check is made explicitly. Without a
    // parent, the inflated views would have no container to join.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches to a non-null root, so the layout's views become children
    // of parent and the return value is only the parent itself. Binding the parent then finds
    // those views.
    inflater.inflate(R.layout.person_gift_wall_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonPrinoLiaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so a break leaves the failing id in place. If group_wall_data
      // is present but iv_background is not, the error names iv_background.
      id = R.id.group_wall_data;
      Group prinoLiaData = (Group) ViewBindings.findChildViewById(rootView, id);
      if (prinoLiaData == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_gift_wall_arrow;
      ImageView prinoLiaArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (prinoLiaArrow == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView titleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.layout_gift_progress_info;
      GiftProgressInfoRollView giftProgressInfo = (GiftProgressInfoRollView) ViewBindings.findChildViewById(rootView, id);
      if (giftProgressInfo == null) {
        break missingId;
      }

      // The root is stored uncast, so any view holding these five children can be bound, not only
      // a particular layout class.
      return new PersonPrinoLiaBinding(rootView, prinoLiaData, background, prinoLiaArrow, titleImage,
          giftProgressInfo);
    }
    // Turns the failing numeric id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

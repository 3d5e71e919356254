/*
 * Binds layout_race_section_item_view, which is inflated straight into a caller-supplied container
 * holding a frame layout, two images, a vertical name text and a number text. inflate requires the
 * parent, adds the views to it and binds the parent, so getRoot returns that container. bind
 * resolves the five children in declaration order and throws a NullPointerException naming the
 * first one absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.solrino.person.R;
import com.solrino.ui.view.TextViewVertical;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RaceSectionItemViewBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final FrameLayout raceNameLayout;

  @NonNull
  public final ImageView section;

  @NonNull
  public final ImageView sectionAnim;

  @NonNull
  public final TextViewVertical raceName;

  @NonNull
  public final TextView raceNumber;

  private RaceSectionItemViewBinding(@NonNull View root, @NonNull FrameLayout raceNameLayout,
      @NonNull ImageView section, @NonNull ImageView sectionAnim,
      @NonNull TextViewVertical raceName, @NonNull TextView raceNumber) {
    this.root = root;
    this.raceNameLayout = raceNameLayout;
    this.section = section;
    this.sectionAnim = sectionAnim;
    this.raceName = raceName;
    this.raceNumber = raceNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RaceSectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the NonNull contract at runtime; a null parent leaves nowhere to put the inflated
    // views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_race_section_item_view, parent);
    // The parent itself is bound, so the lookups run over all of its children; if it already held
    // a view with one of these ids, that earlier child can be found instead.
    return bind(parent);
  }

  @NonNull
  public static RaceSectionItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_race_name;
      FrameLayout raceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (raceNameLayout == null) {
        break missingId;
      }

      id = R.id.iv_section;
      ImageView section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.iv_section_anim;
      ImageView sectionAnim = ViewBindings.findChildViewById(rootView, id);
      if (sectionAnim == null) {
        break missingId;
      }

      id = R.id.tv_race_name;
      TextViewVertical raceName = ViewBindings.findChildViewById(rootView, id);
      if (raceName == null) {
        break missingId;
      }

      id = R.id.tv_race_number;
      TextView raceNumber = ViewBindings.findChildViewById(rootView, id);
      if (raceNumber == null) {
        break missingId;
      }

      // No cast: the root stays typed as View because it is whatever container was passed.
      return new RaceSectionItemViewBinding(rootView, raceNameLayout, section, sectionAnim,
          raceName, raceNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds person_dialog_current_level, a FrameLayout root with a ConstraintLayout level container.
 * The other views are a background view, a current-level label, current and next section labels, a
 * HorizontalProgressBar and the ImageView triIv. inflate builds the tree and passes its root to
 * bind. bind resolves the seven children by id in a fixed order and hands them, with the root cast
 * to FrameLayout, to the private constructor. All public fields are final and set only there, so a
 * bound instance always refers to the same views.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.progress.HorizontalProgressBar;

public final class PersonDialogCurrentLevelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A plain View under bg_v with no cast, so its concrete type can change in the layout without
   * touching this class.
   */
  @NonNull
  public final View bgV;

  @NonNull
  public final TextView currentLevelTv;

  @NonNull
  public final TextView currentSectionTv;

  /**
   * Resolved from the root like every other child; bind does not search inside this container
   * first.
   */
  @NonNull
  public final ConstraintLayout levelContainer;

  @NonNull
  public final TextView nextSectionTv;

  /**
   * The view under progress_v must be a com.solrino.ui.progress.HorizontalProgressBar, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final HorizontalProgressBar progressV;

  @NonNull
  public final ImageView triIv;

  private PersonDialogCurrentLevelBinding(@NonNull FrameLayout rootView, @NonNull View bgV,
      @NonNull TextView currentLevelTv, @NonNull TextView currentSectionTv,
      @NonNull ConstraintLayout levelContainer, @NonNull TextView nextSectionTv,
      @NonNull HorizontalProgressBar progressV, @NonNull ImageView triIv) {
    this.rootView = rootView;
    this.bgV = bgV;
    this.currentLevelTv = currentLevelTv;
    this.currentSectionTv = currentSectionTv;
    this.levelContainer = levelContainer;
    this.nextSectionTv = nextSectionTv;
    this.progressV = progressV;
    this.triIv = triIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonDialogCurrentLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialogCurrentLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached afterwards only when attachToParent is true, so a null parent with that
    // flag fails at addView.
    View root = inflater.inflate(R.layout.person_dialog_current_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDialogCurrentLevelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.bg_v;
      View bgV = ViewBindings.findChildViewById(rootView, id);
      if (bgV == null) {
        break missingId;
      }

      id = R.id.current_level_tv;
      TextView currentLevelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentLevelTv == null) {
        break missingId;
      }

      id = R.id.current_section_tv;
      TextView currentSectionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentSectionTv == null) {
        break missingId;
      }

      id = R.id.level_container;
      ConstraintLayout levelContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (levelContainer == null) {
        break missingId;
      }

      id = R.id.next_section_tv;
      TextView nextSectionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextSectionTv == null) {
        break missingId;
      }

      // Checked after five other lookups, so a layout missing both level_container and progress_v
      // reports level_container.
      id = R.id.progress_v;
      HorizontalProgressBar progressV =
          (HorizontalProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressV == null) {
        break missingId;
      }

      id = R.id.tri_iv;
      ImageView triIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (triIv == null) {
        break missingId;
      }

      return new PersonDialogCurrentLevelBinding((FrameLayout) rootView, bgV, currentLevelTv,
          currentSectionTv, levelContainer, nextSectionTv, progressV, triIv);
    }
    // The resource name of the failed id, joined to a fixed prefix to form the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

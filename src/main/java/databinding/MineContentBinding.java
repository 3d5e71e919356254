/*
 * Binds the person_mine_content layout: inflate inflates it without attaching, adds it to parent
 * by hand when asked, then hands the root to bind. bind looks up seven required children by id and
 * fails fast with a NullPointerException naming the first one absent; on success the binding
 * exposes the root LinearLayout and those children directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solrino.person.R;
import com.solrino.person.mine.view.MQuickLaneView;
import com.solrino.person.mine.view.PersonalBecomeWriterView;
import com.solrino.person.mine.view.PersonalEarningsView;
import com.solrino.person.mine.view.PersonalInfoCardViewRead;
import com.solrino.person.personal.view.PersonalBottomMenuView;

/**
 * The cards of the older mine page (HomeMineFragmentRead), in the pulled list.
 */
public final class MineContentBinding implements ViewBinding {
  /**
   * Comes from a cast in bind, so the layout's root must be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PersonalInfoCardViewRead infoCard;

  /**
   * Typed only as View, so callers get no widget-specific methods for it; the same holds for
   * spacerView.
   */
  @NonNull
  public final View summaryView;

  @NonNull
  public final MQuickLaneView quickLaneView;

  @NonNull
  public final PersonalEarningsView earningsView;

  @NonNull
  public final PersonalBecomeWriterView becomeWriterView;

  @NonNull
  public final PersonalBottomMenuView bottomMenu;

  @NonNull
  public final View spacerView;

  /**
   * Private: instances come only from bind, after each view has been found non-null.
   */
  private MineContentBinding(@NonNull LinearLayout rootView, @NonNull PersonalInfoCardViewRead infoCard, @NonNull View summaryView, @NonNull MQuickLaneView quickLaneView, @NonNull PersonalEarningsView earningsView, @NonNull PersonalBecomeWriterView becomeWriterView, @NonNull PersonalBottomMenuView bottomMenu, @NonNull View spacerView) {
    this.rootView = rootView;
    this.infoCard = infoCard;
    this.summaryView = summaryView;
    this.quickLaneView = quickLaneView;
    this.earningsView = earningsView;
    this.becomeWriterView = becomeWriterView;
    this.bottomMenu = bottomMenu;
    this.spacerView = spacerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so the parent can still supply layout params; the
    // attachment, if wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.person_mine_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineContentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup assigns its id before checking, so breaking out leaves id holding
    // the first missing view's id; reaching the return means all seven views were found.
    missingId: {
      id = R.id.info_card;
      // ViewBindings.findChildViewById searches the subtrees of the root's children, so a view's
      // nesting depth in the layout does not matter here.
      PersonalInfoCardViewRead infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }
      id = R.id.summary_view;
      View summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }
      id = R.id.quick_lane_view;
      MQuickLaneView quickLaneView = ViewBindings.findChildViewById(rootView, id);
      if (quickLaneView == null) {
        break missingId;
      }
      id = R.id.earnings_view;
      PersonalEarningsView earningsView = ViewBindings.findChildViewById(rootView, id);
      if (earningsView == null) {
        break missingId;
      }
      id = R.id.become_writer_view;
      PersonalBecomeWriterView becomeWriterView = ViewBindings.findChildViewById(rootView, id);
      if (becomeWriterView == null) {
        break missingId;
      }
      id = R.id.bottom_menu;
      PersonalBottomMenuView bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }
      id = R.id.spacer_view;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }
      // The cast fails with ClassCastException if the view passed to bind is not a LinearLayout.
      return new MineContentBinding((LinearLayout) rootView, infoCard, summaryView, quickLaneView, earningsView, becomeWriterView, bottomMenu, spacerView);
    }
    // Reached only through a break; e.g. if summary_view is absent, id still holds
    // R.id.summary_view and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

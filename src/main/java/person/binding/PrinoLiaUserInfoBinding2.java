/*
 * Binds prinolia_collection_user_info into typed fields: a header view, a progress background, a
 * ticker with its frame, and two text labels. inflate builds the tree and hands it to bind. bind
 * looks up six ids in a fixed order and builds the holder only when all are present. The first
 * missing one is reported by resource name through a NullPointerException. The root is cast to
 * ConstraintLayout, so getRoot returns that type.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;
import com.solrino.sharedbox.person.view.CatalogTickerView;
import com.solrino.sharedbox.person.view.CatalogUserHeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrinoLiaUserInfoBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, since bind applies no cast to it and any widget under that id is
   * accepted.
   */
  @NonNull
  public final View lightUpProgressBg;

  @NonNull
  public final CatalogUserHeaderView userHeaderView;

  @NonNull
  public final CatalogTickerView lightUpTicker;

  @NonNull
  public final FrameLayout tickerLayout;

  @NonNull
  public final TextView lightUpText;

  @NonNull
  public final TextView lightUpTotalText;

  /**
   * Private, so instances come only from bind with every view already found.
   */
  private PrinoLiaUserInfoBinding2(@NonNull ConstraintLayout rootView,
      @NonNull View lightUpProgressBg, @NonNull CatalogUserHeaderView userHeaderView,
      @NonNull CatalogTickerView lightUpTicker, @NonNull FrameLayout tickerLayout,
      @NonNull TextView lightUpText, @NonNull TextView lightUpTotalText) {
    this.rootView = rootView;
    this.lightUpProgressBg = lightUpProgressBg;
    this.userHeaderView = userHeaderView;
    this.lightUpTicker = lightUpTicker;
    this.tickerLayout = tickerLayout;
    this.lightUpText = lightUpText;
    this.lightUpTotalText = lightUpTotalText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinoLiaUserInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree, and the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinoLiaUserInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and a null parent works only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.prinolia_collection_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinoLiaUserInfoBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_light_up_progress;
      View lightUpProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (lightUpProgressBg == null) {
        break missingId;
      }

      id = R.id.headerView;
      // A view found under headerView that is not a CatalogUserHeaderView makes the cast throw
      // ClassCastException; only a null result goes to the named-id error.
      CatalogUserHeaderView userHeaderView = (CatalogUserHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (userHeaderView == null) {
        break missingId;
      }

      id = R.id.ticker_light_up_progress;
      CatalogTickerView lightUpTicker = (CatalogTickerView) ViewBindings.findChildViewById(rootView, id);
      if (lightUpTicker == null) {
        break missingId;
      }

      // The ticker and its enclosing frame have separate ids, and both must be present even though
      // the ticker lookup already passed.
      id = R.id.ticker_light_up_progress_layout;
      FrameLayout tickerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tickerLayout == null) {
        break missingId;
      }

      id = R.id.tv_light_up;
      TextView lightUpText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lightUpText == null) {
        break missingId;
      }

      id = R.id.tv_light_up_total;
      TextView lightUpTotalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lightUpTotalText == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast.
      return new PrinoLiaUserInfoBinding2((ConstraintLayout) rootView, lightUpProgressBg,
          userHeaderView, lightUpTicker, tickerLayout, lightUpText, lightUpTotalText);
    }
    // If the lookups through ticker_light_up_progress_layout succeed but tv_light_up is absent, id
    // holds R.id.tv_light_up, and the message ends with that package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to a LinearLayout-rooted screen with a title bar and an exchange list.
 * The inflate overloads build the view tree and pass its root to bind. bind looks up both children
 * and either returns a complete binding or throws, naming the first one that is absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A view binding class for the layout file activity_diamond_to_gold.xml.
 */
public final class DiamondToGoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcExchangeList;

  @NonNull
  public final TitleBar tbBar;

  private DiamondToGoldBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcExchangeList,
      @NonNull TitleBar tbBar) {
    this.rootView = rootView;
    this.rcExchangeList = rcExchangeList;
    this.tbBar = tbBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondToGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiamondToGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_diamond_to_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiamondToGoldBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The list is checked before the title bar, so when both are absent the message names
    // rc_exchange_list.
    missingId: {
      id = R.id.rc_exchange_list;
      RecyclerView rcExchangeList = ViewBindings.findChildViewById(rootView, id);
      if (rcExchangeList == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      TitleBar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DiamondToGoldBinding((LinearLayout) rootView, rcExchangeList, tbBar);
    }
    // getResourceName gives the full package:type/entry form of the id, which becomes the tail of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

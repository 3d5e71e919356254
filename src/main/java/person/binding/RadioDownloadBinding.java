/*
 * Binds the radio download screen: a title bar, a play-all label, a content list, an included item
 * layout, and two view stubs for an edit bar and an empty view. inflate builds
 * activity_radio_download and calls bind, which checks each id in order and throws a
 * NullPointerException naming the first missing one. The included layout is not kept as a raw
 * view; it is wrapped in a DownloadRadioItemBinding, and callers reach it through that nested
 * binding.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class RadioDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DownloadRadioItemBinding includePersonItemDownloadRadio;

  @NonNull
  public final UxinRecyclerView rvContent;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPlayAll;

  /**
   * Holds the ViewStub object itself; this binding does not track any view the stub later
   * inflates.
   */
  @NonNull
  public final ViewStub vsEditBar;

  @NonNull
  public final ViewStub vsEmptyView;

  private RadioDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadRadioItemBinding includePersonItemDownloadRadio,
      @NonNull UxinRecyclerView rvContent, @NonNull TitleBar titleBar,
      @NonNull TextView tvPlayAll, @NonNull ViewStub vsEditBar, @NonNull ViewStub vsEmptyView) {
    this.rootView = rootView;
    this.includePersonItemDownloadRadio = includePersonItemDownloadRadio;
    this.rvContent = rvContent;
    this.titleBar = titleBar;
    this.tvPlayAll = tvPlayAll;
    this.vsEditBar = vsEditBar;
    this.vsEmptyView = vsEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so root is always the layout's own
    // root. If the inflater attached it, it would return the parent instead, and bind would search
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_radio_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioDownloadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.include_person_item_download_radio;
      View includePersonItemDownloadRadio = ViewBindings.findChildViewById(rootView, id);
      if (includePersonItemDownloadRadio == null) {
        break missingId;
      }
      // The found include root is handed to DownloadRadioItemBinding.bind before the remaining ids
      // are checked. Any exception from that call therefore surfaces ahead of a missing rv_content
      // or any later id.
      DownloadRadioItemBinding binding_includePersonItemDownloadRadio = DownloadRadioItemBinding.bind(includePersonItemDownloadRadio);

      id = R.id.rv_content;
      UxinRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_play_all;
      TextView tvPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayAll == null) {
        break missingId;
      }

      id = R.id.vs_edit_bar;
      ViewStub vsEditBar = ViewBindings.findChildViewById(rootView, id);
      if (vsEditBar == null) {
        break missingId;
      }

      id = R.id.vs_empty_view;
      ViewStub vsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new RadioDownloadBinding((ConstraintLayout) rootView,
          binding_includePersonItemDownloadRadio, rvContent, titleBar, tvPlayAll, vsEditBar,
          vsEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

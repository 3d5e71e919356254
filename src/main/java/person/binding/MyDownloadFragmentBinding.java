/*
 * Binds the my download fragment layout: a ConstraintLayout with a content list, a play all label
 * and two ViewStubs. bind resolves these four children in order and fails on the first absent id.
 * The stubs are stored as found, so the binding holds the stub objects, not the views they later
 * inflate into.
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
import com.solrino.person.R;

public final class MyDownloadFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UxinRecyclerView contentList;

  /**
   * After ViewStub.inflate replaces the stub in the hierarchy, this field still refers to the
   * detached stub, so the inflated view has to be taken from inflate's return value.
   */
  @NonNull
  public final ViewStub editBarStub;

  @NonNull
  public final ViewStub emptyViewStub;

  @NonNull
  public final TextView playAllText;

  /**
   * Parameter order (list, label, edit stub, empty stub) differs from field order. The two
   * ViewStub arguments share a type, so swapping them in bind would compile and cross-wire the
   * stubs.
   */
  private MyDownloadFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull UxinRecyclerView contentList, @NonNull TextView playAllText,
      @NonNull ViewStub editBarStub, @NonNull ViewStub emptyViewStub) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.editBarStub = editBarStub;
    this.emptyViewStub = emptyViewStub;
    this.playAllText = playAllText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_download_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDownloadFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_content;
      UxinRecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.tv_play_all;
      TextView playAllText = ViewBindings.findChildViewById(rootView, id);
      if (playAllText == null) {
        break missingId;
      }

      // Stubs are looked up while still in the tree; after inflation a stub is removed, so a
      // second bind on the same root may not find this id.
      id = R.id.vs_edit_bar;
      ViewStub editBarStub = ViewBindings.findChildViewById(rootView, id);
      if (editBarStub == null) {
        break missingId;
      }

      id = R.id.vs_empty_view;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      return new MyDownloadFragmentBinding((ConstraintLayout) rootView, contentList, playAllText,
          editBarStub, emptyViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

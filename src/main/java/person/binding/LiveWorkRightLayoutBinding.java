/*
 * Binds live_work_right_layout, a RelativeLayout with a FlowTagLayout and three text views, to
 * typed fields. Callers either inflate, optionally attaching to a parent, or bind an existing
 * tree. In both cases bind resolves the four IDs in order and throws on the first missing one, so
 * a returned binding has no null fields.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveWorkRightLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlowTagLayout ftlTags;

  @NonNull
  public final TextView tvLookerNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTime;

  private LiveWorkRightLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowTagLayout ftlTags, @NonNull TextView tvLookerNum, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.ftlTags = ftlTags;
    this.tvLookerNum = tvLookerNum;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout stored at construction. It is typed narrower than View so callers
    // can use RelativeLayout methods without casting.
    return rootView;
  }

  @NonNull
  public static LiveWorkRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveWorkRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_work_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveWorkRightLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to report its ID.
    int id;
    missingId: {
      id = R.id.ftl_tags;
      FlowTagLayout ftlTags = ViewBindings.findChildViewById(rootView, id);
      if (ftlTags == null) {
        break missingId;
      }

      id = R.id.tv_looker_num;
      TextView tvLookerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLookerNum == null) {
        break missingId;
      }

      // tv_title is also used as an ID by the history book item layout. This does not clash,
      // because the lookup searches only under rootView.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Binding a tree with another root
      // type throws ClassCastException after all four lookups have succeeded.
      return new LiveWorkRightLayoutBinding((RelativeLayout) rootView, ftlTags, tvLookerNum,
          tvTitle, tvUpdateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

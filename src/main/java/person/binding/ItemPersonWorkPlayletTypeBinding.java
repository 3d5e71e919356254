/*
 * Binds the item_person_work_playlet_type layout differently from the other bindings. Its content
 * is inflated straight into a parent supplied by the caller, and that parent becomes the binding's
 * root. The root is therefore typed as plain View and never cast. The eight children, including a
 * constraint Group, two ShapeableImageViews and four TextViews, are looked up beneath that parent.
 * No parent-free inflate overload is offered.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class ItemPersonWorkPlayletTypeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout.
   */
  @NonNull
  public final Group episodeGroup;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShapeableImageView ivSymbol;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEpisode;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvTitle;

  private ItemPersonWorkPlayletTypeBinding(@NonNull View rootView, @NonNull Group episodeGroup,
      @NonNull ShapeableImageView ivCover, @NonNull ShapeableImageView ivSymbol,
      @NonNull View line, @NonNull TextView tvDesc, @NonNull TextView tvEpisode,
      @NonNull TextView tvPlayNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.episodeGroup = episodeGroup;
    this.ivCover = ivCover;
    this.ivSymbol = ivSymbol;
    this.line = line;
    this.tvDesc = tvDesc;
    this.tvEpisode = tvEpisode;
    this.tvPlayNum = tvPlayNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonWorkPlayletTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are attached directly to it. A null is
    // rejected up front with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent and returns parent, so its
    // result is ignored. bind then searches within the parent.
    inflater.inflate(R.layout.item_person_work_playlet_type, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPersonWorkPlayletTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.episode_group;
      Group episodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (episodeGroup == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_episode;
      TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
        break missingId;
      }

      id = R.id.tv_play_num;
      TextView tvPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed through as it is, with no cast, since it may be any view that contains
      // these children.
      return new ItemPersonWorkPlayletTypeBinding(rootView, episodeGroup, ivCover, ivSymbol, line,
          tvDesc, tvEpisode, tvPlayNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

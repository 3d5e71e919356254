/*
 * Binds the person_audio_view layout to an audio-flag ImageView and an RCImageView cover. The
 * layout's content is inflated directly into a parent the caller supplies. inflate attaches that
 * content to parent and then binds parent itself, so getRoot returns the caller's container, not a
 * view from this layout. bind can also be used alone on any container that already holds both IDs.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.solrino.person.R;
import com.solrino.ui.round.RCImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonAudioViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView audioFlag;

  @NonNull
  public final RCImageView cover;

  private PersonAudioViewBinding(@NonNull View rootView, @NonNull ImageView audioFlag,
      @NonNull RCImageView cover) {
    this.rootView = rootView;
    this.audioFlag = audioFlag;
    this.cover = cover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonAudioViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_audio_flag_dynamic;
      ImageView audioFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (audioFlag == null) {
        break missingId;
      }

      id = R.id.iv_cover_dynamic;
      RCImageView cover = (RCImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // The root is kept as a plain View, so the container may be of any type. Only the two
      // children are type-checked, through their casts.
      return new PersonAudioViewBinding((View) rootView, audioFlag, cover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PersonAudioViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail with a message naming "parent" before the
    // inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent and returns parent. That is
    // why parent, not the inflated view, is bound next.
    inflater.inflate(R.layout.person_audio_view, parent);
    return PersonAudioViewBinding.bind(parent);
  }
}

/*
 * Holds typed references to the views of the base data layout so that callers can set text and
 * visibility without repeated id lookups. inflate adds the layout's views directly into a parent
 * supplied by the caller, then passes that parent to bind, so the parent itself becomes the
 * binding's root. bind resolves 33 required children by id in a fixed order. It then either builds
 * an instance holding all of them or throws an exception naming the first id it could not find.
 * All fields are final, so an instance never changes after it is built.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class BaseDataBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or the view given to bind, and is what getRoot returns; the
   * children below are looked up beneath it.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group: setting its visibility also sets the visibility of every view it
   * references, so a whole set of views can be shown or hidden in one call.
   */
  @NonNull
  public final Group artistGroup;

  /**
   * This group and the group fields that follow work the same way as artistGroup, each switching
   * its own set of referenced views together.
   */
  @NonNull
  public final Group groupFriend;

  @NonNull
  public final Group groupGuild;

  @NonNull
  public final Group groupIp;

  @NonNull
  public final Group groupSign;

  @NonNull
  public final Group groupSound;

  @NonNull
  public final Group groupTitle;

  @NonNull
  public final Group groupUid;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvArtistIntroduce;

  @NonNull
  public final TextView tvArtistIntroduceLabel;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvArtistTitle;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvFriendContent;

  @NonNull
  public final TextView tvGuild;

  @NonNull
  public final TextView tvGuildContent;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvIpContent;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSignContent;

  @NonNull
  public final TextView tvSignTitle;

  @NonNull
  public final TextView tvSound;

  @NonNull
  public final TextView tvSoundContent;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBang;

  @NonNull
  public final TextView tvTitleContent;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvUidContent;

  /**
   * Declared only as View, so bind accepts any view class with this id, and callers get no
   * widget-specific methods.
   */
  @NonNull
  public final View viewArtistForeground;

  @NonNull
  public final View viewForeground;

  private BaseDataBinding(@NonNull View rootView, @NonNull Group artistGroup,
      @NonNull Group groupFriend, @NonNull Group groupGuild, @NonNull Group groupIp,
      @NonNull Group groupSign, @NonNull Group groupSound, @NonNull Group groupTitle,
      @NonNull Group groupUid, @NonNull ImageView ivEdit, @NonNull TextView tvArtistIntroduce,
      @NonNull TextView tvArtistIntroduceLabel, @NonNull TextView tvArtistName,
      @NonNull TextView tvArtistTitle, @NonNull TextView tvFriend,
      @NonNull TextView tvFriendContent, @NonNull TextView tvGuild,
      @NonNull TextView tvGuildContent, @NonNull TextView tvHeight, @NonNull TextView tvIp,
      @NonNull TextView tvIpContent, @NonNull TextView tvNumber,
      @NonNull TextView tvSignContent, @NonNull TextView tvSignTitle,
      @NonNull TextView tvSound, @NonNull TextView tvSoundContent, @NonNull TextView tvStar,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleBang,
      @NonNull TextView tvTitleContent, @NonNull TextView tvUid,
      @NonNull TextView tvUidContent, @NonNull View viewArtistForeground,
      @NonNull View viewForeground) {
    this.rootView = rootView;
    this.artistGroup = artistGroup;
    this.groupFriend = groupFriend;
    this.groupGuild = groupGuild;
    this.groupIp = groupIp;
    this.groupSign = groupSign;
    this.groupSound = groupSound;
    this.groupTitle = groupTitle;
    this.groupUid = groupUid;
    this.ivEdit = ivEdit;
    this.tvArtistIntroduce = tvArtistIntroduce;
    this.tvArtistIntroduceLabel = tvArtistIntroduceLabel;
    this.tvArtistName = tvArtistName;
    this.tvArtistTitle = tvArtistTitle;
    this.tvFriend = tvFriend;
    this.tvFriendContent = tvFriendContent;
    this.tvGuild = tvGuild;
    this.tvGuildContent = tvGuildContent;
    this.tvHeight = tvHeight;
    this.tvIp = tvIp;
    this.tvIpContent = tvIpContent;
    this.tvNumber = tvNumber;
    this.tvSignContent = tvSignContent;
    this.tvSignTitle = tvSignTitle;
    this.tvSound = tvSound;
    this.tvSoundContent = tvSoundContent;
    this.tvStar = tvStar;
    this.tvTitle = tvTitle;
    this.tvTitleBang = tvTitleBang;
    this.tvTitleContent = tvTitleContent;
    this.tvUid = tvUid;
    this.tvUidContent = tvUidContent;
    this.viewArtistForeground = viewArtistForeground;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the caller's parent ViewGroup, not a view created from the layout,
    // because the layout is inflated into the parent and the parent is then bound.
    return rootView;
  }

  @NonNull
  public static BaseDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup viewGroup) {
    // The annotation does not stop Java callers from passing null. Without a parent the views
    // would have nowhere to attach and bind would have nothing to search, so this fails early with
    // the name "parent".
    if (viewGroup == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to viewGroup; its return value is not
    // needed because bind searches viewGroup directly.
    inflater.inflate(R.layout.person_layout_base_data_view, viewGroup);
    return bind(viewGroup);
  }

  /**
   * Requires rootView to already contain all 33 children, and any extra views are ignored. If it
   * is given an unrelated view, the first check fails and the error names artist_group.
   */
  @NonNull
  public static BaseDataBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id holding exactly the missing
    // view's id. For example, if artist_group and group_friend are found but group_guild is
    // absent, the block exits at the third check, the message names group_guild, and no later id
    // is checked.
    missingId: {
      id = R.id.artist_group;
      // The found view is cast to the declared type, so a view with this id but of a different
      // class fails with ClassCastException rather than with the missing-view error.
      Group artistGroup = ViewBindings.findChildViewById(rootView, id);
      if (artistGroup == null) {
        break missingId;
      }

      id = R.id.group_friend;
      Group groupFriend = ViewBindings.findChildViewById(rootView, id);
      if (groupFriend == null) {
        break missingId;
      }

      id = R.id.group_guild;
      Group groupGuild = ViewBindings.findChildViewById(rootView, id);
      if (groupGuild == null) {
        break missingId;
      }

      id = R.id.group_ip;
      Group groupIp = ViewBindings.findChildViewById(rootView, id);
      if (groupIp == null) {
        break missingId;
      }

      id = R.id.group_sign;
      Group groupSign = ViewBindings.findChildViewById(rootView, id);
      if (groupSign == null) {
        break missingId;
      }

      id = R.id.group_sound;
      Group groupSound = ViewBindings.findChildViewById(rootView, id);
      if (groupSound == null) {
        break missingId;
      }

      id = R.id.group_title;
      Group groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.group_uid;
      Group groupUid = ViewBindings.findChildViewById(rootView, id);
      if (groupUid == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tv_artist_introduce;
      TextView tvArtistIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_artist_introduce_label;
      TextView tvArtistIntroduceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistIntroduceLabel == null) {
        break missingId;
      }

      id = R.id.tv_artist_name;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tv_artist_title;
      TextView tvArtistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistTitle == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      TextView tvFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_friend_content;
      TextView tvFriendContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendContent == null) {
        break missingId;
      }

      id = R.id.tv_guild;
      TextView tvGuild = ViewBindings.findChildViewById(rootView, id);
      if (tvGuild == null) {
        break missingId;
      }

      id = R.id.tv_guild_content;
      TextView tvGuildContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGuildContent == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_ip_content;
      TextView tvIpContent = ViewBindings.findChildViewById(rootView, id);
      if (tvIpContent == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_sign_content;
      TextView tvSignContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSignContent == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      TextView tvSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTitle == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      TextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      id = R.id.tv_sound_content;
      TextView tvSoundContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundContent == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_bang;
      TextView tvTitleBang = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBang == null) {
        break missingId;
      }

      id = R.id.tv_title_content;
      TextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tv_uid_content;
      TextView tvUidContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUidContent == null) {
        break missingId;
      }

      id = R.id.view_artist_foreground;
      View viewArtistForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewArtistForeground == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      View viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The argument order must match the
      // constructor's parameter order, because many neighbouring parameters are TextViews and a
      // swap would still compile.
      return new BaseDataBinding(rootView, artistGroup, groupFriend, groupGuild, groupIp, groupSign,
          groupSound, groupTitle, groupUid, ivEdit, tvArtistIntroduce, tvArtistIntroduceLabel,
          tvArtistName, tvArtistTitle, tvFriend, tvFriendContent, tvGuild, tvGuildContent, tvHeight,
          tvIp, tvIpContent, tvNumber, tvSignContent, tvSignTitle, tvSound, tvSoundContent, tvStar,
          tvTitle, tvTitleBang, tvTitleContent, tvUid, tvUidContent, viewArtistForeground,
          viewForeground);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable;
    // this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means no caller ever receives a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

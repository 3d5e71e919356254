/*
 * Binds the top section of a noble member item. Its LinearLayout root holds an AvatarImageView, a
 * KVipImageView, a nested LinearLayout, a RelativeLayout under rl_image, and two TextViews for the
 * name and the expiration. inflate loads noble_item_member_top_layout without attaching it,
 * attaches it when asked, and calls bind. bind looks up the six children in order. It either
 * returns a binding holding all of them or throws a NullPointerException naming the first id it
 * does not find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.avatar.KVipImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NobleMemberTopBinding implements ViewBinding {
     /**
      * The root is private and is reached only through getRoot, whose return type is narrowed to
      * LinearLayout.
      */
     @NonNull
     private final LinearLayout rootView;
  
     @NonNull
     public final AvatarImageView avatarImage;
  
     @NonNull
     public final KVipImageView kLogoImage;
  
     @NonNull
     public final LinearLayout groupLayout;
  
     @NonNull
     public final RelativeLayout imageLayout;
  
     @NonNull
     public final TextView expirationText;
  
     @NonNull
     public final TextView nameText;
  
     private NobleMemberTopBinding(@NonNull LinearLayout rootView,
             @NonNull AvatarImageView avatarImage, @NonNull KVipImageView kLogoImage,
             @NonNull LinearLayout groupLayout, @NonNull RelativeLayout imageLayout,
             @NonNull TextView expirationText, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.kLogoImage = kLogoImage;
        this.groupLayout = groupLayout;
        this.imageLayout = imageLayout;
        this.expirationText = expirationText;
        this.nameText = nameText;
    }
  
     @Override
     @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

  
    @NonNull
    public static NobleMemberTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

  
    @NonNull
    public static NobleMemberTopBinding inflate(@NonNull LayoutInflater inflater,
             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.solrino.person.R.layout.noble_item_member_top_layout, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this line throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

  
    @NonNull
    public static NobleMemberTopBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = com.solrino.person.R.id.iv_image;
            // Each lookup's type comes from the local variable it is assigned to. If the id sits
            // on a view of another class, the call fails with ClassCastException instead of
            // reaching the missing-id message.
            AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.iv_klogo;
            KVipImageView kLogoImage = ViewBindings.findChildViewById(rootView, id);
            if (kLogoImage == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.ll_group;
            LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupLayout == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.rl_image;
            RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.tv_expiration;
            TextView expirationText = ViewBindings.findChildViewById(rootView, id);
            if (expirationText == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new NobleMemberTopBinding((LinearLayout) rootView, avatarImage, kLogoImage,
                groupLayout, imageLayout, expirationText, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

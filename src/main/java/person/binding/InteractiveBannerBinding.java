/*
 * Binds the interactive banner layout: three ImageViews, a button TextView and a ViewFlipper under
 * the title id. inflate adds the layout's views straight into the caller's parent and then binds
 * against that parent, so the parent becomes the binding's root. bind checks the five children in
 * order and throws a NullPointerException that names the first id it cannot find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InteractiveBannerBinding implements ViewBinding {
     /**
      * The root is a plain View because it is whatever parent was passed to inflate or bind, not a
      * view declared in the banner layout.
      */
     @NonNull
     private final View rootView;
  
     @NonNull
     public final ImageView bannerImage;
  
     @NonNull
     public final ImageView bannerCoverImage;
  
     @NonNull
     public final ImageView stateImage;
  
     @NonNull
     public final TextView buttonText;
  
     @NonNull
     public final ViewFlipper titleFlipper;
  
     private InteractiveBannerBinding(@NonNull View rootView, @NonNull ImageView bannerImage,
             @NonNull ImageView bannerCoverImage, @NonNull ImageView stateImage,
             @NonNull TextView buttonText, @NonNull ViewFlipper titleFlipper) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.bannerCoverImage = bannerCoverImage;
        this.stateImage = stateImage;
        this.buttonText = buttonText;
        this.titleFlipper = titleFlipper;
    }
  
     @Override
     @NonNull
    public View getRoot() {
        return rootView;
    }

  
    @NonNull
    public static InteractiveBannerBinding inflate(@NonNull LayoutInflater inflater,
             @NonNull ViewGroup parent) {
        // parent is required because the layout is attached into it, and the bind call that
        // follows searches for the inflated views inside it.
        if (parent == null) {
            throw new NullPointerException("parent");
        } 
        // With a non-null root this two-argument overload attaches the views and returns parent,
        // so its result is not needed here.
        inflater.inflate(com.solrino.person.R.layout.layout_person_info_card_interactive_banner, parent);
        return bind(parent);
    }

  
    @NonNull
    public static InteractiveBannerBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = com.solrino.person.R.id.iv_banner;
            ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.iv_banner_cover;
            ImageView bannerCoverImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerCoverImage == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.iv_state;
            ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
            if (stateImage == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.tv_btn;
            TextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.vf_title;
            ViewFlipper titleFlipper = ViewBindings.findChildViewById(rootView, id);
            if (titleFlipper == null) {
                break missingId;
            }

            // rootView is stored uncast, so any View type is accepted as long as all five children
            // are found beneath it.
            return new InteractiveBannerBinding(rootView, bannerImage, bannerCoverImage, stateImage,
                buttonText, titleFlipper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id into its package:type/entry name, which is added to
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

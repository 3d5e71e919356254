/*
 * Binds the creator-center block of a person page. It covers two androidx.legacy Space views, a
 * ConstraintLayout Group, nine AppCompatTextViews for the center, notice, comment, danmu, detail
 * and play labels and their counts, and one container View. inflate adds person_center_layout into
 * the given parent and binds that parent, so the parent itself is the root. bind finds all
 * thirteen children in a fixed order. The first one that is absent ends the search with a
 * NullPointerException naming its id, so every field of a returned binding is set.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.annotation.NonNull;
import androidx.legacy.widget.Space;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonCenterBinding implements ViewBinding {
     /**
      * The root is a plain View because it is the caller's parent, not a view declared in
      * person_center_layout.
      */
     @NonNull
     private final View rootView;
  
     /**
      * This Space is androidx.legacy.widget.Space. The view under this id must be of that class,
      * or the typed lookup throws ClassCastException.
      */
     @NonNull
     public final Space anchorSpaceView;
  
     @NonNull
     public final Space creatorSpaceView;
  
     /**
      * A ConstraintLayout Group applies its visibility to the views it references, so setting it
      * once shows or hides all of those views together.
      */
     @NonNull
     public final Group creatorViewsGroup;
  
     @NonNull
     public final AppCompatTextView centerText;
  
     @NonNull
     public final AppCompatTextView centerNoticeText;
  
     @NonNull
     public final AppCompatTextView commentText;
  
     @NonNull
     public final AppCompatTextView commentNumText;
  
     @NonNull
     public final AppCompatTextView danmuText;
  
     @NonNull
     public final AppCompatTextView danmuNumText;
  
     @NonNull
     public final AppCompatTextView detailText;
  
     @NonNull
     public final AppCompatTextView playText;
  
     @NonNull
     public final AppCompatTextView playNumText;
  
     /**
      * Typed as a plain View, so any view class with the view_creator_container id is accepted.
      */
     @NonNull
     public final View creatorContainer;
  
     private PersonCenterBinding(@NonNull View rootView, @NonNull Space anchorSpaceView,
             @NonNull Space creatorSpaceView, @NonNull Group creatorViewsGroup,
             @NonNull AppCompatTextView centerText, @NonNull AppCompatTextView centerNoticeText,
             @NonNull AppCompatTextView commentText, @NonNull AppCompatTextView commentNumText,
             @NonNull AppCompatTextView danmuText, @NonNull AppCompatTextView danmuNumText,
             @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView playText,
             @NonNull AppCompatTextView playNumText, @NonNull View creatorContainer) {
        this.rootView = rootView;
        this.anchorSpaceView = anchorSpaceView;
        this.creatorSpaceView = creatorSpaceView;
        this.creatorViewsGroup = creatorViewsGroup;
        this.centerText = centerText;
        this.centerNoticeText = centerNoticeText;
        this.commentText = commentText;
        this.commentNumText = commentNumText;
        this.danmuText = danmuText;
        this.danmuNumText = danmuNumText;
        this.detailText = detailText;
        this.playText = playText;
        this.playNumText = playNumText;
        this.creatorContainer = creatorContainer;
    }
  
     @Override
     @NonNull
    public View getRoot() {
        return rootView;
    }

  
    @NonNull
    public static PersonCenterBinding inflate(@NonNull LayoutInflater inflater,
             @NonNull ViewGroup parent) {
        // Null is rejected before inflating, because the layout needs a real parent to receive its
        // views and to serve as the binding root.
        if (parent == null) {
            throw new NullPointerException("parent");
        } 
        // The two-argument call attaches the views to parent and returns it; the result is dropped
        // and parent is bound directly.
        inflater.inflate(com.solrino.person.R.layout.person_center_layout, parent);
        return bind(parent);
    }

  
    @NonNull
    public static PersonCenterBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // Thirteen lookups run top to bottom. For example, with tv_creator_danmu and
        // view_creator_container both absent, id stops at tv_creator_danmu and that name goes into
        // the message.
        missingId: {
            id = com.solrino.person.R.id.anchor_space_view;
            Space anchorSpaceView = ViewBindings.findChildViewById(rootView, id);
            if (anchorSpaceView == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.creator_space_view;
            Space creatorSpaceView = ViewBindings.findChildViewById(rootView, id);
            if (creatorSpaceView == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.group_creator_views;
            Group creatorViewsGroup = ViewBindings.findChildViewById(rootView, id);
            if (creatorViewsGroup == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.tv_creator_center;
            AppCompatTextView centerText = ViewBindings.findChildViewById(rootView, id);
            if (centerText == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.tv_creator_center_notice;
            AppCompatTextView centerNoticeText = ViewBindings.findChildViewById(rootView, id);
            if (centerNoticeText == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.tv_creator_comment;
            AppCompatTextView commentText = ViewBindings.findChildViewById(rootView, id);
            if (commentText == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.tv_creator_comment_num;
            AppCompatTextView commentNumText = ViewBindings.findChildViewById(rootView, id);
            if (commentNumText == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.tv_creator_danmu;
            AppCompatTextView danmuText = ViewBindings.findChildViewById(rootView, id);
            if (danmuText == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.tv_creator_danmu_num;
            AppCompatTextView danmuNumText = ViewBindings.findChildViewById(rootView, id);
            if (danmuNumText == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.tv_creator_detail;
            AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.tv_creator_play;
            AppCompatTextView playText = ViewBindings.findChildViewById(rootView, id);
            if (playText == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.tv_creator_play_num;
            AppCompatTextView playNumText = ViewBindings.findChildViewById(rootView, id);
            if (playNumText == null) {
                break missingId;
            }

            id = com.solrino.person.R.id.view_creator_container;
            View creatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (creatorContainer == null) {
                break missingId;
            }

            // There is no cast here: the root is kept as the View that was passed in, so bind also
            // accepts any parent already holding these children.
            return new PersonCenterBinding(rootView, anchorSpaceView, creatorSpaceView,
                creatorViewsGroup, centerText, centerNoticeText, commentText, commentNumText,
                danmuText, danmuNumText, detailText, playText, playNumText, creatorContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, the same exception type that
        // inflate throws for a null parent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Exposes the views of the person_layout_person_info_card_read layout through typed final fields.
 * The layout is inflated straight into a caller-supplied parent. bind then searches that parent
 * for 46 children by id, stopping at the first one absent and reporting its resource name. The
 * private constructor runs only after every lookup succeeds, so each instance holds non-null
 * references, and its root is the parent it was inflated into. The ConstraintLayout helpers
 * (Barrier, Group, Guideline) are looked up and required just like visible widgets.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout;

/**
 * Final and built only through its static methods, because the constructor is private.
 */
public final class PersonInfoCardBinding implements ViewBinding {

    /**
     * Holds whatever view bind was given; through inflate that is the parent passed in, so it may
     * also contain views that are not part of the card.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AvatarImageView avatarView;

    /**
     * Barrier is a ConstraintLayout helper that sits at the edge of the views it references and
     * draws nothing. bind still fails if it is absent, as with the other six barrier fields.
     */
    @NonNull
    public final Barrier barrierDrama;

    @NonNull
    public final Barrier barrierFollowFansPraised;

    @NonNull
    public final Barrier barrierHeader;

    @NonNull
    public final Barrier barrierMember;

    @NonNull
    public final Barrier barrierMusic;

    @NonNull
    public final Barrier barrierUserInfo;

    @NonNull
    public final Barrier barrierWriter;

    @NonNull
    public final View bgCard;

    /**
     * Typed as AttentionButton; a view with id btn_follow of another class makes bind throw
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final AttentionButton btnFollow;

    @NonNull
    public final ConstraintLayout clFans;

    @NonNull
    public final ConstraintLayout clFollows;

    @NonNull
    public final ConstraintLayout clPraised;

    @NonNull
    public final View divFans;

    @NonNull
    public final View divPraised;

    @NonNull
    public final TextView editorTv;

    /**
     * A ConstraintLayout Group applies its visibility and elevation to every view it references,
     * so changing this group's visibility shows or hides those views together. groupWriter,
     * memberDescGroup and praisedGroup behave the same way.
     */
    @NonNull
    public final Group groupDramaMaster;

    @NonNull
    public final Group groupWriter;

    /**
     * Guideline is an invisible anchor at a fixed offset or percentage in the ConstraintLayout;
     * moving it through its layout params moves every view constrained to it.
     */
    @NonNull
    public final Guideline guideCardEnd;

    @NonNull
    public final Guideline guideCardStart;

    @NonNull
    public final View headBgView;

    @NonNull
    public final AppCompatImageView ivArrowInfoFold;

    @NonNull
    public final ImageView ivCardDownRedPoint;

    @NonNull
    public final AppCompatImageView ivDramaMaster;

    @NonNull
    public final ImageView ivEditorRedPoint;

    @NonNull
    public final ImageView ivMemberDesc;

    /**
     * 歌曲信息的图标
     */
    @NonNull
    public final AppCompatImageView ivMusicIcon;

    @NonNull
    public final AppCompatImageView ivWriter;

    /**
     * Declared with its concrete class, so callers can use its own methods without casting; it is
     * required like every other child.
     */
    @NonNull
    public final ScrollUserIdentificationInfoLayout levelLayout;

    @NonNull
    public final Group memberDescGroup;

    @NonNull
    public final Group praisedGroup;

    @NonNull
    public final TextView tvCardDown;

    @NonNull
    public final TextView tvClickLogin;

    @NonNull
    public final TextView tvFans;

    /**
     * Plain TextView, while several other text fields use AppCompatTextView. Each field's declared
     * class must match, or be a supertype of, the class in the layout, or the cast in bind fails.
     */
    @NonNull
    public final TextView tvFansNum;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvFollowsNum;

    @NonNull
    public final AppCompatTextView tvIntroduction;

    @NonNull
    public final AppCompatTextView tvIpLocation;

    @NonNull
    public final TextView tvMemberDesc;

    @NonNull
    public final AppCompatTextView tvMusicInfo;

    @NonNull
    public final AppCompatTextView tvNameDramaMaster;

    @NonNull
    public final AppCompatTextView tvNameWriter;

    @NonNull
    public final TextView tvPraised;

    @NonNull
    public final TextView tvPraisedNum;

    @NonNull
    public final AppCompatTextView tvUserName;

    /**
     * Private and reached only from bind after every lookup has succeeded, so no parameter is null
     * when it runs. The argument order must match bind's call exactly, because many neighbouring
     * parameters share a type and a swap would still compile.
     */
    private PersonInfoCardBinding(@NonNull View rootView, @NonNull AvatarImageView avatarView,
            @NonNull Barrier barrierDrama, @NonNull Barrier barrierFollowFansPraised,
            @NonNull Barrier barrierHeader, @NonNull Barrier barrierMember,
            @NonNull Barrier barrierMusic, @NonNull Barrier barrierUserInfo,
            @NonNull Barrier barrierWriter, @NonNull View bgCard, @NonNull AttentionButton btnFollow,
            @NonNull ConstraintLayout clFans, @NonNull ConstraintLayout clFollows,
            @NonNull ConstraintLayout clPraised, @NonNull View divFans, @NonNull View divPraised,
            @NonNull TextView editorTv, @NonNull Group groupDramaMaster, @NonNull Group groupWriter,
            @NonNull Guideline guideCardEnd, @NonNull Guideline guideCardStart,
            @NonNull View headBgView, @NonNull AppCompatImageView ivArrowInfoFold,
            @NonNull ImageView ivCardDownRedPoint, @NonNull AppCompatImageView ivDramaMaster,
            @NonNull ImageView ivEditorRedPoint, @NonNull ImageView ivMemberDesc,
            @NonNull AppCompatImageView ivMusicIcon, @NonNull AppCompatImageView ivWriter,
            @NonNull ScrollUserIdentificationInfoLayout levelLayout,
            @NonNull Group memberDescGroup, @NonNull Group praisedGroup, @NonNull TextView tvCardDown,
            @NonNull TextView tvClickLogin, @NonNull TextView tvFans, @NonNull TextView tvFansNum,
            @NonNull TextView tvFollow, @NonNull TextView tvFollowsNum,
            @NonNull AppCompatTextView tvIntroduction, @NonNull AppCompatTextView tvIpLocation,
            @NonNull TextView tvMemberDesc, @NonNull AppCompatTextView tvMusicInfo,
            @NonNull AppCompatTextView tvNameDramaMaster, @NonNull AppCompatTextView tvNameWriter,
            @NonNull TextView tvPraised, @NonNull TextView tvPraisedNum,
            @NonNull AppCompatTextView tvUserName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.barrierDrama = barrierDrama;
        this.barrierFollowFansPraised = barrierFollowFansPraised;
        this.barrierHeader = barrierHeader;
        this.barrierMember = barrierMember;
        this.barrierMusic = barrierMusic;
        this.barrierUserInfo = barrierUserInfo;
        this.barrierWriter = barrierWriter;
        this.bgCard = bgCard;
        this.btnFollow = btnFollow;
        this.clFans = clFans;
        this.clFollows = clFollows;
        this.clPraised = clPraised;
        this.divFans = divFans;
        this.divPraised = divPraised;
        this.editorTv = editorTv;
        this.groupDramaMaster = groupDramaMaster;
        this.groupWriter = groupWriter;
        this.guideCardEnd = guideCardEnd;
        this.guideCardStart = guideCardStart;
        this.headBgView = headBgView;
        this.ivArrowInfoFold = ivArrowInfoFold;
        this.ivCardDownRedPoint = ivCardDownRedPoint;
        this.ivDramaMaster = ivDramaMaster;
        this.ivEditorRedPoint = ivEditorRedPoint;
        this.ivMemberDesc = ivMemberDesc;
        this.ivMusicIcon = ivMusicIcon;
        this.ivWriter = ivWriter;
        this.levelLayout = levelLayout;
        this.memberDescGroup = memberDescGroup;
        this.praisedGroup = praisedGroup;
        this.tvCardDown = tvCardDown;
        this.tvClickLogin = tvClickLogin;
        this.tvFans = tvFans;
        this.tvFansNum = tvFansNum;
        this.tvFollow = tvFollow;
        this.tvFollowsNum = tvFollowsNum;
        this.tvIntroduction = tvIntroduction;
        this.tvIpLocation = tvIpLocation;
        this.tvMemberDesc = tvMemberDesc;
        this.tvMusicInfo = tvMusicInfo;
        this.tvNameDramaMaster = tvNameDramaMaster;
        this.tvNameWriter = tvNameWriter;
        this.tvPraised = tvPraised;
        this.tvPraisedNum = tvPraisedNum;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view bind received, which through inflate is the caller's parent; detaching
        // this view from its own parent therefore removes that whole container, not just the card.
        return rootView;
    }

    /**
     * Needs a non-null parent because the layout's views are added into it directly and the parent
     * becomes the binding's root.
     */
    @NonNull
    public static PersonInfoCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not checked at runtime, so this guard makes a null parent
        // fail with the message parent before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent and returns parent
        // itself, so the result is not kept; the card's views end up as children of parent beside
        // any it already had.
        inflater.inflate(R.layout.person_layout_person_info_card_read, parent);
        // Binding the parent means lookups search all of it; if the parent already held a view
        // with one of the card's ids, the lookup may return that earlier view instead of the
        // card's.
        return bind(parent);
    }

    /**
     * Works on any view that contains the card's views, as inflate does when it passes the parent.
     */
    @NonNull
    public static PersonInfoCardBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Labelled block: every break leaves id set to the view just not found and jumps past the
        // return to the throw; finishing all lookups returns from inside, so the throw is reached
        // only on failure.
        missingId: {
            id = R.id.avatar_view;
            // findChildViewById is generic and infers its type from the variable, so the cast to
            // the declared class happens at this assignment.
            AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // Lookups run in this fixed order and only the first absent id is reported: if both
            // barrier_drama and tv_user_name were missing, the error names barrier_drama alone,
            // and a second run after restoring it names tv_user_name.
            id = R.id.barrier_drama;
            Barrier barrierDrama = ViewBindings.findChildViewById(rootView, id);
            if (barrierDrama == null) {
                break missingId;
            }

            id = R.id.barrier_follow_fans_praised;
            Barrier barrierFollowFansPraised = ViewBindings.findChildViewById(rootView, id);
            if (barrierFollowFansPraised == null) {
                break missingId;
            }

            id = R.id.barrier_header;
            Barrier barrierHeader = ViewBindings.findChildViewById(rootView, id);
            if (barrierHeader == null) {
                break missingId;
            }

            id = R.id.barrier_member;
            Barrier barrierMember = ViewBindings.findChildViewById(rootView, id);
            if (barrierMember == null) {
                break missingId;
            }

            id = R.id.barrier_music;
            Barrier barrierMusic = ViewBindings.findChildViewById(rootView, id);
            if (barrierMusic == null) {
                break missingId;
            }

            id = R.id.barrier_user_info;
            Barrier barrierUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (barrierUserInfo == null) {
                break missingId;
            }

            id = R.id.barrier_writer;
            Barrier barrierWriter = ViewBindings.findChildViewById(rootView, id);
            if (barrierWriter == null) {
                break missingId;
            }

            id = R.id.bg_card;
            View bgCard = ViewBindings.findChildViewById(rootView, id);
            if (bgCard == null) {
                break missingId;
            }

            id = R.id.btn_follow;
            AttentionButton btnFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnFollow == null) {
                break missingId;
            }

            id = R.id.cl_fans;
            ConstraintLayout clFans = ViewBindings.findChildViewById(rootView, id);
            if (clFans == null) {
                break missingId;
            }

            id = R.id.cl_follows;
            ConstraintLayout clFollows = ViewBindings.findChildViewById(rootView, id);
            if (clFollows == null) {
                break missingId;
            }

            id = R.id.cl_praised;
            ConstraintLayout clPraised = ViewBindings.findChildViewById(rootView, id);
            if (clPraised == null) {
                break missingId;
            }

            id = R.id.div_fans;
            View divFans = ViewBindings.findChildViewById(rootView, id);
            if (divFans == null) {
                break missingId;
            }

            id = R.id.div_praised;
            View divPraised = ViewBindings.findChildViewById(rootView, id);
            if (divPraised == null) {
                break missingId;
            }

            id = R.id.editor_tv;
            TextView editorTv = ViewBindings.findChildViewById(rootView, id);
            if (editorTv == null) {
                break missingId;
            }

            // Group and the other helpers are real children in the hierarchy, so they must carry
            // these ids in the layout or bind throws.
            id = R.id.group_drama_master;
            Group groupDramaMaster = ViewBindings.findChildViewById(rootView, id);
            if (groupDramaMaster == null) {
                break missingId;
            }

            id = R.id.group_writer;
            Group groupWriter = ViewBindings.findChildViewById(rootView, id);
            if (groupWriter == null) {
                break missingId;
            }

            // Both guidelines are looked up even though they draw nothing; removing either from
            // the layout makes every bind fail at this step.
            id = R.id.guide_card_end;
            Guideline guideCardEnd = ViewBindings.findChildViewById(rootView, id);
            if (guideCardEnd == null) {
                break missingId;
            }

            id = R.id.guide_card_start;
            Guideline guideCardStart = ViewBindings.findChildViewById(rootView, id);
            if (guideCardStart == null) {
                break missingId;
            }

            id = R.id.head_bg_view;
            View headBgView = ViewBindings.findChildViewById(rootView, id);
            if (headBgView == null) {
                break missingId;
            }

            id = R.id.iv_arrow_info_fold;
            AppCompatImageView ivArrowInfoFold = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowInfoFold == null) {
                break missingId;
            }

            id = R.id.iv_card_down_red_point;
            ImageView ivCardDownRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (ivCardDownRedPoint == null) {
                break missingId;
            }

            id = R.id.iv_drama_master;
            AppCompatImageView ivDramaMaster = ViewBindings.findChildViewById(rootView, id);
            if (ivDramaMaster == null) {
                break missingId;
            }

            id = R.id.iv_editor_red_point;
            ImageView ivEditorRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (ivEditorRedPoint == null) {
                break missingId;
            }

            id = R.id.iv_member_desc;
            ImageView ivMemberDesc = ViewBindings.findChildViewById(rootView, id);
            if (ivMemberDesc == null) {
                break missingId;
            }

            id = R.id.iv_music_icon;
            AppCompatImageView ivMusicIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicIcon == null) {
                break missingId;
            }

            id = R.id.iv_writer;
            AppCompatImageView ivWriter = ViewBindings.findChildViewById(rootView, id);
            if (ivWriter == null) {
                break missingId;
            }

            // The custom layout is matched by its own id only; its inner children are not searched
            // or checked here.
            id = R.id.level_layout;
            ScrollUserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
            if (levelLayout == null) {
                break missingId;
            }

            id = R.id.member_desc_group;
            Group memberDescGroup = ViewBindings.findChildViewById(rootView, id);
            if (memberDescGroup == null) {
                break missingId;
            }

            id = R.id.praised_group;
            Group praisedGroup = ViewBindings.findChildViewById(rootView, id);
            if (praisedGroup == null) {
                break missingId;
            }

            id = R.id.tv_card_down;
            TextView tvCardDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCardDown == null) {
                break missingId;
            }

            id = R.id.tv_click_login;
            TextView tvClickLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvClickLogin == null) {
                break missingId;
            }

            id = R.id.tv_fans;
            TextView tvFans = ViewBindings.findChildViewById(rootView, id);
            if (tvFans == null) {
                break missingId;
            }

            id = R.id.tv_fans_num;
            TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFansNum == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tv_follows_num;
            TextView tvFollowsNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowsNum == null) {
                break missingId;
            }

            id = R.id.tv_introduction;
            AppCompatTextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduction == null) {
                break missingId;
            }

            id = R.id.tv_ip_location;
            AppCompatTextView tvIpLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvIpLocation == null) {
                break missingId;
            }

            id = R.id.tv_member_desc;
            TextView tvMemberDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberDesc == null) {
                break missingId;
            }

            id = R.id.tv_music_info;
            AppCompatTextView tvMusicInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicInfo == null) {
                break missingId;
            }

            id = R.id.tv_name_drama_master;
            AppCompatTextView tvNameDramaMaster = ViewBindings.findChildViewById(rootView, id);
            if (tvNameDramaMaster == null) {
                break missingId;
            }

            id = R.id.tv_name_writer;
            AppCompatTextView tvNameWriter = ViewBindings.findChildViewById(rootView, id);
            if (tvNameWriter == null) {
                break missingId;
            }

            id = R.id.tv_praised;
            TextView tvPraised = ViewBindings.findChildViewById(rootView, id);
            if (tvPraised == null) {
                break missingId;
            }

            id = R.id.tv_praised_num;
            TextView tvPraisedNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPraisedNum == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Reached only when all 46 lookups returned non-null values; arguments go in the same
            // order the constructor declares them.
            return new PersonInfoCardBinding(rootView, avatarView, barrierDrama,
                    barrierFollowFansPraised, barrierHeader, barrierMember, barrierMusic,
                    barrierUserInfo, barrierWriter, bgCard, btnFollow, clFans, clFollows,
                    clPraised, divFans, divPraised, editorTv, groupDramaMaster, groupWriter,
                    guideCardEnd, guideCardStart, headBgView, ivArrowInfoFold, ivCardDownRedPoint,
                    ivDramaMaster, ivEditorRedPoint, ivMemberDesc, ivMusicIcon, ivWriter,
                    levelLayout, memberDescGroup, praisedGroup, tvCardDown, tvClickLogin, tvFans,
                    tvFansNum, tvFollow, tvFollowsNum, tvIntroduction, tvIpLocation, tvMemberDesc,
                    tvMusicInfo, tvNameDramaMaster, tvNameWriter, tvPraised, tvPraisedNum,
                    tvUserName);
        }
        // getResourceName turns the numeric id into package:type/entry form, so a missing
        // tv_praised is reported with a name ending in id/tv_praised rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that want to recover must catch this around bind or inflate; by the time it is
        // thrown, inflate has already added the card's views to parent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

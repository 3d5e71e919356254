/*
 * Binds the VIP privilege header layout into a container supplied by the caller. inflateInto
 * inflates the layout directly into parent and then binds against parent, so the binding's root is
 * that container, not a view created from this layout. bind resolves 24 required child views by id
 * in one fixed sequence, each lookup nested under the previous success, and throws naming the
 * first id it cannot find. Java field names often differ from the XML ids, and the lookups in bind
 * show which id feeds each field. Every field is final and set once in the private constructor, so
 * the binding reflects the hierarchy as it was at bind time.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;
import com.solrino.person.noble.view.PersonNobleBannerView;
import com.solrino.person.recharge.ConfigurablePayChannelView;
import com.solrino.person.recharge.PayChannelMoreView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.avatar.KVipImageView;

/**
 * {@link ViewBinding} wrapper for {@link R.layout#person_layout_vip_privilege_header_view}.
 * <p>
 * Convention: XML binding ID is {@code snake_case}. This class exposes fields using {@code camelCase}.
 */
public final class VipPrivilegeHeaderBinding implements ViewBinding {
    /**
     * Holds whatever view bind received, without any cast, so any View type is accepted. After
     * inflateInto, this is the parent container rather than the layout's top element.
     */
    @NonNull
    private final View root;

    /**
     * Resolved from R.id.bg_drop_down. It is declared as a plain View, so any widget class placed
     * at that id binds without a type error.
     */
    @NonNull
    public final View bgDropDown;

    /**
     * Resolved from R.id.iv_avatar. The view at that id must be an AvatarImageView, or assigning
     * the generic lookup result throws ClassCastException.
     */
    @NonNull
    public final AvatarImageView avatar;

    /**
     * Resolved from R.id.iv_drop_down and checked third in bind. The element there must be an
     * AppCompatImageView or a subclass.
     */
    @NonNull
    public final AppCompatImageView dropDownIcon;

    /**
     * Resolved from R.id.iv_k_logo. The element there must be a KVipImageView.
     */
    @NonNull
    public final KVipImageView kLogo;

    /**
     * Resolved from R.id.iv_member_bottom_bg. It is looked up before memberTopBg, so when both ids
     * are absent the error names this one.
     */
    @NonNull
    public final ShapeableImageView memberBottomBg;

    /**
     * Resolved from R.id.iv_member_top_bg. It shares the ShapeableImageView type with
     * memberBottomBg, so only the id tells the two apart.
     */
    @NonNull
    public final ShapeableImageView memberTopBg;

    /**
     * Resolved from R.id.iv_vip_check. It is typed as a plain ImageView, so any ImageView subclass
     * in the XML also binds.
     */
    @NonNull
    public final ImageView vipCheck;

    /**
     * Resolved from R.id.ll_agreement. The element there must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout agreementLayout;

    /**
     * Resolved from R.id.ll_drop_down. It is a LinearLayout, the same type as agreementLayout, and
     * is looked up right after it.
     */
    @NonNull
    public final LinearLayout dropDownLayout;

    /**
     * Resolved from R.id.member_banner_view. The XML element must be a PersonNobleBannerView.
     */
    @NonNull
    public final PersonNobleBannerView memberBannerView;

    /**
     * Resolved from R.id.member_container. It is a ConstraintLayout nested inside the bound
     * hierarchy and is a different object from root.
     */
    @NonNull
    public final ConstraintLayout memberContainer;

    /**
     * Resolved from R.id.non_member_layout, even though the type is a ConstraintLayout Group. A
     * Group is a helper view whose visibility changes are applied to the views it references.
     */
    @NonNull
    public final Group nonMemberGroup;

    /**
     * Resolved from R.id.open_member_agreement. The element there must be an AppCompatTextView or
     * a subclass.
     */
    @NonNull
    public final AppCompatTextView openMemberAgreement;

    /**
     * Resolved from R.id.pay_channel. The element there must be a ConfigurablePayChannelView.
     */
    @NonNull
    public final ConfigurablePayChannelView payChannel;

    /**
     * Resolved from R.id.pay_channel_more_view. It is looked up immediately after payChannel.
     */
    @NonNull
    public final PayChannelMoreView payChannelMoreView;

    /**
     * Resolved from R.id.recycler_member_privilege. When tracing this field in XML, search by that
     * id, since the field name does not follow it.
     */
    @NonNull
    public final RecyclerView privilegeList;

    /**
     * Resolved from R.id.rv_member_goods_list. It is the second RecyclerView, so only the id
     * separates it from privilegeList.
     */
    @NonNull
    public final RecyclerView goodsList;

    /**
     * Resolved from R.id.tv_drop_down. It is the first of seven AppCompatTextView lookups that run
     * consecutively at the end of bind.
     */
    @NonNull
    public final AppCompatTextView dropDownText;

    /**
     * Resolved from R.id.tv_expiration. The element there must be an AppCompatTextView or a
     * subclass.
     */
    @NonNull
    public final AppCompatTextView expirationText;

    /**
     * Resolved from R.id.tv_get_bean. The element there must be an AppCompatTextView or a
     * subclass.
     */
    @NonNull
    public final AppCompatTextView getBeanText;

    /**
     * Resolved from R.id.tv_goods_des. The element there must be an AppCompatTextView or a
     * subclass.
     */
    @NonNull
    public final AppCompatTextView goodsDesText;

    /**
     * Resolved from R.id.tv_member. Its lookup comes before memberButtonText and
     * memberPrivilegeText.
     */
    @NonNull
    public final AppCompatTextView memberText;

    /**
     * Resolved from R.id.tv_member_button. Despite the field name, it is bound as an
     * AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView memberButtonText;

    /**
     * Resolved from R.id.tv_member_privilege. This is the last lookup in bind, so it is only
     * checked once all 23 earlier views were found.
     */
    @NonNull
    public final AppCompatTextView memberPrivilegeText;

    /**
     * Takes the root followed by the 24 child views in the same order bind finds them. The
     * arguments are positional and several share a type (two ShapeableImageView, two LinearLayout,
     * two RecyclerView, eight AppCompatTextView), so swapping two of the same type still compiles.
     */
    private VipPrivilegeHeaderBinding(
            @NonNull View root,
            @NonNull View bgDropDown,
            @NonNull AvatarImageView avatar,
            @NonNull AppCompatImageView dropDownIcon,
            @NonNull KVipImageView kLogo,
            @NonNull ShapeableImageView memberBottomBg,
            @NonNull ShapeableImageView memberTopBg,
            @NonNull ImageView vipCheck,
            @NonNull LinearLayout agreementLayout,
            @NonNull LinearLayout dropDownLayout,
            @NonNull PersonNobleBannerView memberBannerView,
            @NonNull ConstraintLayout memberContainer,
            @NonNull Group nonMemberGroup,
            @NonNull AppCompatTextView openMemberAgreement,
            @NonNull ConfigurablePayChannelView payChannel,
            @NonNull PayChannelMoreView payChannelMoreView,
            @NonNull RecyclerView privilegeList,
            @NonNull RecyclerView goodsList,
            @NonNull AppCompatTextView dropDownText,
            @NonNull AppCompatTextView expirationText,
            @NonNull AppCompatTextView getBeanText,
            @NonNull AppCompatTextView goodsDesText,
            @NonNull AppCompatTextView memberText,
            @NonNull AppCompatTextView memberButtonText,
            @NonNull AppCompatTextView memberPrivilegeText
    ) {
        this.root = root;
        this.bgDropDown = bgDropDown;
        this.avatar = avatar;
        this.dropDownIcon = dropDownIcon;
        this.kLogo = kLogo;
        this.memberBottomBg = memberBottomBg;
        this.memberTopBg = memberTopBg;
        this.vipCheck = vipCheck;
        this.agreementLayout = agreementLayout;
        this.dropDownLayout = dropDownLayout;
        this.memberBannerView = memberBannerView;
        this.memberContainer = memberContainer;
        this.nonMemberGroup = nonMemberGroup;
        this.openMemberAgreement = openMemberAgreement;
        this.payChannel = payChannel;
        this.payChannelMoreView = payChannelMoreView;
        this.privilegeList = privilegeList;
        this.goodsList = goodsList;
        this.dropDownText = dropDownText;
        this.expirationText = expirationText;
        this.getBeanText = getBeanText;
        this.goodsDesText = goodsDesText;
        this.memberText = memberText;
        this.memberButtonText = memberButtonText;
        this.memberPrivilegeText = memberPrivilegeText;
    }

    /**
     * Returns the view given to bind. After inflateInto, that is the caller's parent, so detaching
     * getRoot from its own parent removes the whole container, not only this header.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static VipPrivilegeHeaderBinding bind(@NonNull View rootView) {
        // id is set just before each lookup and keeps its value through every failed branch. When
        // a check fails, control falls out of the whole nest to the throw below, with id naming
        // the first view not found; later views are never searched.
        int id = R.id.bg_drop_down;
        View bgDropDown = ViewBindings.findChildViewById(rootView, id);
        if (bgDropDown != null) {
            id = R.id.iv_avatar;
            AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = R.id.iv_drop_down;
                AppCompatImageView dropDownIcon = ViewBindings.findChildViewById(rootView, id);
                if (dropDownIcon != null) {
                    id = R.id.iv_k_logo;
                    KVipImageView kLogo = ViewBindings.findChildViewById(rootView, id);
                    if (kLogo != null) {
                        id = R.id.iv_member_bottom_bg;
                        ShapeableImageView memberBottomBg = ViewBindings.findChildViewById(rootView, id);
                        if (memberBottomBg != null) {
                            id = R.id.iv_member_top_bg;
                            ShapeableImageView memberTopBg = ViewBindings.findChildViewById(rootView, id);
                            if (memberTopBg != null) {
                                id = R.id.iv_vip_check;
                                ImageView vipCheck = ViewBindings.findChildViewById(rootView, id);
                                if (vipCheck != null) {
                                    id = R.id.ll_agreement;
                                    LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (agreementLayout != null) {
                                        id = R.id.ll_drop_down;
                                        LinearLayout dropDownLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (dropDownLayout != null) {
                                            id = R.id.member_banner_view;
                                            PersonNobleBannerView memberBannerView = ViewBindings.findChildViewById(rootView, id);
                                            if (memberBannerView != null) {
                                                id = R.id.member_container;
                                                ConstraintLayout memberContainer = ViewBindings.findChildViewById(rootView, id);
                                                if (memberContainer != null) {
                                                    id = R.id.non_member_layout;
                                                    // The view at non_member_layout must be a Group. A
                                                    // different view class there fails with
                                                    // ClassCastException rather than the missing-view
                                                    // exception.
                                                    Group nonMemberGroup = ViewBindings.findChildViewById(rootView, id);
                                                    if (nonMemberGroup != null) {
                                                        id = R.id.open_member_agreement;
                                                        AppCompatTextView openMemberAgreement = ViewBindings.findChildViewById(rootView, id);
                                                        if (openMemberAgreement != null) {
                                                            id = R.id.pay_channel;
                                                            ConfigurablePayChannelView payChannel = ViewBindings.findChildViewById(rootView, id);
                                                            if (payChannel != null) {
                                                                id = R.id.pay_channel_more_view;
                                                                PayChannelMoreView payChannelMoreView = ViewBindings.findChildViewById(rootView, id);
                                                                if (payChannelMoreView != null) {
                                                                    id = R.id.recycler_member_privilege;
                                                                    RecyclerView privilegeList = ViewBindings.findChildViewById(rootView, id);
                                                                    if (privilegeList != null) {
                                                                        id = R.id.rv_member_goods_list;
                                                                        RecyclerView goodsList = ViewBindings.findChildViewById(rootView, id);
                                                                        if (goodsList != null) {
                                                                            id = R.id.tv_drop_down;
                                                                            AppCompatTextView dropDownText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (dropDownText != null) {
                                                                                id = R.id.tv_expiration;
                                                                                AppCompatTextView expirationText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (expirationText != null) {
                                                                                    id = R.id.tv_get_bean;
                                                                                    AppCompatTextView getBeanText = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (getBeanText != null) {
                                                                                        id = R.id.tv_goods_des;
                                                                                        AppCompatTextView goodsDesText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (goodsDesText != null) {
                                                                                            id = R.id.tv_member;
                                                                                            AppCompatTextView memberText = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (memberText != null) {
                                                                                                id = R.id.tv_member_button;
                                                                                                AppCompatTextView memberButtonText = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (memberButtonText != null) {
                                                                                                    id = R.id.tv_member_privilege;
                                                                                                    AppCompatTextView memberPrivilegeText = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (memberPrivilegeText != null) {
                                                                                                        // rootView is passed without a cast, so bind accepts
                                                                                                        // any ViewGroup that contains these ids, including
                                                                                                        // one holding other children too. A root that is not
                                                                                                        // a ViewGroup has no children to search and fails at
                                                                                                        // bg_drop_down.
                                                                                                        return new VipPrivilegeHeaderBinding(
                                                                                                                rootView,
                                                                                                                bgDropDown,
                                                                                                                avatar,
                                                                                                                dropDownIcon,
                                                                                                                kLogo,
                                                                                                                memberBottomBg,
                                                                                                                memberTopBg,
                                                                                                                vipCheck,
                                                                                                                agreementLayout,
                                                                                                                dropDownLayout,
                                                                                                                memberBannerView,
                                                                                                                memberContainer,
                                                                                                                nonMemberGroup,
                                                                                                                openMemberAgreement,
                                                                                                                payChannel,
                                                                                                                payChannelMoreView,
                                                                                                                privilegeList,
                                                                                                                goodsList,
                                                                                                                dropDownText,
                                                                                                                expirationText,
                                                                                                                getBeanText,
                                                                                                                goodsDesText,
                                                                                                                memberText,
                                                                                                                memberButtonText,
                                                                                                                memberPrivilegeText
                                                                                                        );
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if every view through tv_goods_des is found but tv_member is absent, id equals
        // R.id.tv_member here and the message ends with that entry's name. An absent
        // tv_member_privilege stays unreported until tv_member exists.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resName);
    }

    @NonNull
    public static VipPrivilegeHeaderBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Turns a null parent into a NullPointerException that names parent, before any inflation
        // happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent attaches the inflated views to parent
        // and returns parent, so no reference to the layout's own top view is kept. bind then
        // searches all of parent's descendants.
        inflater.inflate(R.layout.person_layout_vip_privilege_header_view, parent);
        // The search spans the whole parent, so a view with one of these ids elsewhere under
        // parent may be found before the new copy. This includes copies left by an earlier
        // inflateInto into the same parent.
        return bind(parent);
    }
}

/*
 * Builds the membership purchase screen: a header from the cached login data, a four-column
 * privilege grid, a three-column goods grid, a reminder list and an agreement checkbox that gates
 * the open button. createContentView binds views, wires listeners, fills the header and asks the
 * presenter for config, which comes back through onConfigUpdate into the three adapters. Clicking
 * open sends the selected goods, the chosen pay channel and the novel and chapter ids to
 * presenter.pay. After a successful payment, a user-info query carries a MemberPayStateEvent, and
 * onEventMainThread then refreshes the VIP text and icon.
 */
package com.belvazo.novels.payment.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.login.BaseLoginActivity;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;

import com.solrino.live.network.entity.data.DataLogin;
import com.belvazo.novels.R;
import com.solrino.read.homepage.recommend.view.GridSpacingItemDecoration;
import com.solrino.person.recharge.PayChannelView;
import com.belvazo.novels.payment.IPaymentUI;
import com.belvazo.novels.payment.PaymentListAdapter;
import com.belvazo.novels.payment.PaymentPresenter;
import com.belvazo.novels.payment.network.PaymentApi;
import com.belvazo.novels.payment.network.data.DataReminder;
import com.belvazo.novels.payment.network.data.DataMemberConfigList;
import com.belvazo.novels.webview.CHWebViewActivity;
import com.belvazo.novels.webview.ApiUrls;
import com.solrino.base.baseclass.BaseView;
import click.NoDoubleClickListener;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.login.auth.AuthUtil;
import model.MemberPayStateEvent;
import com.solrino.read.view.CHAvatarImageView;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.user.DataPrivilegeInfo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Serves as both the MVP view, since createViewCallback returns this, and the IPaymentUI that the
 * presenter calls back with config and payment results.
 */
public final class MemberFragment extends BaseMVPFragment<PaymentPresenter<DataMemberConfigList>> implements IPaymentUI<DataMemberConfigList> {
   /**
    * Column count for the privilege grid, also handed to its GridSpacingItemDecoration so spacing
    * follows the same column count.
    */
   public static final int equitySpanCount = 4;
   /**
    * Column count for the goods grid, used for both its layout manager and its spacing decoration.
    */
   public static final int goodsSpanCount = 3;
   @NotNull
   public static final MemberFragment.Companion Companion = new MemberFragment.Companion(null);
   @Nullable
   private PayChannelView payChannelView;
   @Nullable
   private RecyclerView rvRemind;
   @Nullable
   private PaymentListAdapter<DataReminder> remindAdapter;
   @Nullable
   private LinearLayoutCompat llMemberAgreement;
   @Nullable
   private AppCompatTextView tvMemberAgreement;
   @Nullable
   private AppCompatCheckBox cbMemberAgreement;
   @Nullable
   private AppCompatTextView tvOpenMember;
   @Nullable
   private AppCompatTextView tvOpenRecord;
   @Nullable
   private CHAvatarImageView ivHeader;
   @Nullable
   private AppCompatTextView tvNickName;
   @Nullable
   private AppCompatTextView tvMemberDesc;
   @Nullable
   private AppCompatTextView tvClickLogin;
   @Nullable
   private RecyclerView rvMemberEquityList;
   @Nullable
   private PaymentListAdapter<DataPrivilegeInfo> memberEquityAdapter;
   @Nullable
   private RecyclerView rvMemberGoodsList;
   @Nullable
   private PaymentListAdapter<DataGoods> memberGoodsAdapter;
   /**
    * Defaults to 0L and is sent unchanged to pay unless setChapterId is called first.
    */
   @Nullable
   private Long chapterId = 0L;
   /**
    * Initialized from chapterId's value at construction, so it also starts at 0L; the two fields
    * are independent afterwards.
    */
   @Nullable
   private Long novelId = chapterId;
   /**
    * One listener serves five views and dispatches on view id; a null view gives a null id,
    * matches no branch and does nothing.
    */
   @NotNull
   private final NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(@Nullable View v) {
         Integer viewId;
         if (v == null) {
            viewId = null;
         } else {
            viewId = v.getId();
         }

         if (viewId != null && viewId == R.id.tv_open_record) {
            // The uid is turned into text with String.valueOf before building the record page URL.
            CHWebViewActivity.Companion.start(MemberFragment.this.getActivity(), ApiUrls.INSTANCE.getVipRecordUrl(String.valueOf(LoginInfoManager.getInstance().getUid())));
         } else if (viewId != null && viewId == R.id.tv_click_login) {
            BaseLoginActivity.launchLoginPage(MemberFragment.this.getActivity(), true);
         } else if (viewId != null && viewId == R.id.ll_member_agreement) {
            AppCompatCheckBox checkBox = cbMemberAgreement;
            Boolean checked;
            if (checkBox != null) {
               checked = checkBox.isChecked();
            } else {
               checked = null;
            }

            // A missing checkbox yields a null state, which falls into the else branch and enables
            // the button even though there is no box to check.
            if (Boolean.TRUE.equals(checked)) {
               checkBox = cbMemberAgreement;
               if (checkBox != null) {
                  // setChecked also fires onAgreementCheckedChanged when the state changes, so the
                  // button gets the same enabled and alpha pair twice; the explicit updates here
                  // still apply when cbMemberAgreement is null.
                  checkBox.setChecked(false);
               }

               AppCompatTextView openMember = tvOpenMember;
               if (openMember != null) {
                  openMember.setEnabled(false);
               }

               openMember = tvOpenMember;
               if (openMember != null) {
                  openMember.setAlpha(0.5F);
               }
            } else {
               checkBox = cbMemberAgreement;
               if (checkBox != null) {
                  checkBox.setChecked(true);
               }

               AppCompatTextView openMember = tvOpenMember;
               if (openMember != null) {
                  openMember.setEnabled(true);
               }

               openMember = tvOpenMember;
               if (openMember != null) {
                  openMember.setAlpha(1.0F);
               }
            }
         } else if (viewId != null && viewId == R.id.tv_member_agreement) {
            CHWebViewActivity.Companion.start(MemberFragment.this.getActivity(), ApiUrls.INSTANCE.getProtocolUrl5());
         } else if (viewId != null && viewId == R.id.tv_open_member) {
            // A false result from AuthUtil.showBindPhoneDialog ends the click here and pay is
            // never called.
            if (!AuthUtil.showBindPhoneDialog(MemberFragment.this.getActivity(), MemberFragment.this.getTrackingPageName(), null)) {
               return;
            }

            PaymentPresenter<DataMemberConfigList> presenter = MemberFragment.this.getPresenter();
            // With no presenter the click is dropped silently.
            if (presenter != null) {
               PaymentListAdapter<DataGoods> goodsAdapter = memberGoodsAdapter;
               DataGoods goods;
               // Without a goods adapter, pay receives null goods.
               if (goodsAdapter == null) {
                  goods = null;
               } else {
                  goods = goodsAdapter.getSelectedItem();
               }

               // Membership is always bought one unit at a time from this screen (orderType 33, as
               // the member pay page orders it).
               PayChannelView channelView = payChannelView;
               Integer payChannel = null;
               if (channelView != null) {
                  payChannel = channelView.getChoosePayChannel();
               }

               // The ids are read at click time, so values set through the setters after the view
               // was built are still used.
               presenter.pay(goods, 33, payChannel, MemberFragment.this.getNovelId(), MemberFragment.this.getChapterId());
            }
         }
      }
   };

   /**
    * The order matters: initView fills the fields that addListener reads, and initData's
    * requestConfig result lands in the adapters that initView created. With a null inflater, every
    * field stays null, the listener and header steps skip all views, and requestConfig still runs.
    */
   @Override
   @NotNull
   protected View createContentView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View view;
      if (inflater == null) {
         view = null;
      } else {
         view = inflater.inflate(R.layout.fragment_member, container, false);
      }

      this.initView(view);
      this.addListener();
      this.initData();
      // Returns a blank View rather than null, so the method always returns a view.
      if (view == null) {
         view = new View(this.getContext());
      }

      return view;
   }

   /**
    * Each lookup is guarded for a null root; an id missing from the layout leaves its field null,
    * and every later use checks for that.
    */
   private final void initView(View view) {
      this.tvOpenRecord = view == null ? null : (AppCompatTextView) view.findViewById(R.id.tv_open_record);
      this.ivHeader = view == null ? null : (CHAvatarImageView) view.findViewById(R.id.iv_header);
      this.tvNickName = view == null ? null : (AppCompatTextView) view.findViewById(R.id.tv_nickname);
      this.tvMemberDesc = view == null ? null : (AppCompatTextView) view.findViewById(R.id.tv_member_desc);
      this.tvClickLogin = view == null ? null : (AppCompatTextView) view.findViewById(R.id.tv_click_login);
      this.rvMemberEquityList = view == null ? null : (RecyclerView) view.findViewById(R.id.rv_member_equity);
      this.rvMemberGoodsList = view == null ? null : (RecyclerView) view.findViewById(R.id.rv_member_goods);
      this.payChannelView = view == null ? null : (PayChannelView) view.findViewById(R.id.pay_channel_view);
      this.rvRemind = view == null ? null : (RecyclerView) view.findViewById(R.id.rv_member_remind);
      this.llMemberAgreement = view == null ? null : (LinearLayoutCompat) view.findViewById(R.id.ll_member_agreement);
      this.tvMemberAgreement = view == null ? null : (AppCompatTextView) view.findViewById(R.id.tv_member_agreement);
      this.cbMemberAgreement = view == null ? null : (AppCompatCheckBox) view.findViewById(R.id.cb_member_agreement);
      this.tvOpenMember = view == null ? null : (AppCompatTextView) view.findViewById(R.id.tv_open_member);

      RecyclerView recyclerView = this.rvMemberEquityList;
      if (recyclerView != null) {
         recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), equitySpanCount));
      }

      recyclerView = this.rvMemberEquityList;
      if (recyclerView != null) {
         // Both spacing values are 12dp converted to pixels for the current context, so a device
         // with density 3 gets 36px gaps.
         recyclerView.addItemDecoration(new GridSpacingItemDecoration(equitySpanCount, DensityUtils.dip2px(this.getContext(), 12.0F), DensityUtils.dip2px(this.getContext(), 12.0F), false));
      }

      // Adapters are created even if the list view is missing, so onConfigUpdate can still
      // hand them data.
      PaymentListAdapter<DataPrivilegeInfo> equityAdapter = PaymentListAdapter.equity();
      this.memberEquityAdapter = equityAdapter;
      recyclerView = this.rvMemberEquityList;
      if (recyclerView != null) {
         recyclerView.setAdapter(equityAdapter);
      }

      recyclerView = this.rvMemberGoodsList;
      if (recyclerView != null) {
         recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), goodsSpanCount));
      }

      recyclerView = this.rvMemberGoodsList;
      if (recyclerView != null) {
         recyclerView.addItemDecoration(new GridSpacingItemDecoration(goodsSpanCount, DensityUtils.dip2px(this.getContext(), 12.0F), DensityUtils.dip2px(this.getContext(), 12.0F), false));
      }

      // Goods adapter is created the same way as the equity adapter, so onConfigUpdate always has
      // a target even when the grid is absent.
      PaymentListAdapter<DataGoods> goodsAdapter = PaymentListAdapter.goods(false);
      this.memberGoodsAdapter = goodsAdapter;
      recyclerView = this.rvMemberGoodsList;
      if (recyclerView != null) {
         recyclerView.setAdapter(goodsAdapter);
      }

      RecyclerView remindList = this.rvRemind;
      if (remindList != null) {
         remindList.setLayoutManager(new LinearLayoutManager(this.getContext()));
      }

      PaymentListAdapter<DataReminder> remind = PaymentListAdapter.reminders();
      this.remindAdapter = remind;
      remindList = this.rvRemind;
      if (remindList != null) {
         remindList.setAdapter(remind);
      }

      // The open button stays disabled until the agreement is checked.
      AppCompatTextView openMember = this.tvOpenMember;
      if (openMember != null) {
         openMember.setEnabled(false);
      }

      openMember = this.tvOpenMember;
      if (openMember != null) {
         openMember.setAlpha(0.5F);
      }

   }

   /**
    * Requires initView to have run; views still null at this point get no listener and stay inert
    * for the fragment's life.
    */
   private final void addListener() {
      AppCompatTextView textView = this.tvOpenRecord;
      if (textView != null) {
         textView.setOnClickListener(this.noDoubleClickListener);
      }

      textView = this.tvClickLogin;
      if (textView != null) {
         textView.setOnClickListener(this.noDoubleClickListener);
      }

      LinearLayoutCompat agreementLayout = this.llMemberAgreement;
      if (agreementLayout != null) {
         agreementLayout.setOnClickListener(this.noDoubleClickListener);
      }

      AppCompatTextView agreementText = this.tvMemberAgreement;
      if (agreementText != null) {
         agreementText.setOnClickListener(this.noDoubleClickListener);
      }

      agreementText = this.tvOpenMember;
      if (agreementText != null) {
         agreementText.setOnClickListener(this.noDoubleClickListener);
      }

      AppCompatCheckBox checkBox = this.cbMemberAgreement;
      if (checkBox != null) {
         MemberFragment fragment = this;
         // The lambda captures the fragment and forwards to a static helper, which reads
         // tvOpenMember through that reference.
         checkBox.setOnCheckedChangeListener((button, isChecked) -> onAgreementCheckedChanged(fragment, button, isChecked));
      }

   }

   /**
    * Mirrors the checkbox into the open button: checked gives enabled at alpha 1.0, unchecked
    * gives disabled at alpha 0.5, the same pair used by initView and the row toggle.
    */
   private static final void onAgreementCheckedChanged(MemberFragment fragment, CompoundButton button, boolean isChecked) {
      AppCompatTextView openMember;
      if (isChecked) {
         openMember = fragment.tvOpenMember;
         if (openMember != null) {
            openMember.setEnabled(true);
         }

         openMember = fragment.tvOpenMember;
         if (openMember != null) {
            openMember.setAlpha(1.0F);
         }
      } else {
         openMember = fragment.tvOpenMember;
         if (openMember != null) {
            openMember.setEnabled(false);
         }

         openMember = fragment.tvOpenMember;
         if (openMember != null) {
            openMember.setAlpha(0.5F);
         }
      }

   }

   /**
    * Fills the header once from LoginInfoManager. A logged-in user sees nickname, description and
    * open button with the login prompt hidden; a visitor sees the visitor icon and only the login
    * prompt. Nothing here reruns after a later login.
    */
   private final void initData() {
      AppCompatTextView textView;
      if (LoginInfoManager.getInstance().isLogin()) {
         // info can still be null while logged in; each use below checks it, so a null info gives
         // null avatar and nickname text and the not-a-member description.
         DataLogin info = LoginInfoManager.getInstance().getDataLogin();
         CHAvatarImageView header = this.ivHeader;
         if (header != null) {
            String headImg;
            if (info == null) {
               headImg = null;
            } else {
               headImg = info.getHeadPortraitUrl();
            }

            header.setData(headImg);
         }

         textView = this.tvNickName;
         if (textView != null) {
            String nickname;
            if (info == null) {
               nickname = null;
            } else {
               nickname = info.getNickname();
            }

            textView.setText(nickname);
         }

         AppCompatTextView memberDesc = this.tvMemberDesc;
         if (memberDesc != null) {
            String desc;
            // Boolean.TRUE.equals treats a null info or a null isVipUser as not VIP; in the TRUE
            // branch, info is known to be non-null.
            if (Boolean.TRUE.equals(info == null ? null : info.isVipUser())) {
               desc = info.getVipInfo();
            } else {
               desc = this.getString(R.string.no_open_member);
            }

            memberDesc.setText(desc);
         }

         textView = this.tvNickName;
         if (textView != null) {
            textView.setVisibility(View.VISIBLE);
         }

         textView = this.tvMemberDesc;
         if (textView != null) {
            textView.setVisibility(View.VISIBLE);
         }

         textView = this.tvClickLogin;
         if (textView != null) {
            textView.setVisibility(View.GONE);
         }

         textView = this.tvOpenMember;
         if (textView != null) {
            textView.setVisibility(View.VISIBLE);
         }

         AppCompatTextView nickName = this.tvNickName;
         if (nickName != null) {
            int vipIcon;
            if (Boolean.TRUE.equals(info == null ? null : info.isVipUser())) {
               vipIcon = R.drawable.reader_icon_vip_rect_light;
            } else {
               vipIcon = R.drawable.reader_icon_vip_rect_gray;
            }

            // The third argument is the right-side drawable, so the VIP badge sits after the
            // nickname, lit for members and grey otherwise; zeros clear the other sides.
            nickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, vipIcon, 0);
         }
      } else {
         CHAvatarImageView header = this.ivHeader;
         if (header != null) {
            header.setImageResource(R.drawable.icon_visitor);
         }

         textView = this.tvNickName;
         if (textView != null) {
            textView.setVisibility(View.GONE);
         }

         textView = this.tvMemberDesc;
         if (textView != null) {
            textView.setVisibility(View.GONE);
         }

         textView = this.tvClickLogin;
         if (textView != null) {
            textView.setVisibility(View.VISIBLE);
         }

         textView = this.tvOpenMember;
         if (textView != null) {
            textView.setVisibility(View.GONE);
         }
      }

      // Config is requested whether or not the user is logged in, so the lists fill for visitors
      // too.
      PaymentPresenter<DataMemberConfigList> presenter = this.getPresenter();
      if (presenter != null) {
         presenter.requestConfig();
      }

   }

   /**
    * Only read when the open button is clicked, so it must be set before that click to reach pay.
    */
   public final void setNovelId(@Nullable Long novelId) {
      this.novelId = novelId;
   }

   /**
    * Same as setNovelId: the value is read at click time and may be null, which pay receives as
    * is.
    */
   public final void setChapterId(@Nullable Long chapterId) {
      this.chapterId = chapterId;
   }

   @Override
   public void onPaySuccess() {
      // The MemberPayStateEvent passed here is the type this fragment subscribes to below.
      // shouldRegisterEventBus returning true is what registers that subscription.
      LoginFactory.getInstance().getLoginUtil().queryUserInfo(this.getTrackingPageName(), new MemberPayStateEvent(true, 0));
   }

   /**
    * EventBus delivers this on the main thread because shouldRegisterEventBus registers the
    * fragment. The event's fields are never read; any non-null event re-reads LoginInfoManager and
    * refreshes only the VIP description and badge, not avatar, nickname or visibility.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEventMainThread(@Nullable MemberPayStateEvent event) {
      if (event != null) {
         DataLogin info = LoginInfoManager.getInstance().getDataLogin();
         AppCompatTextView textView = this.tvMemberDesc;
         if (textView != null) {
            String desc;
            // Same null-tolerant VIP test as initData, so a missing login record shows the
            // not-a-member string.
            if (Boolean.TRUE.equals(info == null ? null : info.isVipUser())) {
               desc = info.getVipInfo();
            } else {
               desc = this.getString(R.string.no_open_member);
            }

            textView.setText(desc);
         }

         textView = this.tvNickName;
         if (textView != null) {
            int vipIcon;
            if (Boolean.TRUE.equals(info == null ? null : info.isVipUser())) {
               vipIcon = R.drawable.reader_icon_vip_rect_light;
            } else {
               vipIcon = R.drawable.reader_icon_vip_rect_gray;
            }

            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, vipIcon, 0);
         }
      }

   }

   /**
    * Each adapter gets its own slice of the config: equity_list, vip_conf_list and reminder_list.
    * A null config passes null to all three setDataList calls instead of skipping them.
    */
   @Override
   public void onConfigUpdate(@Nullable DataMemberConfigList data) {
      BaseListAdapter adapter = this.memberEquityAdapter;
      if (adapter != null) {
         List equityList;
         if (data == null) {
            equityList = null;
         } else {
            equityList = data.getEquity_list();
         }

         adapter.setDataList(equityList);
      }

      adapter = this.memberGoodsAdapter;
      if (adapter != null) {
         List goodsList;
         if (data == null) {
            goodsList = null;
         } else {
            goodsList = data.getVip_conf_list();
         }

         adapter.setDataList(goodsList);
      }

      adapter = this.remindAdapter;
      if (adapter != null) {
         List reminderList;
         if (data == null) {
            reminderList = null;
         } else {
            reminderList = data.getReminder_list();
         }

         adapter.setDataList(reminderList);
      }

   }

   @Override
   @NotNull
   protected PaymentPresenter<DataMemberConfigList> createPresenter() {
      // The presenter is given PaymentApi::memberConfig, and its generic type ties the config
      // result to onConfigUpdate's DataMemberConfigList parameter.
      return new PaymentPresenter<>(PaymentApi::memberConfig);
   }

   @Nullable
   public final Long getNovelId() {
      return this.novelId;
   }

   @Nullable
   public final Long getChapterId() {
      return this.chapterId;
   }

   @Override
   protected boolean shouldRegisterEventBus() {
      // This must stay true, or onEventMainThread will not receive MemberPayStateEvent.
      return true;
   }

   @Override
   @NotNull
   protected BaseView createViewCallback() {
      // Returning this is what routes the presenter's callbacks, including onConfigUpdate and
      // onPaySuccess, to this fragment.
      return this;
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * The marker argument is ignored; the static Companion field is built by passing null here.
       */
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}

/*
 * Shows an hourly-rank popup built from a serialized pop message passed in the fragment arguments.
 * The popup shows the anchor's avatar and name, the rank period, the award and condition texts, a
 * rank badge, and an MVP section when the message carries a user. onViewCreated first finds the
 * views, then binds the message, then asks the live room's pet animation controller, reached
 * through the host context, to play the HOURLY_RANK animation over the content view; it plays
 * again each time that animation ends. On dismiss the controller is told to play and stop the
 * animation, and then an optional DismissListener is called. Taps dismiss the popup, open the
 * message link, or pass the MVP user to an EventReporter.
 */
package com.solrino.collect.rank.hourly;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.WindowCompat;

import app.util.EventReporter;
import res.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.mvp.DialogPresenter;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.gift.petanim.PetAnimationType;
import com.solrino.data.rank.DataHourlyRankPopMsgBean;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.live.AnimationTarget;
import com.solrino.sharedbox.live.LiveRoomController;
import com.solrino.sharedbox.live.LiveRoomControllerProvider;
import com.solrino.sharedbox.live.PetAnimationController;
import com.solrino.sharedbox.live.PetAnimationHelper;
import com.solrino.sharedbox.utils.DensityUtils;

import java.util.List;

/**
 * Also acts as its own BaseView (createViewCallback) and as the AnimationTarget that the pet
 * animation controller calls back.
 */
public class HourlyRankDialogFragment extends BaseMVPDialogFragment<DialogPresenter>
		implements View.OnClickListener,
		AnimationTarget {

	public static final String FRAGMENT_TAG = "hourly_rank_fragment_tag";

	public static final String ANALYTICS_PAGE_NAME = "Android_HourlyRankDialogFragment";

	public static final String GUIDE_FRAGMENT_TAG = "GuideReceiveGiftFragment";

	/**
	 * Bundle key that newInstance writes and initData reads, so both must use the same constant.
	 */
	private static final String KEY_DATA_POP_MSG = "DATA_POP_MSG";

	private ImageView ivBackground;
	private ShapeableImageView avatarView;
	private TextView nameView;
	private ImageView rankIcon;
	private TextView rankTimeView;
	private TextView conditionView;
	private TextView awardView;
	private AvatarImageView mvpAvatar;
	private TextView mvpNameView;
	private Group mvpGroup;
	/**
	 * Stays null unless setMvpClickListener is called; while it is null, taps on the MVP avatar do
	 * nothing and the dialog stays open.
	 */
	private EventReporter mvpClickListener;

	/**
	 * Null when the arguments are missing or lack the key; every bind method and click branch
	 * checks for that before use.
	 */
	private DataHourlyRankPopMsgBean popMsg;

	private DismissListener dismissListener;

	/**
	 * Returns null when the host context does not implement LiveRoomControllerProvider or has no
	 * controller yet; every caller then skips the animation work.
	 */
	private PetAnimationController getPetAnimationController() {
		Context context = this.getContext();
		if (context instanceof LiveRoomControllerProvider) {
			LiveRoomController controller = ((LiveRoomControllerProvider) context).getLiveRoomController();
			if (controller != null) {
				return controller.getPetAnimationController();
			}
		}
		return null;
	}

	/**
	 * The bind methods dereference the view fields, so this must run after initViews.
	 */
	private void initData() {
		Bundle args = this.getArguments();
		if (args != null) {
			this.popMsg = (DataHourlyRankPopMsgBean) args.getSerializable(KEY_DATA_POP_MSG);
		}
		this.bindMvpInfo();
		this.bindAnchorInfo();
		this.bindRankInfo();
	}

	/**
	 * Five views get this fragment as click listener, but onClick has no branch for the background
	 * image id, so a tap on that image is consumed and does nothing else.
	 */
	private void initViews() {
		View viewBg = this.contentView.findViewById(R.id.view_bg);
		ivBackground = (ImageView) this.contentView.findViewById(R.id.iv_background);
		avatarView = (ShapeableImageView) this.contentView.findViewById(R.id.iv_avatar);
		nameView = (TextView) this.contentView.findViewById(R.id.tv_name);
		rankIcon = (ImageView) this.contentView.findViewById(R.id.iv_rank);
		rankTimeView = (TextView) this.contentView.findViewById(R.id.tv_rank_time);
		conditionView = (TextView) this.contentView.findViewById(R.id.tv_condition);
		awardView = (TextView) this.contentView.findViewById(R.id.tv_award);
		mvpAvatar = this.contentView.findViewById(R.id.aiv_mvp);
		mvpNameView = this.contentView.findViewById(R.id.tv_mvp_name);
		View mvpAnchorClose= (ImageView) this.contentView.findViewById(R.id.library_card_close);
		mvpGroup = this.contentView.findViewById(R.id.group_mvp);

		this.ivBackground.setOnClickListener(this);
		viewBg.setOnClickListener(this);
		mvpAnchorClose.setOnClickListener(this);
		this.conditionView.setOnClickListener(this);
		this.mvpAvatar.setOnClickListener(this);
	}

	/**
	 * The bean goes into the arguments bundle with putSerializable, so it must be Serializable and
	 * is restored from the arguments when the fragment is recreated.
	 */
	public static HourlyRankDialogFragment newInstance(DataHourlyRankPopMsgBean dataHourlyRankPopMsgBean) {
		Bundle args = new Bundle();
		args.putSerializable(KEY_DATA_POP_MSG, dataHourlyRankPopMsgBean);

		HourlyRankDialogFragment fragment = new HourlyRankDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Returns silently when the content view is not a ViewGroup or no controller is reachable.
	 * Only the first call, from onViewCreated, passes true and registers this fragment with the
	 * controller; the repeat calls from onAnimationEnd pass false and only show the animation
	 * again.
	 */
	private void showRankAnimation(boolean fromPendingAnima) {
		ViewGroup parent = (contentView != null && contentView instanceof ViewGroup) ? (ViewGroup) contentView : null;
		if (null == parent) {
			return;
		}

		PetAnimationController controller = getPetAnimationController();
		if (controller == null) {
			return;
		}
		if (fromPendingAnima) {
			controller.bindAnimation(16, this);
		}

		controller.showAnimation(PetAnimationType.HOURLY_RANK, parent);
	}

	/**
	 * The avatar loads at size 74 with the default avatar drawable as placeholder, and the name is
	 * set only when the message has anchor info.
	 */
	private void bindAnchorInfo() {
		if (this.popMsg != null && this.popMsg.getAnchorInfo() != null) {
			DataLogin anchorInfo = this.popMsg.getAnchorInfo();
			ImageLoader2.getInstance().display(this.avatarView, anchorInfo.getHeadPortraitUrl(),
					ImageOptions.builder().size(74)
							.placeholder(R.drawable.pic_me_avatar));
			this.nameView.setText(anchorInfo.getNickname());
		}
	}

	/**
	 * Only rankings 1, 2 and 3 get a badge, for example ranking 2 gets the "two" drawable; any
	 * other value leaves the icon as the layout defines it.
	 */
	private void bindRankInfo() {
		if (this.popMsg == null) {
			return;
		}
		this.rankTimeView.setText(this.popMsg.getTimePeriod());
		this.awardView.setText(this.popMsg.getAward());
		this.conditionView.setText(this.popMsg.getMessage());
		switch (this.popMsg.getRanking()) {
			case 1:
				this.rankIcon.setBackgroundResource(R.drawable.live_icon_list_remind_one);
				break;
			case 2:
				this.rankIcon.setBackgroundResource(R.drawable.live_icon_list_remind_two);
				break;
			case 3:
				this.rankIcon.setBackgroundResource(R.drawable.live_icon_list_remind_three);
				break;
			default:
				break;
		}
	}

	/**
	 * With an MVP user, the MVP group and the MVP background are shown. Without one, the group is
	 * hidden, the no-MVP background is used and the image is resized to 303 by 302 dp through
	 * DensityUtils. The context check guards only that resize.
	 */
	private void bindMvpInfo() {
		if (this.popMsg != null && this.popMsg.getUserInfo() != null) {
			this.ivBackground.setBackgroundResource(R.drawable.rank_bg_hourly_rank);
			this.mvpGroup.setVisibility(View.VISIBLE);
			DataLogin mvpInfo = this.popMsg.getUserInfo();

			this.mvpAvatar.setData(mvpInfo);
			this.mvpNameView.setText(mvpInfo.getNickname());
		} else {
			this.mvpGroup.setVisibility(View.GONE);
			this.ivBackground.setBackgroundResource(R.drawable.rank_bg_hourly_rank_no_mvp);
			Context context = this.getContext();
			if (context != null) {
				ViewGroup.LayoutParams layoutParams = this.ivBackground.getLayoutParams();
				layoutParams.height = DensityUtils.dpToPx(302);
				layoutParams.width = DensityUtils.dpToPx(303);
				this.ivBackground.setLayoutParams(layoutParams);
			}
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.rank_fragment_hourly_rank_pop, container, false);
	}

	/**
	 * Passes the animation paths and type to PetAnimationHelper, with this fragment as the target.
	 */
	@Override
	public void onAnimationStart(List paths, PetAnimationType type) {
		PetAnimationHelper.start(this, paths, type);
	}

	@Override
	protected DialogPresenter createPresenter() {
		return new DialogPresenter();
	}

	public void setMvpClickListener(EventReporter reporter) {
		this.mvpClickListener = reporter;
	}

	public void setDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	@Override
	protected BaseView createViewCallback() {
		return this;
	}

	/**
	 * A null type and types other than HOURLY_RANK are ignored. HOURLY_RANK restarts the animation
	 * without registering the target again, so it loops while the dialog is open.
	 */
	@Override
	public void onAnimationEnd(@Nullable PetAnimationType type) {
		if (type == null) {
			return;
		}
		if (type == PetAnimationType.HOURLY_RANK) {
			showRankAnimation(false);
		}
	}

	@Override
	public void onAnimationRelease() {
		PetAnimationHelper.release(this);
	}

	/**
	 * The window is configured after super so that the dialog and its window already exist:
	 * full-screen layout, centered content, the alpha enter/exit animation and a 0.48 dim behind.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Dialog dialog = this.getDialog();
		if (dialog != null) {
			Window dialogWindow = dialog.getWindow();
			if (dialogWindow != null) {
				// draw edge to edge behind the system bars
				WindowCompat.setDecorFitsSystemWindows(dialogWindow, false);
				dialogWindow.setGravity(Gravity.CENTER);
				dialogWindow.setWindowAnimations(R.style.rank_dialog_anim_alpha);
				dialogWindow.setDimAmount(0.48f);
				dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
		}
	}

	/**
	 * Every dismissing branch uses dismissAllowingStateLoss, so a tap handled after the state is
	 * saved does not throw.
	 */
	@Override
	public void onClick(View view) {
		int i = view.getId();
		if (i == R.id.view_bg || i == R.id.library_card_close) {
			this.dismissAllowingStateLoss();
		} else if (i == R.id.tv_condition) {
			// Without a context or a message there is nothing to navigate with, so the dialog
			// stays open.
			if (this.getContext() == null || this.popMsg == null) {
				return;
			}
			JumpUtils.jumpTo(this.getContext(), this.popMsg.getLink());
			this.dismissAllowingStateLoss();
		} else if (i == R.id.aiv_mvp) {
			// All three must be present; otherwise the tap is ignored and the dialog stays open.
			if (this.popMsg != null
						&& this.popMsg.getUserInfo() != null && this.mvpClickListener != null) {
				// A user in stealth state only gets a toast; the event is not tracked and the
				// dialog stays open.
				if (this.popMsg.getUserInfo().isStealthState()) {
					ToastUtils.show(R.string.invisible_enter_tip);
					return;
				}
				this.mvpClickListener.onTrack(this.popMsg.getUserInfo().getId(), this.popMsg.getUserInfo().getNickname());
				this.dismissAllowingStateLoss();
			}
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle must run here, before the dialog is created, for the edge-to-edge theme to
		// apply.
		this.setStyle(STYLE_NORMAL, R.style.EdgeToEdgeFragmentDialog);
	}

	/**
	 * The current animation type is read before playAnimation, so the stop check tests the type
	 * that was active when the dialog closed. The listener is called last, after the controller
	 * work.
	 */
	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		super.onDismiss(dialog);

		PetAnimationController controller = getPetAnimationController();
		if (controller != null) {
			PetAnimationType type = controller.getAnimationType();
			controller.playAnimation(PetAnimationType.HOURLY_RANK);
			controller.setPetLevel(16);
			if (type == PetAnimationType.HOURLY_RANK) {
				controller.stopAnimation(PetAnimationType.HOURLY_RANK);
			}
		}

		if (this.dismissListener != null) {
			this.dismissListener.onDismiss();
		}
	}

	/**
	 * Order matters: views, then data bound into them, then the animation over the bound content.
	 */
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.initViews();
		this.initData();
		//初始化成功后展示
		this.showRankAnimation(true);
	}

	/**
	 * Callback fired at the end of onDismiss, once the controller calls are done.
	 */
	public interface DismissListener {

		void onDismiss();
	}
}

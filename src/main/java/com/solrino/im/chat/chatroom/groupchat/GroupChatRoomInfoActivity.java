/*
 * Shows and edits the settings of a group chat room passed in through start, then returns the
 * possibly edited room info to the caller whenever the screen closes. initContentView builds the
 * views, wires the listeners and fills the views from the intent's DataChatRoomInfo, whose role
 * and room type decide which rows and menus appear. User actions go to GroupChatRoomPresenter. Its
 * GroupChatView callbacks write each outcome into both the switches and the shared mChatRoomInfo,
 * which finish packs into the result. Results from the name editor and from member removal are
 * handled in onActivityResult.
 */
package com.solrino.im.chat.chatroom.groupchat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.UserInfoItemView;
import com.solrino.collect.input.CommonInputActivity;
import com.solrino.collect.input.InputConfig;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.common.utils.DialogUtils;
import com.solrino.common.view.LiveDialog;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.data.share.DataShareInfo;
import com.solrino.im.bean.DataChatRoomMember;
import com.solrino.im.chat.chatroom.delete.DeleteRoomMemberFragment;
import com.solrino.im.chat.chatroom.member.AllMemberInfoFragment;

import java.util.List;

import app.bus.EventBus;
import app.core.ServiceLocator;
import decoration.CommentSendParams;
import event.ChatRoomEvent;
import app.jump.JumpServiceHub;
import log.Logger2;
import app.resources.ResIds;

public class GroupChatRoomInfoActivity extends BasePhotoMVPActivity<GroupChatRoomPresenter>
        implements GroupChatView, View.OnClickListener, OnItemClickListener {

    private static final String TAG = "GroupChatRoomInfoActivity";
    /**
     * Request code for the room-name result; onActivityResult reads the new name from the
     * "result_data" extra.
     */
    private final int FIRST_REQUEST_CODE = 1;
    /**
     * Request code for member removal; onItemClick passes the literal 2 to
     * DeleteRoomMemberFragment.startForResult, so this must stay equal to that value.
     */
    private final int SECOND_REQUEST_CODE = 2;
    private RecyclerView memberList;
    private MemberAdapter memberAdapter;
    private View checkMoreMemberView;
    private UserInfoItemView nameItem;
    private UserInfoItemView backgroundItem;
    private UserInfoItemView remindItem;
    private UserInfoItemView bannedItem;
    private UserInfoItemView autoShareItem;
    private View exitView;
    private TextView disbandView;
    private View nameLine;
    private View backgroundLine;
    private View autoShareLine;
    /**
     * Room model read from the intent in updateViews. It is null when no extra was supplied, so
     * every handler checks it. The callbacks change it in place so that finish returns the edited
     * copy.
     */
    private DataChatRoomInfo mChatRoomInfo;
    private NestedScrollView scrollView;
    private TitleBar titleBar;

    /**
     * Result code that finish always sets, whatever the user did; the caller receives the room
     * info under "ChatRoomInfo" along with it.
     */
    public static int RESULT_CODE_CHANGED = 1;

    @Override
    protected GroupChatRoomPresenter createPresenter() {
        return new GroupChatRoomPresenter();
    }

    @Override
    protected GroupChatView createViewCallback() {
        return this;
    }

    /**
     * Stores the info under "group_chat_room_info", the key updateViews reads back with
     * getSerializableExtra, so the two keys must match.
     */
    public static void start(Activity activity, DataChatRoomInfo info, int requestCode) {
        Intent intent = new Intent(activity, GroupChatRoomInfoActivity.class);
        intent.putExtra("group_chat_room_info", info);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        setContentView(ResIds.layout.im_activity_group_chat_info);
        // initView must run first because bindListeners and updateViews use the fields it assigns.
        initView();
        bindListeners();
        updateViews();
    }

    private void initView() {
        titleBar = findViewById(ResIds.id.tb_chat_room_info);
        // The right side of the title bar is a separately inflated layout holding the share icon
        // (iv_group) and the more icon (iv_more), both routed to onClick.
        View view = LayoutInflater.from(this).inflate(ResIds.layout.im_layout_group_chat_room_titlebar_right, null);
        ImageView mIvGroup = view.findViewById(ResIds.id.iv_group);
        mIvGroup.setImageResource(ResIds.drawable.icon_share_big_n);
        mIvGroup.setOnClickListener(this);
        view.findViewById(ResIds.id.iv_more).setOnClickListener(this);
        titleBar.setCustomRightView(view);
        scrollView = findViewById(ResIds.id.nestedScrollView);
        memberList = findViewById(ResIds.id.rv_chat_room_members);
        // Five members per row. Nested scrolling is turned off, so the NestedScrollView scrolls
        // the whole page rather than the grid scrolling on its own.
        memberList.setLayoutManager(new GridLayoutManager(this, 5));
        memberAdapter = new MemberAdapter(this);
        memberList.setAdapter(memberAdapter);
        memberList.setHasFixedSize(true);
        memberList.setNestedScrollingEnabled(false);
        // Item spacing of 7.5dp horizontally and 9dp vertically, converted to pixels for the
        // current screen before it is given to the decoration.
        int horizontalSpaceItemPx = DensityUtils.dip2px(this, 7.5f);
        int verticalSpaceItemPx = DensityUtils.dip2px(this, 9);
        memberList.addItemDecoration(new CommentSendParams(horizontalSpaceItemPx, verticalSpaceItemPx, horizontalSpaceItemPx,
                verticalSpaceItemPx));
        checkMoreMemberView = findViewById(ResIds.id.tv_check_more_member);
        nameItem = findViewById(ResIds.id.uv_chat_room_name);
        backgroundItem = findViewById(ResIds.id.uv_chat_room_background);
        remindItem = findViewById(ResIds.id.uv_chat_room_remind);
        bannedItem = findViewById(ResIds.id.uv_chat_room_banned);
        autoShareItem = findViewById(ResIds.id.uv_chat_room_auto_share);
        exitView = findViewById(ResIds.id.tv_exit_chat_room);
        disbandView = findViewById(ResIds.id.tv_disband_chat_room);
        nameLine = findViewById(ResIds.id.line_chat_room_name);
        autoShareLine = findViewById(ResIds.id.share_auto_line);
        backgroundLine = findViewById(ResIds.id.line_chat_room_background);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                                       int oldScrollY) {
                // The title bar's background alpha follows the vertical scroll offset, so the bar
                // changes as the page scrolls.
                titleBar.setTitleBarBgAlphaByY(scrollY);
            }
        });
        bannedItem.setTitleRes(ResIds.string.im_global_banned);
    }

    private void updateViews() {
        // The model is handed to the presenter before any other step, so later presenter calls act
        // on this room.
        mChatRoomInfo = (DataChatRoomInfo) getIntent().getSerializableExtra("group_chat_room_info");
        getPresenter8().setChatRoomInfo(mChatRoomInfo);
        titleBar.setTiteTextView(getString(ResIds.string.im_chat_room_info_title));
        remindItem.setTitleRes(ResIds.string.im_message_avoidance);
        if (mChatRoomInfo != null) {
            remindItem.setSwitchState(mChatRoomInfo.isRemind());
            // Room type 1 is what this code treats as a video room. The branches below cover the
            // owner of a type-1 room, the leader or owner of any other room, and everyone else.
            boolean isVideoChatRoom = mChatRoomInfo.getChatRoomType() == 1 ? true : false;
            mChatRoomInfo.getType();
            // Owner of a type-1 room: no rename, exit or disband rows, but the background row and
            // an auto-share switch seeded from isAutoShare.
            if (isVideoChatRoom && mChatRoomInfo.isRoomOwner()) {
                nameItem.setVisibility(View.GONE);
                disbandView.setVisibility(View.GONE);
                exitView.setVisibility(View.GONE);
                backgroundItem.setVisibility(View.VISIBLE);
                backgroundItem.setTitleRes(ResIds.string.im_des_chat_room_bg);
                autoShareItem.setTitleRes(ResIds.string.im_auto_share_dynamic);
                autoShareItem.setVisibility(View.VISIBLE);
                autoShareLine.setVisibility(View.VISIBLE);
                autoShareItem.setSwitchState(mChatRoomInfo.isAutoShare());
            } else if (!isVideoChatRoom && (mChatRoomInfo.isGroupLeader() || mChatRoomInfo.isRoomOwner())) {
                nameItem.setVisibility(View.VISIBLE);
                backgroundItem.setVisibility(View.VISIBLE);
                disbandView.setVisibility(View.VISIBLE);
                nameLine.setVisibility(View.VISIBLE);
                backgroundLine.setVisibility(View.VISIBLE);
                nameItem.setTitleRes(ResIds.string.im_des_chat_room_name)
                        .setRightText(mChatRoomInfo.getName());
                backgroundItem.setTitleRes(ResIds.string.im_des_chat_room_bg);
                autoShareItem.setVisibility(View.GONE);
                autoShareLine.setVisibility(View.GONE);
            } else {
                nameItem.setVisibility(View.GONE);
                backgroundItem.setVisibility(View.GONE);
                disbandView.setVisibility(View.GONE);
                nameLine.setVisibility(View.GONE);
                backgroundLine.setVisibility(View.GONE);
                autoShareItem.setVisibility(View.GONE);
                autoShareLine.setVisibility(View.GONE);
            }
            // The global-ban switch is shown for group role 1 or the room owner, seeded from
            // isSilence; otherwise both the row and the divider above it are hidden.
            if (mChatRoomInfo.getGroupRole() == 1 || mChatRoomInfo.isRoomOwner()) {
                bannedItem.setVisibility(View.VISIBLE);
                bannedItem.setSwitchState(mChatRoomInfo.isSilence());
            } else {
                bannedItem.setVisibility(View.GONE);
                findViewById(ResIds.id.line_top_of_banned).setVisibility(View.GONE);
            }
        } else {
            // With no model the remind switch is off and the name, background and disband rows are
            // hidden; the remaining rows keep the visibility set by the layout.
            remindItem.setSwitchState(false);
            nameItem.setVisibility(View.GONE);
            backgroundItem.setVisibility(View.GONE);
            disbandView.setVisibility(View.GONE);
        }

        // Only a non-empty stored picture replaces the background preview; otherwise the row keeps
        // its layout icon.
        if (mChatRoomInfo != null && !TextUtils.isEmpty(mChatRoomInfo.getBackgroundPic())) {
            backgroundItem.setRightIconBackground(mChatRoomInfo.getBackgroundPic());
        }
        // 16 / 9f is float division (about 1.78), giving the crop ratio for the background
        // picture.
        setCropRatio(16 / 9f);
    }

    private void bindListeners() {
        checkMoreMemberView.setOnClickListener(this);
        nameItem.setOnClickListener(this);
        backgroundItem.setOnClickListener(this);
        exitView.setOnClickListener(this);
        memberAdapter.setOnItemClickListener(this);
        disbandView.setOnClickListener(this);
        remindItem.setSwitchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Computes the requested new state as the inverse of the current one: remind on
                // sends 0, while remind off or a missing model sends 1. The switch itself changes
                // only when setHotState runs.
                boolean hot = mChatRoomInfo == null || !mChatRoomInfo.isRemind();
                getPresenter8().setRemind(hot?1:0);
            }
        });
        bannedItem.setSwitchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Silence is read when the switch is tapped and captured by the dialog. Confirm
                // sends the inverse of that value: 0 asks to start the global ban and sends 1, any
                // other value asks to stop it and sends 0.
                int silence = mChatRoomInfo == null?0:mChatRoomInfo.getIsSilence();
                new CommonUseDialog(GroupChatRoomInfoActivity.this).setTitle(getString(ResIds.string.im_avg_attention))
                        .setMessge(silence == 0?
                                        ResIds.string.im_make_sure_start_global_banned:
                                        ResIds.string.im_make_sure_stop_global_banned)
                        .setCancelBtnText(ResIds.string.hand_slipped)
                        .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v) {
                                getPresenter8().setSilence(silence == 0 ?1:0);
                            }
                        }).show();
            }
        });
        autoShareItem.setSwitchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle rule as remind: auto-share on sends 0, while auto-share off or a
                // missing model sends 1; setShareEnabled later updates the model and the switch.
                boolean hot = mChatRoomInfo == null || !mChatRoomInfo.isAutoShare();
                getPresenter8().setAutoShare(hot?1:0);
            }
        });
    }

    @Override
    public void hideLoading() {
        // Posts a ChatRoomEvent with code 1 and no payload, then closes the screen; finish returns
        // the current room info.
        EventBus.post(new ChatRoomEvent(1, null));
        finish();
    }

    @Override
    public void showLoading() {
        // Does the same as hideLoading but first shows the exit-chat-room toast.
        showToastRes(ResIds.string.im_exit_chat_room);
        EventBus.post(new ChatRoomEvent(1, null));
        finish();
    }

    @Override
    public void setHotState(boolean isHost) {
        // Stores remind as 1 or 0 so the info returned by finish matches the switch; the switch is
        // updated even when there is no model.
        if (mChatRoomInfo != null) {
            mChatRoomInfo.setIsRemind(isHost?1:0);
        } else {
            Logger2.log(TAG, "mChatRoomInfo is null");
        }
        remindItem.setSwitchState(isHost);
    }

    @Override
    public void onImageReady(Uri uri) {
        // The picked image is shown from its local uri straight away, before uploadImage runs.
        if (uri != null) {
            backgroundItem.setRightIconBackground(uri.toString());
            uploadImage(uri);
        }
    }

    @Override
    public void onUploadResult(int type, String pic, String url, String path) {
        // Type 3 shows the upload-failed toast and any type other than 2 or 3 is ignored. Type 2
        // sends the returned url to the presenter and keeps prefix plus url in the model, e.g.
        // prefix "P/" and url "a.jpg" give "P/a.jpg".
        if (type == 3) {
            showToastRes(ResIds.string.im_upload_pic_failed);
        } else if (type == 2) {
            getPresenter8().updateBackground(url);
            if (mChatRoomInfo != null) {
                mChatRoomInfo.setBackgroundPic(ServiceLocator.getInstance().getCommonService().getImageUrlPrefix() + url);
            }
        }
    }

    @Override
    public void finish() {
        // Every close path, including back and the two loading callbacks, goes through here, so
        // the caller always gets RESULT_CODE_CHANGED and the model, which may be null.
        Intent intent = new Intent();
        intent.putExtra("ChatRoomInfo",mChatRoomInfo);
        setResult(RESULT_CODE_CHANGED, intent);
        super.finish();
    }

    @Override
    public String getRequestPage() {
        return "Android_" + this.getClass().getSimpleName();
    }

    @Override
    public int getUploadType() {
        return 53;
    }

    /**
     * Typed shorthand for getPresenter, used by every presenter call in this class.
     */
    private GroupChatRoomPresenter getPresenter8() {
        return getPresenter();
    }

    @Override
    public void setMemberCount(int memberCount) {
        // A count of zero or less leaves the title and the more-members link unchanged. For
        // example, 20 appends "(20)" to the title and shows the link, while 19 appends "(19)" and
        // hides it.
        if (memberCount > 0) {
            titleBar.setTiteTextView(getString(ResIds.string.im_chat_room_info_title) + "(" + memberCount + ")");
            if (memberCount > 19) {
                checkMoreMemberView.setVisibility(View.VISIBLE);
            } else {
                checkMoreMemberView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case FIRST_REQUEST_CODE:
                // An empty name leaves both the row and the model as they were.
                String newRoomName = data.getStringExtra("result_data");
                if (!TextUtils.isEmpty(newRoomName)) {
                    nameItem.setRightText(newRoomName);
                    if (mChatRoomInfo != null) {
                        mChatRoomInfo.setName(newRoomName);
                    } else {
                        Logger2.log(TAG, "mChatRoomInfo is null");
                    }
                }
                break;
            case SECOND_REQUEST_CODE:
                // Returning from member removal reloads the member grid through the presenter.
                getPresenter8().loadMembers();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The more menu depends on role, checked in this order: a leader gets the leader menu even
        // when also owner, then the owner of a type-1 room gets the owner menu, then everyone else
        // gets report only.
        if (id == ResIds.id.iv_more) {
            if (mChatRoomInfo == null) {
                return;
            }
            if (mChatRoomInfo.isGroupLeader()) {
                showLeaderMenu();
            } else if (mChatRoomInfo.isRoomOwner() && mChatRoomInfo.getChatRoomType() == 1) {
                showOwnerMenu();
            } else {
                showReportMenu();
            }
        } else if (id == ResIds.id.tv_check_more_member) {
            if (mChatRoomInfo != null) {
                AllMemberInfoFragment.start(this, mChatRoomInfo);
            } else {
                Logger2.log(TAG, "tv_check_more_member click mChatRoomInfo is null");
            }
        } else if (id == ResIds.id.uv_chat_room_name) {
            if (mChatRoomInfo != null) {
                // The input screen hosts GroupChatRoomNameFragment, is prefilled with the current
                // name, and receives the room id under KEY_CHAT_ROOM_ID, which that fragment reads
                // in onArgumentsReceived.
                InputConfig inputConfig = new InputConfig(
                        GroupChatRoomNameFragment.class.getName(),
                        1,
                        getString(ResIds.string.im_des_chat_room_name),
                        mChatRoomInfo.getName(),
                        15
                );
                Bundle args = new Bundle();
                args.putLong(GroupChatRoomNameFragment.KEY_CHAT_ROOM_ID, mChatRoomInfo.getId());
                CommonInputActivity.launchWithArguments(this, inputConfig, args);
            } else {
                Logger2.log(TAG, "uv_chat_room_name click mChatRoomInfo is null");
            }
        } else if (id == ResIds.id.uv_chat_room_background) {
            // The picked image comes back through onImageReady.
            openImageChooser();
        } else if (id == ResIds.id.tv_exit_chat_room) {
            showExitDialog();
        } else if (id == ResIds.id.tv_disband_chat_room) {
            showDisbandDialog();
        } else if (id == ResIds.id.iv_group) {
            if (mChatRoomInfo != null) {
                getPresenter8().requestShareInfo(mChatRoomInfo.getId(), 54);
            } else {
                Logger2.log(TAG, "iv_group click mChatRoomInfo is null");
            }
        }
    }

    @Override
    public void showMembers(List<DataChatRoomMember> dataList) {
        memberAdapter.setMembers(dataList);
    }

    @Override
    public void setRecommendEnabled(boolean isRecommend) {
        // Despite its name, this drives the global-ban switch: its state, its title (cancel or
        // start wording) and the model's silence flag as 1 or 0.
        bannedItem.setSwitchState(isRecommend);
        bannedItem.setTitleRes(isRecommend?ResIds.string.im_cancel_global_banned : ResIds.string.im_global_banned);
        if (mChatRoomInfo != null) {
            mChatRoomInfo.setIsSilence(isRecommend?1:0);
        } else {
            Logger2.log(TAG, "mChatRoomInfo is null");
        }
    }

    @Override
    public void setShareEnabled(boolean isShare) {
        if (mChatRoomInfo != null) {
            mChatRoomInfo.setAutoShare(isShare?1:0);
        } else {
            Logger2.log(TAG, "mChatRoomInfo is null");
        }
        autoShareItem.setSwitchState(isShare);
    }

    private void showRuleDialog() {
        // Without a model or a rule there is nothing to show, so a query-timeout toast appears
        // instead.
        if (mChatRoomInfo == null || mChatRoomInfo.getChatRoomRule() == null) {
            ToastUtils.show(getResources().getString(ResIds.string.im_query_time_out));
            return;
        }
        Dialog dialog = new FirstEnterMyGuardChatDialog(this, mChatRoomInfo.getChatRoomRule());
        // Android cannot show a dialog for a finishing or destroyed activity, so the dialog is
        // skipped then.
        if (!isFinishing() && !isDestroyedState()) {
            dialog.show();
        }
    }

    private void showDisbandDialog() {
        CommonUseDialog disbandDialog = new CommonUseDialog(this);
        disbandDialog.setMessge(ResIds.string.im_disband_hint_text);
        disbandDialog.hideTitleView().setConfirmBtnText(ResIds.string.im_confirm_disband).setCancelBtnText(ResIds.string.hand_slipped)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // The presenter disbands the room only after the user confirms.
                        getPresenter8().disbandChatRoom();
                    }
                });
        disbandDialog.show();
    }

    private void showExitDialog() {
        if (mChatRoomInfo == null) {
            Logger2.log(TAG, "mChatRoomInfo is null");
            return;
        }
        CommonUseDialog exitDialog = new CommonUseDialog(this);
        // The owner and ordinary members see different warning texts; the presenter exits only
        // after the user confirms.
        if (mChatRoomInfo.isRoomOwner()) {
            exitDialog.setMessge(ResIds.string.im_ower_exit_chat_room_tip);
        } else {
            exitDialog.setMessge(ResIds.string.im_member_exit_chat_room_tip);
        }
        exitDialog.hideTitleView().setConfirmBtnText(ResIds.string.im_cruel_exit).setCancelBtnText(ResIds.string.hand_slipped)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        getPresenter8().exitChatRoom();
                    }
                });
        exitDialog.show();
    }

    private void showOwnerMenu() {
        LiveDialog mLiveDialog = new LiveDialog(this);
        // Owner menu for type-1 rooms offers report or the room's rule dialog, and the menu is
        // dismissed after any choice.
        mLiveDialog.addSimpleItems(new String[]{getString(ResIds.string.report),
                        getString(ResIds.string.im_add_fans_cheats)
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int which = v.getId();
                        switch (which) {
                            case 0:
                                getPresenter8().report();
                                break;
                            case 1:
                                showRuleDialog();
                                break;
                            default:
                                break;
                        }
                        mLiveDialog.dismiss();
                    }
                });
        mLiveDialog.setCancelButton(getString(ResIds.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLiveDialog != null) {
                    mLiveDialog.dismiss();
                }
            }
        });
        DialogUtils.configure(mLiveDialog);
        mLiveDialog.showDialog(true);
    }

    private void showLeaderMenu() {
        LiveDialog mLiveDialog = new LiveDialog(this);
        // mChatRoomInfo is non-null here because onClick returns early without it. The first label
        // switches between recommend and cancel-recommend according to isHot.
        mLiveDialog.addSimpleItems(new String[]{mChatRoomInfo.isHot()?
                                getString(ResIds.string.im_cancel_recommend):
                                getString(ResIds.string.im_more_options_recommend),
                        getString(ResIds.string.report)
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int which = v.getId();
                        switch (which) {
                            case 0:
                                showRecommendDialog();
                                break;
                            case 1:
                                getPresenter8().report();
                                break;
                            default:
                                break;
                        }
                        mLiveDialog.dismiss();
                    }
                });
        mLiveDialog.setCancelButton(getString(ResIds.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLiveDialog != null) {
                    mLiveDialog.dismiss();
                }
            }
        });
        DialogUtils.configure(mLiveDialog);
        mLiveDialog.showDialog(true);
    }

    private void showReportMenu() {
        LiveDialog mLiveDialog = new LiveDialog(this);
        // Single-item menu; tapping it reports the room and closes the menu.
        mLiveDialog.addSimpleItems(new String[]{
                getString(ResIds.string.report)
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter8().report();
                mLiveDialog.dismiss();
            }
        });
        mLiveDialog.setCancelButton(getString(ResIds.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLiveDialog != null) {
                    mLiveDialog.dismiss();
                }
            }
        });
        DialogUtils.configure(mLiveDialog);
        mLiveDialog.showDialog(true);
    }

    private void showRecommendDialog() {
        // isHot is captured when the dialog opens, and confirm asks the presenter for the opposite
        // state.
        boolean isHot = mChatRoomInfo.isHot();
        CommonUseDialog recommendDialog = new CommonUseDialog(this);
        if (!isHot) {
            recommendDialog.setMessge(ResIds.string.im_confirm_recommend_chat_room);
        } else {
            recommendDialog.setMessge(ResIds.string.im_confirm_unrecommend_chat_room);
        }
        recommendDialog.hideTitleView().setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                getPresenter8().setRecommend(!isHot);
            }
        });
        recommendDialog.show();
    }

    @Override
    public void onItemClick(View v, int position) {
        // position indexes the adapter's current member list directly.
        DataChatRoomMember dataChatRoomMember = memberAdapter.getMembers().get(position);
        if (dataChatRoomMember != null) {
            // An item with id -1 is the entry that opens member removal
            if (dataChatRoomMember.getId() == -1) {
                if (mChatRoomInfo != null){
                    // Request code 2 equals SECOND_REQUEST_CODE, so a successful return reloads
                    // the members in onActivityResult.
                    DeleteRoomMemberFragment.startForResult(this, mChatRoomInfo.getId(), 2);
                    return;
                }
            }
            // Every other member opens that member's user profile. So does the -1 entry when there
            // is no model, since it is then not returned early.
            Logger2.log(TAG, "mChatRoomInfo is " + mChatRoomInfo + " member's id is " + dataChatRoomMember.getId());
            JumpServiceHub.getInstance()
                    .getPersonJumpService()
                    .launchUserProfile(this, dataChatRoomMember.getId());
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {

    }

    @Override
    public void shareChatRoom(Context context,
                              boolean is_living,
                              long live_room_id,
                              long uid,
                              int liveMode,
                              int isLand,
                              DataShareInfo data,
                              int showShareIcon,
                              String dispShareInfo,
                              long group_id,
                              int uniqueKet) {

        // Passes every argument unchanged to the share service's shareLiveWithInfo.
        ServiceLocator.getInstance()
                .getShareService()
                .shareLiveWithInfo(
                        context,
                        is_living,
                        live_room_id,
                        uid,
                        liveMode,
                        isLand,
                        data,
                        showShareIcon,
                        dispShareInfo,
                        group_id,
                        uniqueKet);
    }
}

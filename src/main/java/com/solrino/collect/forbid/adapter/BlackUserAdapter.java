/*
 * Shows the users in a mute or block list as RecyclerView rows, each with an avatar, a nickname
 * and, when the record has an operator name, an extra line naming the operator and the time of the
 * action. BlackUserAdapter inflates the row and registers clicks on the avatar and the close
 * button. When it binds a position, it passes the item to BlackUserViewHolder.bindData, relabels
 * the button according to mode and recolors the row according to style. The holder fills the views
 * and re-anchors the name's bottom constraint depending on whether operator details are shown.
 */
package com.solrino.collect.forbid.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;
import app.shared.AppContextHolder;
import app.time.TimeFormatter;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.collect.network.data.DataBlackUserInfo;
import com.solrino.collect.network.data.DataForbidUserResp;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public class BlackUserAdapter extends BaseListAdapter<DataBlackUserInfo> {
    /**
     * Selects the close button's label: 1 gives the remove text, and every other value gives the
     * close text.
     */
    private int mode;
    /**
     * Only the value 2 switches the name and divider to skin-managed colors; other values keep the
     * layout's own colors.
     */
    private int style;

    public BlackUserAdapter(int mode, int style) {
        this.mode = mode;
        this.style = style;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(
            LayoutInflater inflater, @NonNull ViewGroup viewGroup, int viewType) {
        BlackUserViewHolder viewHolder =
                new BlackUserViewHolder(
                        inflater.inflate(
                                AppResources.LayoutRes.item_shutup_addblock_list,
                                viewGroup,
                                false),
                        this);
        // Only the avatar and the close button are registered here, once per created holder rather
        // than on every bind.
        viewHolder.setOnClickListeners(
                AppResources.IdRes.iv_avatar, AppResources.IdRes.btn_close);
        return viewHolder;
    }

    /**
     * Fills the row after the base class binds its listeners for this position; if getItem returns
     * null or the holder is of another type, the row keeps whatever it showed before.
     */
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder viewHolder, int itemType, int position) {
        super.bindItemClickListeners(viewHolder, itemType, position);
        DataBlackUserInfo itemBean = getItem(position);
        if (viewHolder instanceof BlackUserViewHolder && itemBean != null) {
            BlackUserViewHolder blackUserViewHolder = (BlackUserViewHolder) viewHolder;
            blackUserViewHolder.bindData(itemBean);
            // 修改button文案
            if (this.mode == 1) {
                blackUserViewHolder.setTextRes(
                        AppResources.IdRes.btn_close,
                        AppResources.StringRes.collect_forbid_user_remove);
            } else {
                blackUserViewHolder.setTextRes(
                        AppResources.IdRes.btn_close,
                        AppResources.StringRes.collect_shut_down_close);
            }
            // 修改皮肤
            if (this.style == 2) {
                TextView textView =
                        (TextView) blackUserViewHolder.findView(AppResources.IdRes.tv_name);
                skin.support.SkinResourceHelper.setTextColor(textView, AppResources.Color2.color_text);
                View divieView = blackUserViewHolder.findView(AppResources.IdRes.divide_line);
                skin.support.SkinResourceHelper.setBackgroundColor(divieView, AppResources.Color2.color_skin_E9E8E8);
            }
        }
    }

    static class BlackUserViewHolder extends BaseViewHolder {

        public BlackUserViewHolder(@NonNull View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bindData(Object data) {
            // Data of any other type is ignored, and the previous row content stays in place.
            if (data instanceof DataBlackUserInfo) {
                DataBlackUserInfo blockUserInfo = (DataBlackUserInfo) data;
                setTextOrHide(AppResources.IdRes.tv_name, blockUserInfo.getNickname());
                AvatarImageView avatarImageView =
                                (AvatarImageView) findView(AppResources.IdRes.iv_avatar);
                avatarImageView.setUserInfo(blockUserInfo.getHeadPortraitUrl(), null);
                DataForbidUserResp forbidUserInfo = blockUserInfo.getUserForbidResp();
                TextView textView = (TextView) findView(AppResources.IdRes.tv_name);
                // The name's layout params are adjusted only when the parent is a
                // ConstraintLayout; otherwise both branches below skip the constraint change and
                // only toggle visibility.
                ConstraintLayout.LayoutParams layoutParams = null;
                if (textView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
                }
                // 操作人信息
                if (forbidUserInfo != null
                        && !TextUtils.isEmpty(forbidUserInfo.getOperateUserName())) {
                    // Clearing the bottom-to-bottom constraint unpins the name from the avatar's
                    // bottom edge while the operator and time lines are visible.
                    if (layoutParams != null) {
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    }
                    // The operator name fills the collect_forbid_handle_tip template, and the
                    // operation time is formatted without seconds.
                    setVisible(AppResources.IdRes.tv_name_handle, true)
                            .setVisible(AppResources.IdRes.tv_time_handle, true)
                            .setTextOrHide(
                                    AppResources.IdRes.tv_name_handle,
                                    AppContextHolder.getInstance()
                                            .getContext()
                                            .getString(
                                                    AppResources.StringRes
                                                            .collect_forbid_handle_tip,
                                                    forbidUserInfo.getOperateUserName()))
                            .setTextOrHide(
                                    AppResources.IdRes.tv_time_handle,
                                    TimeFormatter.formatTimeNoSecond(
                                            forbidUserInfo.getOperateTime()));
                } else {
                    // Both branches set the constraint and both views' visibility because holders
                    // are reused; without this, a row with no operator details could keep the
                    // layout of an earlier row that had them.
                    if (layoutParams != null) {
                        layoutParams.bottomToBottom = AppResources.IdRes.iv_avatar;
                    }
                    setVisible(AppResources.IdRes.tv_name_handle, false)
                            .setVisible(AppResources.IdRes.tv_time_handle, false);
                }
            }
        }
    }
}

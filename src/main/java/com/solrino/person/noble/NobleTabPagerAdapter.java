/*
 * Pager adapter that shows one top card per noble entry: its name, an expiry date when it is the
 * user's own noble, and either a local Lottie animation or a static medal. Every page uses the
 * noble layout, and entries that are not nobles are hidden with GONE. setData replaces the list
 * and the login and refreshes the pager. setSelectedPosition decides which page is flagged as
 * selected when its animation starts.
 */
package com.solrino.person.noble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.basemodule.utils.NobleResourceUtils;
import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R2;
import com.solrino.person.view.BaseLayoutPagerAdapter;
import util.time.TimeUtils;

import java.util.List;

public class NobleTabPagerAdapter extends BaseLayoutPagerAdapter {

    private Context context;
    private List<DataNoble> nobleList;
    private int selectedPosition;

    private final int memberLayoutId = R2.Layout2.noble_item_member_top_layout;
    private final int nobleLayoutId = R2.Layout2.noble_item_noble_top_layout;

    private DataLogin userLogin;

    public NobleTabPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int getLayoutId(int position) {
        // Every position gets the noble layout.
        return nobleLayoutId;
    }

    @Override
    protected int getViewType(int position, int type) {
        return type;
    }

    @Override
    protected void bindView(BaseViewHolder holder, int position, int type) {
        // The list from setData must already be set. getCount returns 0 while it is null, so no
        // page is bound before then.
        DataNoble item = nobleList.get(position);
        if (item.isNoble()) {
            holder.itemView.setVisibility(View.VISIBLE);
            LocalLottieAnimationView lottieView = (LocalLottieAnimationView) holder.findView(R2.Id.iv_image);
            TextView nameView = (TextView) holder.findView(R2.Id.tv_name);
            TextView stateView = (TextView) holder.findView(R2.Id.tv_expiration);
            nameView.setText(item.getName());

            // The expiry line is shown only when the login's new-user type is 2 and this card is
            // the user's own noble. The renew timestamp is formatted as yyyy/MM/dd and placed into
            // the string resource.
            if (userLogin != null && userLogin.getNewUserType() == 2) {
                DataNoble userNoble = userLogin.getUserNobleResp();
                if (userNoble.getNobleId() == item.getNobleId()) {
                    stateView.setText(String.format(context.getString(
                            R2.StringRes.person_member_availd_time), TimeUtils.formatMillis(userNoble.getRenewTimeStamp(), "yyyy/MM/dd")));
                    stateView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the line's space, so the card layout stays
                    // the same with or without a date.
                    stateView.setVisibility(View.INVISIBLE);
                }
            } else {
                stateView.setVisibility(View.INVISIBLE);
            }

            // Before the animation starts, the static image is cleared so a medal left from a
            // recycled page does not show. Whether an animation was set is stored as true or false
            // in the view tag under the person_noble_center_has_set_lottie_anim key.
            if (NobleResourceUtils.isSupportLottie(item.getPicLottieId())) {
                lottieView.setImageDrawable(null);
                lottieView.startLocalLottieAnimation(item.getPicLottieId(),
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationCancel(Animator animation) {
                                super.onAnimationCancel(animation);
                            }
                        }, selectedPosition == position);
                lottieView.setTag(R2.Id.person_noble_center_has_set_lottie_anim, true);
            } else {
                // Without Lottie support, the medal is picked from the entry's level.
                lottieView.setImageResource(NobleResourceUtils.getNobleMedal(item.getLevel()));
                lottieView.setTag(R2.Id.person_noble_center_has_set_lottie_anim, false);
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
        }

    }

    public DataNoble getNoble(int position) {
        // Returns null when there is no list or the position is out of range. With 3 entries,
        // position 3 or -1 gives null.
        if (nobleList == null || position < 0 || position >= nobleList.size()) {
            return null;
        }

        return nobleList.get(position);
    }

    public void setData(List<DataNoble> data, DataLogin dataLogin) {
        // The list is kept as a reference, not copied, so later changes to it appear on the next
        // bind.
        this.nobleList = data;
        userLogin = dataLogin;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return nobleList == null ? 0 : nobleList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getNoble, this has no bounds or null checks, so it expects the pager's own valid
        // positions.
        return nobleList.get(position).getName();
    }

    public void setSelectedPosition(int selectedPosition) {
        // No refresh happens here, so the new position affects only pages bound afterwards.
        this.selectedPosition = selectedPosition;
    }
}

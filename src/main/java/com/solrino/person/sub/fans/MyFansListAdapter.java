/*
 * Adapts a mixed list for the follow or fans screen: an optional DataRoomAssembleList at index 0,
 * drawn as a horizontal room corridor, followed by DataFansBean user rows. setFansList and
 * setRoomAssembleList each rebuild the data while keeping that index-0 rule, so the user page and
 * the corridor can arrive in any order. A user row shows identity badges, avatar, remark name or
 * nickname, introduction, a follow button and, when the user's room is live, a live badge. Taps go
 * to the OnItemClickListener supplied by the activity. The corridor's inner list has its own
 * ExposureTracker, which reports visible rooms to LiveRoomExposureReporter; the activity calls
 * checkCorridorExposure whenever the corridor row is visible in the outer list.
 */
package com.solrino.person.sub.fans;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.guard.DataFansBean;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataRoomAssemble;
import com.solrino.person.network.data.DataRoomAssembleList;
import com.solrino.sharedbox.analytics.ExposureTracker;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.bus.EventBus;
import app.config2.DeepLinks;
import app.jump.JumpServiceHub;
import app.shared.AppContextHolder;
import clicklistener.NoDoubleClickListener;
import followevent.FollowStateChangedEvent;
import liveexposure.LiveRoomExposureReporter;
import net.melsatia.RequestInfoProvider;
import page.source.LoginActionHandler;

public class MyFansListAdapter extends BaseListAdapter<Object> {
    // the "more" entry shows when the corridor holds more rooms than this
    private static final int MAX_VISIBLE_ROOM_COUNT = 3;
    /**
     * The layout id doubles as the view type, so onCreateItemViewHolder can inflate it directly.
     */
    private static final int VIEW_TYPE_CORRIDOR = R.layout.person_layout_living_corridor;
    /**
     * Created only by the first CorridorViewHolder and tied to that holder's inner RecyclerView
     * and room adapter.
     */
    private ExposureTracker exposureTracker;
    private OnItemClickListener itemClickListener;
    /**
     * Read once when the adapter is built. Low-end devices get a static live frame instead of a
     * running animation.
     */
    private boolean lowPerformanceDevice = DeviceUtils.isLowEndDevice();
    private final Context context;

    public MyFansListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does nothing once a tracker exists. On each exposure it reuses one list, clears it, and
     * fills it with the visible rooms that have room info. Each room is stamped with its index, so
     * a visible range 1..2 of four rooms reports two rooms with locations 1 and 2.
     */
    private void initCorridorExposure(RecyclerView recyclerView, LivingCorridorAdapter corridorAdapter) {
        if (exposureTracker == null) {
            List<DataLiveRoomInfo> exposedRooms = new ArrayList<>();
            (exposureTracker = new ExposureTracker()).setOnExposureListener(new ExposureTracker.OnExposureListener() {
                @Override
                public void onExposure(int start, int end) {
                    LivingCorridorAdapter adapter = corridorAdapter;
                    if (adapter == null) {
                        return;
                    }
                    List<DataRoomAssemble> list = adapter.getRooms();
                    int size = list.size();
                    // Cleared at the start of every callback so each report holds only the current
                    // range.
                    exposedRooms.clear();
                    // Clamped to the room count, so an end past the last room is ignored.
                    for (; start <= end && size > start; start++) {
                        DataRoomAssemble assemble = list.get(start);
                        if (assemble != null) {
                            DataLiveRoomInfo roomResp = assemble.getRoomResp();
                            if (roomResp != null) {
                                roomResp.setLocation(start);
                                exposedRooms.add(roomResp);
                            }
                        }
                    }
                    LiveRoomExposureReporter.INSTANCE.report(exposedRooms, context);
                }
            });
            exposureTracker.attach(recyclerView);
        }
    }

    /**
     * Returns null for an empty list or an out-of-range position. It is used where a captured
     * position may no longer be valid, such as click callbacks that fire after the list has
     * changed.
     */
    private Object getItemSafe(int position) {
        List<Object> list = dataList;
        if (list != null && !list.isEmpty() && position >= 0 && position < dataList.size()) {
            return dataList.get(position);
        }
        return null;
    }

    /**
     * Binds one user row. The position must be a data index, not an adapter position.
     */
    private void bindFansHolder(FansViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        Object item = getDataList().get(position);
        if (item instanceof DataFansBean) {
            DataFansBean bean = (DataFansBean) item;
            DataLogin user = bean.getUser();
            if (user != null) {
                holder.identificationLayout.setUserData(user);
                holder.avatarView.setData(user);
                holder.avatarView.setGenderInnerBorder(user.getGender(), DensityUtils.dip2px(context, 2.5F));
                // A remark name set by the current user takes precedence over the nickname.
                String name = TextUtils.isEmpty(user.getRemarkName()) ? user.getNickname() : user.getRemarkName();
                holder.nameView.setText(name);
                String introduction = TextUtils.isEmpty(user.getIntroduction())
                        ? context.getResources().getString(R.string.user_defualt_introduction)
                        : user.getIntroduction();
                holder.introductionView.setText(introduction);
                bindFollowButton(holder.attentionButton, bean.isFollow(), user.getId(), position);
                DataLiveRoomInfo roomInfo = user.getRoomResp();
                // status 4: the room is live
                if (roomInfo != null && roomInfo.getStatus() == 4) {
                    holder.livingLayout.setVisibility(View.VISIBLE);
                    // The cast assumes the status view's background is an AnimationDrawable.
                    if (lowPerformanceDevice) {
                        holder.livingStatusView.setImageResource(R.drawable.living_status_01);
                    } else {
                        ((AnimationDrawable) holder.livingStatusView.getBackground()).start();
                    }
                    holder.livingLayout.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            if (itemClickListener != null) {
                                itemClickListener.onLivingClick(roomInfo, user.getUid());
                            }
                        }
                    });
                } else {
                    holder.livingLayout.setVisibility(View.GONE);
                }
                // The click listener captures this row's position and user. A row bound while no
                // listener is set gets no click handler.
                if (itemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemClickListener.onUserClick(position, user.getUid());
                        }
                    });
                }
            }
        }
    }

    /**
     * Uses getItemSafe, so a stale position leaves the corridor row unchanged instead of failing.
     */
    private void bindCorridorHolder(CorridorViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        Object item = getItemSafe(position);
        if (item instanceof DataRoomAssembleList) {
            List<DataRoomAssemble> roomAssembleList = ((DataRoomAssembleList) item).getRoomAssembleList();
            holder.updateMoreVisibility(roomAssembleList);
            holder.setRooms(roomAssembleList);
        }
    }

    /**
     * Binds the follow state, stores the row position as the button tag, and sets two callbacks.
     * The click callback reports analytics. The follow callback writes the new state back into the
     * matching bean.
     */
    private void bindFollowButton(AttentionButton button, boolean followed, long userId, int position) {
        button.setFollowed(followed);
        button.setTag(Integer.valueOf(position));
        button.setClickCallback(new AttentionButton.ClickCallback() {
            @Override
            public void onFollowClick(AttentionButton view, boolean isFollowed) {
                // The position was captured at bind time, so the item is looked up again and
                // checked before use.
                Object item = getItemSafe(position);
                if (item instanceof DataFansBean) {
                    DataFansBean bean = (DataFansBean) item;
                    HashMap<String, String> map = new HashMap<>(2);
                    if (bean.getUser() != null) {
                        map.put("user", String.valueOf(bean.getUser().getId()));
                    }
                    // isFollowed is the state before the tap, so a followed user's tap is logged
                    // as unfollow_click.
                    Analytics.AnalyticsEventBuilder builder = Analytics.builder()
                            .event("relation", isFollowed ? "unfollow_click" : "follow_click")
                            .params(map)
                            .type("1");
                    // Current and source page are added only when the adapter's context provides
                    // them.
                    if (context instanceof RequestInfoProvider) {
                        builder.currentPage(((RequestInfoProvider) context).getChannel())
                                .sourcePage(((RequestInfoProvider) context).getToken());
                    }
                    builder.send();
                }
            }
        });
        button.bindFollow(userId, new AttentionButton.FollowCallback() {
            @Override
            public void onFollowError(boolean isFromNet) {}

            @Override
            public String getRequestPage() {
                // Always the fans-list page name, whatever list type is shown.
                return "Android_MyFansListActivity";
            }

            @Override
            public void onFollowCompleted(boolean follow, boolean userAction) {
                // Sets the reported state on this user's item, and only after the
                // user's own request succeeded (a server refresh reports userAction false).
                if (userAction && dataList != null) {
                    // Matched by user id, not by position, so the update still lands if the row
                    // has moved. Only the first match is updated, and one FollowStateChangedEvent
                    // is posted.
                    for (Object item : dataList) {
                        if (item instanceof DataFansBean && ((DataFansBean) item).getUser() != null
                                && ((DataFansBean) item).getUser().getId() == userId) {
                            ((DataFansBean) item).setFollow(follow);
                            EventBus.post(new FollowStateChangedEvent());
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    protected boolean isShowHeader() {
        return false;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        if (holder instanceof CorridorViewHolder) {
            bindCorridorHolder((CorridorViewHolder) holder, dataPosition);
            return;
        }
        if (holder instanceof FansViewHolder) {
            bindFansHolder((FansViewHolder) holder, dataPosition);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Every other view type gets a user row.
        if (viewType == VIEW_TYPE_CORRIDOR) {
            return new CorridorViewHolder(inflater.inflate(viewType, parent, false));
        }
        View view = inflater.inflate(R.layout.group_activity_my_fans_item, parent, false);
        return new FansViewHolder(view);
    }

    // Replaces the fans items and keeps the living corridor at the top if present
    public void setFansList(List<DataFansBean> list) {
        // Read before clearing, so an existing corridor survives. For example, [corridor, A, B]
        // with [C] becomes [corridor, C], and [A, B] with null becomes an empty list.
        Object first = getItemSafe(0);
        dataList.clear();
        if (first instanceof DataRoomAssembleList) {
            dataList.add(first);
        }
        if (list != null && !list.isEmpty()) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setRoomAssembleList(DataRoomAssembleList list) {
        // Replaces only index 0. For example, [A, B] with a new corridor becomes [corridor, A, B],
        // and [corridor, A] with null becomes [A].
        if (getItemSafe(0) instanceof DataRoomAssembleList) {
            dataList.remove(0);
        }
        if (list != null && !list.isRoomAssembleListEmpty()) {
            dataList.add(0, list);
        }
        notifyDataSetChanged();
    }

    /**
     * Has no effect until a corridor row has been created and has set up the tracker.
     */
    public void checkCorridorExposure() {
        ExposureTracker tracker = this.exposureTracker;
        if (tracker != null) {
            tracker.refresh();
        }
    }

    /**
     * The activity uses this after each load to decide whether to show the empty or loading view.
     */
    public boolean isDataEmpty() {
        return super.getDataCount() <= 0;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getContentItemViewType(int position) {
        // Only index 0 can be the corridor; every other position uses the base view type.
        if (position == 0 && getItemSafe(0) instanceof DataRoomAssembleList) {
            return VIEW_TYPE_CORRIDOR;
        }
        return super.getContentItemViewType(position);
    }

    /**
     * Holds the corridor row: a horizontal list of rooms and a "more" entry. It is wired once in
     * the constructor.
     */
    private class CorridorViewHolder extends RecyclerView.ViewHolder {
        private View moreView;
        private LivingCorridorAdapter roomAdapter;

        public CorridorViewHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initListeners() {
            View view = moreView;
            if (view != null) {
                view.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onMoreClick();
                        }
                    }
                });
            }
            LivingCorridorAdapter adapter = roomAdapter;
            if (adapter != null) {
                // OnItemClickListener extends OnRoomAssembleClickListener, so the activity's
                // listener also handles room taps. It is copied at creation, so the listener must
                // be set before corridor rows are built.
                adapter.setOnRoomAssembleClickListener(itemClickListener);
            }
        }

        private void initViews(View view) {
            if (view == null) {
                return;
            }
            moreView = view.findViewById(R.id.tv_more);
            RecyclerView contentView = (RecyclerView) view.findViewById(R.id.rv_content);
            contentView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            contentView.setAdapter(roomAdapter = new LivingCorridorAdapter());
            initListeners();
            // The first corridor holder creates the shared exposure tracker on this inner list;
            // later holders reuse it.
            initCorridorExposure(contentView, roomAdapter);
        }

        public void setRooms(List<DataRoomAssemble> list) {
            // A null or empty list leaves the rooms shown earlier in place.
            if (roomAdapter != null && list != null && !list.isEmpty()) {
                roomAdapter.setRooms(list);
            }
        }

        public void updateMoreVisibility(List<DataRoomAssemble> list) {
            if (moreView == null) {
                return;
            }
            boolean showMore = list != null && list.size() > MAX_VISIBLE_ROOM_COUNT;
            moreView.setVisibility(showMore ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Looks up the views of one user row. The identification layout's listener is set once here
     * and does not depend on the bound user.
     */
    class FansViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatarView;
        FrameLayout livingLayout;
        ImageView livingStatusView;
        TextView nameView;
        TextView introductionView;
        AttentionButton attentionButton;
        View dividerView;
        UserIdentificationInfoLayout identificationLayout;

        public FansViewHolder(View view) {
            super(view);
            this.avatarView = (AvatarImageView) view.findViewById(R.id.iv_fans_head);
            livingLayout = (FrameLayout) view.findViewById(R.id.fl_bg);
            livingStatusView = (ImageView) view.findViewById(R.id.iv_room_status);
            nameView = (TextView) view.findViewById(R.id.tv_fans_name);
            introductionView = (TextView) view.findViewById(R.id.tv_fans_detail);
            attentionButton = (AttentionButton) view.findViewById(R.id.tv_item_status);
            dividerView = view.findViewById(R.id.view_divider);
            (identificationLayout = (UserIdentificationInfoLayout) view.findViewById(R.id.level_layout))
                    .setOnUserIdentificationClickListener(new LoginActionHandler() {
                @Override
                public void onUnfollowed(long uid) {
                    JumpUtils.openUrl(AppContextHolder.getInstance().getContext(), DeepLinks.userLevelCenterUrl(uid));
                }

                @Override
                public void onFollowed(long uid) {
                    JumpServiceHub.getInstance().getAppJumpService().jumpToVip(AppContextHolder.getInstance().getContext());
                }

                @Override
                public void onLoginCancel() {}

                @Override
                public void onLoginSuccess(Context context, DataLogin login) {
                    if (login != null) {
                        JumpUtils.openUrl(context, DeepLinks.userMedalListUrl(login.getUid(), login.getNickname()));
                    }
                }
            });
        }
    }

    /**
     * Extending OnRoomAssembleClickListener lets one object receive row, live, "more" and corridor
     * room taps.
     */
    public interface OnItemClickListener extends OnRoomAssembleClickListener {
        void onUserClick(int position, long userId);

        void onMoreClick();

        void onLivingClick(DataLiveRoomInfo info, long userId);
    }
}

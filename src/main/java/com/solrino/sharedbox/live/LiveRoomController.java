/*
 * Defines what shared UI code may ask of a live room: login and user data, room and playback
 * state, the current user's role and relation to the room, per-user manager and block checks, the
 * pet animation controller, and actions for chat, gifts, goods, big cards and notices. The nested
 * LiveRoomControllerCompat offers deprecated static lookups that forward to LiveRoomStateHelper
 * instead of calling the controller.
 */
package com.solrino.sharedbox.live;

import com.solrino.data.gift.card.DataBigCardParam;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LiveRoomController {
    boolean isLoggedIn();
    long getUserId();
    @Nullable DataLogin getLoginUser();
    @Nullable DataLiveRoomInfo getRoomInfo();
    /**
     * Declared not null, so implementations return an empty list rather than null.
     */
    @NotNull List<String> getTagList();

    int getRoomStatus();
    boolean isOnline();
    boolean isPlaying();
    boolean isLandscape();
    boolean isScreenLocked();

    boolean isAnchor();
    boolean isFollowed();
    boolean isMuted();
    boolean isManager(long userId);
    boolean isBlocked(long userId);

    int getMicStatus();

    /**
     * May be null, so callers check before driving pet animations.
     */
    @Nullable PetAnimationController getPetAnimationController();

    void sendChatMessage(long userId, @Nullable String userName);

    void sendGift(long id, int num, long sender, int type);

    void sendGoods(@Nullable DataLogin dataLogin, @Nullable List<? extends DataGoods> goodsList, @Nullable MultiSendGoodsParams params);

    void sendBigCard(long bigCardId, long sender, int type, @NotNull DataBigCardParam bigCardParam);

    void showNotice(int pos, @Nullable String context);

    /**
     * Each method here returns LiveRoomStateHelper's fixed default. For example, isMuted gives
     * false even when controller.isMuted() would give true, because the helper never reads the
     * controller.
     */
    final class LiveRoomControllerCompat {
        @Deprecated
        public static int getSeatCount(@NotNull LiveRoomController controller) {
            return LiveRoomStateHelper.getSeatCountOrDefault(controller);
        }
        @Deprecated
        @Nullable
        public static PetAnimationController getPetController(@NotNull LiveRoomController controller) { return LiveRoomStateHelper.getPetControllerOrDefault(controller); }
        @Deprecated
        public static boolean isMuted(@NotNull LiveRoomController controller) {
            return LiveRoomStateHelper.isMutedOrDefault(controller);
        }
        @Deprecated
        public static boolean isGiftEnabled(@NotNull LiveRoomController controller) {
            return LiveRoomStateHelper.isGiftEnabledOrDefault(controller);
        }
        @Deprecated
        public static boolean isFollowed(@NotNull LiveRoomController controller) { return LiveRoomStateHelper.isFollowedOrDefault(controller); }
        @Deprecated
        public static boolean isAnchor(@NotNull LiveRoomController controller) { return LiveRoomStateHelper.isAnchorOrDefault(controller); }
    }
}

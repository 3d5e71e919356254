/*
 * Implements LiveJumpRouter with one working route: jumpToLiveReplay hands its arguments, together
 * with this router, to LiveJumpHelper.jumpToLiveRoom. Every other override has an empty body.
 * Calling one returns at once without opening a screen, reading its arguments or failing on null
 * ones. The class keeps no fields, so no call depends on an earlier one.
 */
package app.jump2;

import android.app.Activity;
import android.content.Context;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.guide.DataYueHuaLiveGuide;

import liveroom.GiftSendState;
import liveroom.UserProfile;

import org.jetbrains.annotations.Nullable;

import app.jump.LiveJumpHelper;
import app.jump.LiveJumpRouter;

import java.util.HashMap;

public final class LiveRouter extends BaseJumpRouter implements LiveJumpRouter {
    @Override
    public void jumpToLiveCategory(@Nullable Context context, int i, long j) {
    }

    @Override
    public void jumpToLiveClose(@Nullable Context context) {
    }

    /**
     * jumpToLiveEnter and jumpToLiveLink take jumpToLiveReplay's arguments minus the trailing
     * boolean; both are empty, so neither reaches LiveJumpHelper.
     */
    @Override
    public void jumpToLiveEnter(@Nullable Context context, @Nullable String str, long j, @Nullable GiftSendState giftSendState) {
    }

    @Override
    public void jumpToLiveSearch(@Nullable Context context, @Nullable String str, long j, long j2) {
    }

    @Override
    public void jumpToLiveSchedule(@Nullable Context context, long j, @Nullable String str, long j2) {
    }

    @Override
    public void jumpToLiveMute(@Nullable Context context, @Nullable DataLiveRoomInfo dataLiveRoomInfo, boolean z) {
    }

    @Override
    public void jumpToLiveLayout(@Nullable Context context, long j, int i, int i2) {
    }

    @Override
    public void jumpToLiveUser(@Nullable Context context, long j) {
    }

    /**
     * Unlike the Context-first methods, this one takes a long before the Activity; its body is
     * empty.
     */
    @Override
    public void jumpToLiveFromActivity(long j, @Nullable Activity activity, long j2, @Nullable String str) {
    }

    @Override
    public void jumpToLiveInfo(@Nullable Context context, @Nullable DataLiveRoomInfo dataLiveRoomInfo, int i) {
    }

    @Override
    public void jumpToLiveHome(@Nullable Context context) {
    }

    @Override
    public void jumpToLiveFollow(@Nullable Context context, @Nullable String str, long j, long j2) {
    }

    @Override
    public void jumpToLiveParams(@Nullable Context context, @Nullable String str, long j, long j2, @Nullable String str2, @Nullable String str3, @Nullable HashMap<String, String> hashMap) {
    }

    /**
     * Takes the same arguments as jumpToLiveParams plus a trailing boolean; both bodies are empty,
     * so the HashMap is never read or changed here.
     */
    @Override
    public void jumpToLiveWithParams(@Nullable Context context, @Nullable String str, long j, long j2, @Nullable String str2, @Nullable String str3, @Nullable HashMap<String, String> hashMap, boolean z) {
    }

    @Override
    public void jumpToLiveSeat(@Nullable Context context, long j, int i, boolean z) {
    }

    @Override
    public void jumpToLiveTimer(@Nullable Context context, long j, boolean z, int i) {
    }

    @Override
    public void jumpToLiveBanner(@Nullable Context context, int i, int i2, @Nullable String str, long j, long j2) {
    }

    @Override
    public void jumpToLiveDetail(@Nullable Context context, @Nullable String str, @Nullable DataLiveRoomInfo dataLiveRoomInfo) {
    }

    @Override
    public void jumpToLiveReplay(Context context, String str, long j, GiftSendState giftSendState, boolean z) {
        // Forwards context, str, j, giftSendState and z in their original order, with this router
        // placed first. None is checked for null here, so a null arrives at LiveJumpHelper as
        // given.
        LiveJumpHelper.jumpToLiveRoom(this, context, str, j, giftSendState, z);
    }

    @Override
    public void jumpToLiveRecord(@Nullable Context context, @Nullable DataLiveRoomInfo dataLiveRoomInfo, int i, long j) {
    }

    @Override
    public void jumpToLiveLink(@Nullable Context context, @Nullable String str, long j, @Nullable GiftSendState giftSendState) {
    }

    @Override
    public void jumpToLiveAction(@Nullable Context context, @Nullable String str, long j, long j2, @Nullable UserProfile userProfile) {
    }

    @Override
    public void jumpToLiveSort(@Nullable Context context, long j, int i, int i2) {
    }

    @Override
    public void jumpToLiveOpen(@Nullable Context context, @Nullable DataLiveRoomInfo dataLiveRoomInfo, boolean z) {
    }

    @Override
    public void jumpToLiveShare(@Nullable Context context, @Nullable String str, long j, long j2, @Nullable GiftSendState giftSendState) {
    }

    @Override
    public void jumpToLiveGuide(@Nullable Activity activity, @Nullable DataYueHuaLiveGuide dataYueHuaLiveGuide, int i) {
    }

    @Override
    public void jumpToLiveGift(@Nullable Context context, int i, long j) {
    }

    /**
     * Takes exactly the parameter list of jumpToLiveReplay yet has an empty body, so a caller
     * using this name gets no room opened.
     */
    @Override
    public void jumpToLiveReturn(@Nullable Context context, @Nullable String str, long j, @Nullable GiftSendState giftSendState, boolean z) {
    }
}

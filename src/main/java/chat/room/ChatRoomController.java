/*
 * Defines the contract a chat room implementation fulfils: opening, entering, exiting and clearing
 * a room, and in-room actions such as sharing, reporting, gifts and sound. Four listener setters
 * let the implementation report room state, messages, input and results back to the screen.
 * register is the only method with a default body, and that body does nothing, so implementations
 * without a chat service need not override it.
 */
package chat.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.solrino.data.chat.DataChatRoomInfo;

public interface ChatRoomController {

    /**
     * Room state codes: open is 1 and closed is 2.
     */
    class RoomMode{

        public static int STATE_OPEN = 1;
        public static int STATE_CLOSED = 2;
    }


    /**
     * 是否显示聊天室提示文字
     */
    void showTips(boolean isShow, String hint);

    /**
     * 解绑回收
     */
    void release();

    /**
     * 登录成功后注册聊天账号；没有聊天服务时不做任何事
     */
    default void register(Activity activity) {
    }

    String getRoomId();

    /**
     * 邀请加入房间
     */
    void showInviteDialog(FragmentActivity activity, String roomId);

    void checkPermission(FragmentActivity activity);
    /**
     * 设置是否全屏展示
     */
    void setFullScreen(boolean state);

    void handleActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent data);

    /**
     * 聊天室更多操作 分享
     */
    void shareRoom(Activity activity, String title, long roomId, String liveName, boolean isRoomOwner);

    /**
     * 聊天室更多操作 举报
     */
    void reportRoom(Activity activity, String title, long roomId, String liveName);

    /**
     * 聊天室更多操作 复制id
     */
    void copyRoomId(Context context, String roomId);

    /**
     * 聊天室更多操作 房间规则
     */
    void showRules(Context context);

    /**
     * 声音开关
     */
    void setSoundEnabled(boolean enable);


    /**
     * 是否禁言状态
     */
    boolean isMuted();

    CharSequence getTitleSpan(String text, int color);

    int version();

    boolean isRoomOwner(FragmentActivity activity);

    /**
     * 进入房间
     */
    void enterRoom(Context context, long id);

    /**
     * 初始化聊天室
     */
    void openRoom(FragmentActivity activity, DataChatRoomInfo roomInfo);

    /**
     * 退出房间
     */
    void exitRoom();

    void clearRoom();

    void openSetting(Context context);

    /**
     * 发送礼物
     */
    void sendGift(FragmentActivity activity, long roomId, long assetsId, String uuid, boolean success);

    boolean isLoggedIn(FragmentActivity activity);

    boolean isSameRoom(DataChatRoomInfo roomInfo);

    /**
     * This setter and the three below are the only callback channels the interface declares, and
     * the implementation decides when each one fires.
     */
    void setStateListener(RoomActionListener roomStateListener);

    void openLink(Context context, String link);

    void setMessageListener(MessageListener messageListener);

    void setInputListener(ImMessageListener imMessageListener);

    void setRoomListener(RoomResultListener roomResultListener);

}

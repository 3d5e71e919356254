/*
 * Plain data holder with negative status codes, a string type constant, and public mutable fields
 * for a room, a user's id, avatar and nickname, and a gift's name and icon.
 */
package liveroom;

/**
 * 礼物处理结果
 */
public class GiftResult {
    // 状态：失败、超时
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_TIMEOUT = -2;

    // 类型：默认
    public static final String TYPE_DEFAULT = "1";

    public long roomId;

    public long userId;             // 用户ID
    public String avatarUrl;        // 用户头像URL
    public String nickname;         // 用户昵称

    public String giftName;         // 礼物名称
    public String giftIcon;         // 礼物图标URL
}

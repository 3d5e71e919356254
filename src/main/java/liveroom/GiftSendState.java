/*
 * Collects the state of one gift send as public mutable fields with no methods, so every holder of
 * the instance reads and writes the same values directly. It bundles the receiving UserProfile,
 * display text and flags, count, level and balance, room-entry data, the goods list with
 * multi-send parameters, a string map of extras, and paging and time values.
 */
package liveroom;

import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.data.live.DataEnterRoomInfoMessageNew;

import java.util.HashMap;
import java.util.List;

/**
 * 礼物赠送状态
 */
public class GiftSendState {

    // 接收者信息
    public UserProfile userInfo;

    public String title;            // 标题
    public boolean anonymous;     // 匿名赠送
    /**
     * Starts true, while every other boolean here defaults to false.
     */
    public boolean visible = true;     // 显示框
    public boolean comboEnabled;  // 连击功能
    public int count;        // 数量
    public int level;        // 等级
    public long balance;              // 余额
    public String goodsName;    //礼物名称
    public String goodsIcon;         // 礼物图标URL
    public int rank;


    public boolean sendEnabled;
    public long senderId;           // 送礼人ID
    public DataEnterRoomInfoMessageNew enterRoomInfo;
    public boolean multiSendEnabled;

    public long timestamp;
    public boolean loading;
    public boolean hasMore;
    public String subtitle;
    public long offset = 0;

    // 其它额外参数
    public MultiSendGoodsParams multiSendParams;
    public List<DataGoods> goodsList;
    /**
     * Like goodsList and multiSendParams, this has no initializer and stays null until assigned,
     * so readers must check before use.
     */
    public HashMap<String, String> extras;


    public long startTime;
    public long endTime;
    public boolean vip;
    public long expireTime;
    public boolean selected;
    public boolean recommended;
}

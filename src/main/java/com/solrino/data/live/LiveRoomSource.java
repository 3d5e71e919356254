/*
 * Names the numeric entry sources that are logged when a user reaches a live room, all as
 * constants on one interface. Most five-digit codes put a page family in their leading digits:
 * 11xxx mostly square entries, 12xxx video-tab feed, 13xxx works, 14xxx fan circle, 17xxx public
 * domain, 18xxx private domain, 20xxx support, 21xxx match, 22xxx and 23xxx radio and record
 * drama, and 24xxx adverts. Round values such as 12000 or 17000 name the family itself.
 */
package com.solrino.data.live;

import ec.EffectIconAdapter;

public interface LiveRoomSource {

    //无导流传0
    long LIVE_NO_DRAINAGE_LEAD = 0;
    //导流传1
    long LIVE_DRAINAGE_LEAD = 1;


    //log字段唯一标识
    //广场-推荐直播间-热播主
    long RECOMMEND = 11000;

    //开屏
    long OPEN_SCREEN = 11002;

    //banner
    long BANNER = 11003;

    //运营活动中的h5
    long H5 = 11004;
    // 直播间-悬浮按钮
    public final long LIVE_ROOM_FLOATING_SCREEN = 11005;
    //主动跳转直播间-来自推荐项数据
    long LIVE_ROOM_RECOMMEND = 11006;
    long COLUMN_LIST = 11007;
    // 日程
    long LIVE_SCHEDULE = 11009;
    //虚拟恋人列表
    long VIRTUAL_LOVER_FEED_LIST = 11010;

    // 音乐库-推荐
    long SQUARE_AISLE_MUSIC_RECOMMEND = 11011;

    //漫剧专区
    long SQUARE_AISLE_MANBO_RECOMMEND = 11012;
    //CV榜(文娱)-超级明星榜单
    long RADIO_PLAYING_LIVING_SUPER_STAR_SUPPORT = 11013;

    //广场-活动预热伴随日程来的直播间
    long LIVE_ACTIVITY_SCHEDULE = 11014;

    //在首页，点击正在直播的直播间图标，进入直播间
    //状态：正在直播
    long CLICK_LIVE_GUIDE_ENTER_ROOM = 11015;

    //广场-手动投放
    long SQUARE_AISLE_MANUAL_RECOMMEND = 11016;

    //广场-直播-“系统推荐”
    long LIVE_SCHEDULE_SYSTEM_RECOMMEND = 11017;

    //广场-提取的通用热播直播间
    //正在直播房间提取部分作为热播主推荐入口。
    long LIVE_ANCHOR_FLOW = 11018;

    //广场-主动跳转直播间-直播间热门流
    long RECOMMEND_HOT_LIVE = 11019;

    // 广场-主动跳转直播间-渠道为每日全站直播播放
    long LIVE_FROM_LIVE_ALL_STAR = 11020;

    //直播间-悬浮按钮：包含推广卡片
    long LIVE_ROOM_FLOATING_SCREEN_HOT_CARD = 241001;

    /**
     * 12001 and 12002 pair with 12003 and 12004 below, where the VIDEO_ variants give the video
     * tab its own codes for the same guide and user-header entries.
     */
    long BLACK_FEED_LIVE_GUIDE = 12001;
    long BLACK_FEED_USER_HEADER = 12002;

    /**
     * These scene values 0 to 2 overlap the drainage flags 0 and 1 above, so they belong to a
     * separate field and are not source codes.
     */
    long BLACK_SCENE_DEFAULT_STREAM = 0; //默认流
    long BLACK_SCENE_FOLLOW_STREAM = 1; //关注流
    long BLACK_SCENE_GROUP_STREAM = 2; //粉丝群流

    //视频tab-导流入口
    long VIDEO_BLACK_FEED_LIVE_GUIDE = 12003;

    //视频tab-导流入口-视频区域
    long VIDEO_BLACK_FEED_LIVE_FULL_CLICK_GUIDE = 12005;
    //视频tab-用户头部
    long VIDEO_BLACK_FEED_USER_HEADER = 12004;

    /**
     * Family code for the 12xxx video-tab entries, just as 13000 and 14000 below head the works
     * and fan-circle ranges.
     */
    long VIDEO = 12000;

    //点击直播中作品，进入直播间
    long DYNAMIC_DETAIL_GUIDE = 13001;
    //看书界面导流跳转到直播间
    long READ_NOVEL_GUIDE = 13002;
    // 原声剧详情页跳转直播间
    long DUB_NOVEL_DETAIL = 13003;
    long DYNAMIC_USER_LIVING = 13004; //作品浮层-用户直播
    long DYNAMIC_RECOMMEND_LIVING = 13005; //作品浮层-推荐直播

    long WORKS = 13000;

    //粉丝圈动态
    long ANCHOR_FANS_COIL_DYNAMIC_AISLE = 14001;
    //粉丝圈直播间
    long ANCHOR_FANS_COIL_LIVING_ROOM = 14002;

    //粉丝圈-直播间入口
    long ANCHOR_FANS_COIL_LIVING_ROOM_ENTRY = 14003;

    long FANS_COIL = 14000;

    long KILA_RANK_LIST = 15001;
    long TOTAL_STATION_LIST = 15000;

    /**
     * This code sits in the 18xxx range even though it is declared among 15xxx and 17xxx codes, so
     * look codes up by value, not by position.
     */
    long ATLAS_TASK_TYPE = 18020;

    long KILA_TALK = 17001;
    //微博页面直播
    long WEIBO = 17002;
    //公域流
    long PUBLIC_DOMAIN = 17000;
    long APPLETS = 17003;
    long ORDINARY_GROUP = 17004;

    // 群聊-推荐直播间
    long SQUARE_AISLE_GROUP = 17005;

    /**
     * Fan-circle room code filed under 17xxx rather than in the 14xxx fan-circle range.
     */
    long FANS_COIL_NON_EXCLUSIVE_ANCHOR_LIVE_ROOM = 17006;
    //点击广场动态的Feed，跳转到直播间
    //首页-广场-动态-推荐直播间
    long SQUARE_DYNAMIC = 17007;
    //广场-热门-推荐直播间
    long SQUARE_AISLE_HOT = 17008;

    //广场-推荐-无限流直播间卡片
    long RECOMMEND_INFINITE_FLOW_CARD = 17022;

    /**
     * Living-stream entry for rooms outside recommendation; 17019 below is its music counterpart.
     */
    long LIVING_STREAM_NON_RECOMMEND = 17009;

    long LIVING_STREAM_MUSIC_NON_RECOMMEND = 17019;

    //主播直播间pk推荐
    long PK = 17010;

    long LIVE_ROOM_SLIDING_SWITCH = 17011;

    long SEARCH_THINK_LAYER_PERSON_CARD = 17021;

    //搜索
    long SEARCH = 17012;

    long NEW_GROUP = 17014;
    long SQUARE_AISLE_RECOMMEND_ATTENTION_GROUP = 17013;

    //直播间用户卡片
    long LIVE_ROOM_USER_CARD_LINE = 17033;

    //日程列表
    long SCHEDULE_PAGE_LIVE_LANE = 17016;
    //总搜的“直播”模块下的“精选”列表
    long SEARCH_CENTER_LIVE_LANE = 17015;

    //广播剧-角色浮层打开关联的直播间
    long RADIO_PLAYING_LIVING_TITLE_RIGHT = 17017;

    //直播结束页
    long LIVE_END_PAGE = 18017;
    //关注流
    long FOLLOW_STREAM = 18001;
    long ORIGIN_PLACE_GIVE_LIGHT_UP = 18019;
    long FANS_RANK_LIST = 18006;

    /**
     * Shares its name with DataLiveRoom.SQUARE_AISLE_FOLLOW, which is the int 2; this long is
     * 18002.
     */
    long SQUARE_AISLE_FOLLOW = 18002;
    //原声剧右侧边栏
    long RECORD_DRAMA_PLAY_LIVING_GUIDE_CARD = 23008;

    //私域流
    long PRIVATE_DOMAIN = 18000;

    // 付费直播间
    long PAY_LIVE_ROOM = 18007;
    //私聊转直播
    long PRIVATE_CHAT = 18008;

    long PERSONAL_HOMEPAGE = 18005;

    //礼物墙-主页头部
    long GIFT_WALL_HOME_PAGE_HEAD = 18013;

    //私密时点击直播卡片或头像进入直播间
    long CLICK_LIVING_CARD_OR_AVATAR_FOR_GO_LIVING_ROOM_WHEN_PRIVATE = 18015;

    //可见性-仅自己-回播页进入直播间
    long PLAY_BACK_VISIBILITY_YOURSELF_GO_LIVING_ROOM = 18014;

    //礼物墙-点亮
    long GIFT_WALL_GIVE_LIGHT_UP = 18010;

    long OTHER_PERSONAL_LIST = 18018;

    // 系统推送
    long SYSTEM_PUSH = 18004;

    //客户端推送
    long CLIENT_PUSH = 18003;


    /**
     * Family code for the 20xxx support entries; 20001 is its square super-star variant.
     */
    long SPECIAL_SUPPORT = 20000;
    long SQUARE_SUPER_STAR_SUPPORT = 20001;

    //广播剧详情页---嵌套在广播剧详情页
    long RADIO_DRAMA_DETAIL_SC_LIVING = 22009;
    // 原声剧详情页---嵌套在原声剧详情页
    long RECORD_DRAMA_DETAIL_SC_LIVING = 23009;

    //广播剧CV榜
    long RADIO_DRAMA_SELECTION_LIST = 22010;
    //原声剧CV榜
    long RECORD_DRAMA_SELECTION_LIST = 23010;

    //广播剧选秀页面-微详情头部
    long RADIO_DRAMA_AUTHOR = 22004;
    //原声选秀页面-微详情头部
    long RECORD_DRAMA_AUTHOR = 23004;

    //广播剧选秀页面-推荐列表
    long RADIO_DRAMA_CV_AISLE = 22005;
    //原声选秀页面-推荐列表
    long RECORD_DRAMA_CV_AISLE = 23005;

    //广播剧选秀页面-CV榜
    long RADIO_DRAMA_CV_LIST = 22006;
    //原声选秀页面-CV榜
    long RECORD_DRAMA_CV_LIST = 23006;

    //广播剧选秀页面-CV直播卡片
    long RADIO_DRAMA_CV_LIVING_CARD = 22007;
    //原声选秀页面-CV直播卡片
    long RECORD_DRAMA_CV_LIVING_CARD = 23007;


    //广场-推荐-广告位
    long ADV_SQUARE_AISLE_RECOMMEND = 24002;
    //直播热门流-广告
    long ADV_LIVE_HOT_STREAMS = 24001;

    /**
     * Advert counterpart of RADIO_PLAYING_LIVING_TITLE_RIGHT, which is 17017.
     */
    long ADV_RADIO_PLAYING_LIVING_TITLE_RIGHT = 24003;

    // 广场滑动拉取广告来源
    long SLIDE_AISLE_ADV_HOT = 24005;

    long SQUARE_AISLE_MANBO_ADV_HOT_RECOMMEND = 24004;

    /**
     * A 17xxx public-domain code that is declared among the 24xxx advert codes.
     */
    long COLLECT_LIVING = 17018;

    /**
     * A 23xxx code placed beside the record-drama codes 23004 to 23010.
     */
    long GIFT_RANK_LIVE_CARD = 23011;  //礼物排行榜

    //匹配列表顶部
    long TALKER_MATCH_LIST_TOP = 21002;

    /**
     * Catch-all family 19000, with one subtype, 19001.
     */
    long OTHER = 19000;
    long OTHER_SUBTYPE = 19001;

    /**
     * The only int here, and its value comes from EffectIconAdapter.IconState.come_on rather than
     * a literal, so it shares no numbering with the long source codes.
     */
    int DEFAULT_MESSAGE = EffectIconAdapter.IconState.come_on;
    //接通动态效果
    long TALKER_MATCH_SUCCESS_EFFECT = 21001;
    //匹配成功上限
    long TALKER_MATCH_SUCCESS_UPPER_LIMIT = 21004;
    //私聊页
    long TALKER_MATCH_SUCCESS_CHAT_PAGE = 21003;

}

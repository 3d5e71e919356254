/*
 * Fixed set of page or feed sources, each carrying a numeric code and a readable label; toString
 * joins the two for logs or reports.
 */
package page.source;

public enum PageSource {
    DYNAMIC("动态", 0),
    DISCOVERY("发现", 1),
    MINE("我的", 2),
    USER_INFO("用户主页", 3),
    DYNAMIC_TAG("动态标签页", 4),
    DYNAMIC_DETAILS("动态详情页", 5),
    SUBJECT("专题详情页", 6),
    ONLINE_LIKE("在线正在被点赞", 7),
    ONLINE_COMMENT("在线正在被评论", 8),
    ONLINE_BROWSER("在线正在被浏览", 9),
    ONLINE_LIVE("在线点击看直播", 10),
    GROUP_DETAILS_DYNAMIC_HOT("群组动态页最热", 11),
    GROUP_DETAILS_DYNAMIC_NEW("群组动态页最新", 12),
    GROUP_CENTER_PAGE("群组中间页", 13),
    EXTEND("此Type的黑流场景是首页视频流", 14),
    GROUP_DETAIL_DYNAMIC("群组动态流", 15),
    GROUP_DETAIL_SELECTED("群组精选流", 16),
    COMMUNITY_SQUARE("漫社区广场流", 17),
    POI_LIST_DYNAMIC("次元地图笔记流", 18),
    POI_DETAIL_DYNAMIC("地点主页笔记流", 19),
    POI_DETAIL_MORE_DYNAMIC("地点全部笔记页", 20);

    /**
     * Codes run 0 to 20 in declaration order, so they equal ordinal() today; reordering constants
     * would break that match but not the codes themselves.
     */
    private int code;
    private String label;

    /**
     * Label comes first here, though the constant lists it before the code in its arguments too.
     */
    PageSource(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Produces the code, an underscore, then the label; DISCOVERY gives "1_" followed by its
     * label, and POI_DETAIL_MORE_DYNAMIC starts with "20_".
     */
    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append(this.code);
        sb2.append('_');
        sb2.append(this.label);
        return sb2.toString();
    }
}

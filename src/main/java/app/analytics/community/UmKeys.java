/*
 * Holds parameter key strings that all start with Um_Key_: current page, source page, label id,
 * group id and dynamic id.
 */
package app.analytics.community;

import org.jetbrains.annotations.NotNull;

public final class UmKeys {

    private UmKeys() {
    }

    @NotNull
    public static final UmKeys INSTANCE = new UmKeys();

    /** 当前页面 */
    @NotNull
    public static final String NOW_PAGE = "Um_Key_NowPage";


    /** 来源页面 */
    @NotNull
    public static final String SOURCE_PAGE = "Um_Key_source_page";
    /** 标签id */
    @NotNull
    public static final String LABEL_ID = "Um_Key_labelID";
    /** 群组id */
    @NotNull
    public static final String GROUP_ID = "Um_Key_groupID";

    /** 动态id */
    @NotNull
    public static final String DYNAMIC_ID = "Um_Key_dynamicId";
}

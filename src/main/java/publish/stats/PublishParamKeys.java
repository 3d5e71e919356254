/*
 * Collects the parameter key names for publish analytics events, and callers supply the values.
 * The private constructor leaves INSTANCE as the only object.
 */
package publish.stats;

/**
 * 公共埋点参数Key管理类 (ParamKey)
 * - 仅作为参数名称集中常量管理
 * - 具体的参数值(value)由业务代码传入
 */
public final class PublishParamKeys {

    public static final String isEditKey = "is_edit";

    public static final String groupIdKey = "group_id";

    public static final String haveVideoKey = "have_video";

    public static final String mediaTypeKey = "media_type";

    public static final String lastActionKey = "last_action";

    /**
     * Unlike the other keys, this value is camelCase, so it must be matched exactly as written.
     */
    public static final String isSuccessKey = "isSuccess";

    public static final String contentTypeKey = "content_type";

    public static final String errorMessageKey = "error_message";

    public static final String bindContentIdKey = "bind_content_id";

    public static final String findPoiClickKey = "findpoi_click";

    public static final String publishEntranceKey = "publish_entrance";

    public static final PublishParamKeys INSTANCE = new PublishParamKeys();

    private PublishParamKeys() {

    }
}

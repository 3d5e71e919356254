/*
 * Maps a SocialShareScene to a ShareData by its type code, choosing for each platform which of the
 * scene's title, description, URL and thumbnail values to pass on. The scene's description and URL
 * getters read its nested holder objects, so those holders must be non-null before conversion. The
 * private constructor leaves INSTANCE as the only instance made here.
 */
package com.solrino.share;

/**
 * Description: 业务层链接信息 使用层 分享信息转换
 */
public final class SceneShareConverter {
    @org.jetbrains.annotations.NotNull
    public static final SceneShareConverter INSTANCE = new SceneShareConverter();

    private SceneShareConverter() {
    }

    /**
     * Returns null for a null scene and for any type without a case, such as WEIBO_WEB (-100001),
     * GOOGLE (-400000) or the positive scene types like SHARE_TYPE_QRCODE (6). Each case passes
     * the type through unchanged as the first argument and false as the eleventh.
     */
    @kotlin.jvm.JvmStatic
    @org.jetbrains.annotations.Nullable
    public static final ShareData toShareParams(@org.jetbrains.annotations.Nullable SocialShareScene scene) {
        if (null != scene) {
            // The case labels are the literal values of the SharePlatform constants, so changing a
            // constant there does not change this switch.
            switch (scene.getType()) {
                case -100000:
                    // Weibo is the only case that reads the Weibo-specific title and thumbnail
                    // instead of getTitle and getThumbnail.
                    return new ShareData(scene.getType(),
                            scene.getWeiBoTitle(),
                            scene.getDescWB(), scene.getUrlWB(),
                            null, scene.getImagePath(),
                            null, null, null, scene.getWeiBoThumbnail(), false,
                            null);
                // Mini-program (-200002) and plain WeChat (-200000) build identical data: the
                // WeChat URL fills both the fourth and seventh arguments, and the generic getUrl
                // and the mini-program id are passed as well.
                case -200002:
                case -200000:
                    return new ShareData(scene.getType(),
                            scene.getTitle(), scene.getDescWx(),
                            scene.getUrlWX(), scene.getMiniProgramPath(),
                            scene.getImagePath(), scene.getUrlWX(),
                            scene.getUrl(), scene.getMiniProgramId(),
                            scene.getThumbnail(), false, null);
                // Moments uses its own description and URL, again in both the fourth and seventh
                // positions, with no mini-program fields.
                case -200001:
                    return new ShareData(scene.getType(),
                            scene.getTitle(), scene.getDescWxTime(),
                            scene.getUrlWxTime(), null,
                            scene.getImagePath(), scene.getUrlWxTime(),
                            null, null, scene.getThumbnail(), false, null);
                // QZone reuses the QQ description but takes the QZone URL; only the two QQ cases
                // pass the app name as the last argument.
                case -300001:
                    return new ShareData(scene.getType(), scene.getTitle(),
                            scene.getDescQQ(), scene.getUrlQZone(),
                            null, scene.getImagePath(),
                            null, null, null, scene.getThumbnail(), false,
                            scene.getAppName());
                case -300000:
                    return new ShareData(scene.getType(), scene.getTitle(),
                            scene.getDescQQ(), scene.getUrlQQ(),
                            null, scene.getImagePath(),
                            null, null, null, scene.getThumbnail(), false,
                            scene.getAppName());
                default:
                    return null;
            }
        } else {
            return null;
        }
    }
}

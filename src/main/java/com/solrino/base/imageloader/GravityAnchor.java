/*
 * Named gravity values for the text watermark, written as the g_ value by
 * OssImageUrlBuilder.buildUrl; SOUTH_EAST is the builder's default and also its fallback when an
 * empty gravity is given.
 */
package com.solrino.base.imageloader;

/**
 * 水印位置锚点
 */
@SuppressWarnings("unused")
public final class GravityAnchor {

    /**
     * 居中
     */
    @org.jetbrains.annotations.NotNull
    public static final String CENTER = "center";

    /**
     * 右方居中
     */
    @org.jetbrains.annotations.NotNull
    public static final String EAST = "east";

    /**
     * 左方居中
     */
    @org.jetbrains.annotations.NotNull
    public static final String WEST = "west";

    /**
     * 上方居中
     */
    @org.jetbrains.annotations.NotNull
    public static final String NORTH = "north";

    /**
     * 下方居中
     */
    @org.jetbrains.annotations.NotNull
    public static final String SOUTH = "south";

    /**
     * 右上角
     */
    @org.jetbrains.annotations.NotNull
    public static final String NORTH_EAST = "ne";

    /**
     * 左上角
     */
    @org.jetbrains.annotations.NotNull
    public static final String NORTH_WEST = "nw";

    /**
     * 右下角
     */
    @org.jetbrains.annotations.NotNull
    public static final String SOUTH_EAST = "se";

    /**
     * 左下角
     */
    @org.jetbrains.annotations.NotNull
    public static final String SOUTH_WEST = "sw";

    /**
     * Sole instance, created by the private constructor; it holds no state, since every value here
     * is a static constant.
     */
    @org.jetbrains.annotations.NotNull
    public static final GravityAnchor INSTANCE = new GravityAnchor();

    /**
     * Private, so no code outside this class can create further instances.
     */
    private GravityAnchor() {
        // Prevent initialization
    }
}

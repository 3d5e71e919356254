package app.message.constants;

/**
 * 等级编码
 */

public class LevelCodes {

    /**
     * 等级
     */
    public static final int LEVEL_LOW = 1;  //  低
    /**
     * Values rise with the level, so LEVEL_LOW < LEVEL_MID < LEVEL_HIGH.
     */
    public static final int LEVEL_MID = 2;  //  中
    public static final int LEVEL_HIGH = 3; //  高

}

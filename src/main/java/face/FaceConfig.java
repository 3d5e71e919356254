/*
 * Mutable static settings; FaceUiListener reads the permission toast flag and its hide delay,
 * which defaults to 2000 ms.
 */
package face;

public class FaceConfig {
    public static String appName = null;
    public static boolean permissionToastEnabled;
    public static long permissionToastDuration = 2000;
    public static boolean optionFlag;
    public static boolean featureFlag;
    public static String sessionId;
    public static String language = "";
}

/*
 * Holds integer request codes, and each constant's name ends in its own value, so the number alone
 * identifies the constant. All values are distinct: 9101 through 9129 with no gaps, then 9151,
 * 9152, 9158 and 9159.
 */
package request.codes;

public class RequestCodes {

    public static final int REQUEST_CODE_9101 = 9101;
    public static final int REQUEST_CODE_9102 = 9102;
    public static final int REQUEST_CODE_9103 = 9103;
    public static final int REQUEST_CODE_9104 = 9104;
    public static final int REQUEST_CODE_9105 = 9105;
    public static final int REQUEST_CODE_9106 = 9106;
    public static final int REQUEST_CODE_9107 = 9107;
    public static final int REQUEST_CODE_9108 = 9108;
    public static final int REQUEST_CODE_9109 = 9109;
    public static final int REQUEST_CODE_9110 = 9110;
    public static final int REQUEST_CODE_9111 = 9111;
    public static final int REQUEST_CODE_9112 = 9112;
    public static final int REQUEST_CODE_9113 = 9113;
    public static final int REQUEST_CODE_9114 = 9114;

    /**
     * Continues the run from 9114 with no gap.
     */
    public static final int REQUEST_CODE_9115 = 9115;
    public static final int REQUEST_CODE_9116 = 9116;
    public static final int REQUEST_CODE_9117 = 9117;
    public static final int REQUEST_CODE_9118 = 9118;
    public static final int REQUEST_CODE_9119 = 9119;
    public static final int REQUEST_CODE_9120 = 9120;
    public static final int REQUEST_CODE_9121 = 9121;
    public static final int REQUEST_CODE_9122 = 9122;
    public static final int REQUEST_CODE_9123 = 9123;
    public static final int REQUEST_CODE_9124 = 9124;
    public static final int REQUEST_CODE_9125 = 9125;
    public static final int REQUEST_CODE_9126 = 9126;

    public static final int REQUEST_CODE_9127 = 9127;
    public static final int REQUEST_CODE_9128 = 9128;
    public static final int REQUEST_CODE_9129 = 9129;
    /**
     * The sequence jumps here from 9129 to 9151, and again from 9152 to 9158. A new code placed in
     * a gap must not repeat an existing value.
     */
    public static final int REQUEST_CODE_9151 = 9151;
    public static final int REQUEST_CODE_9152 = 9152;
    public static final int REQUEST_CODE_9158 = 9158;
    public static final int REQUEST_CODE_9159 = 9159;


}

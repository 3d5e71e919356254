/*
 * Holds app-wide fixed values: service base URLs and protocol pages, short key strings, opaque
 * payload text, numeric codes, boolean switches and dp sizes for the one-tap login and bind
 * dialogs. Many fields only copy another field, so the value at the head of a chain reaches every
 * field that points to it. String and primitive constants are compile-time constants that other
 * classes compile in. The boxed Integer and Boolean fields are read at run time instead.
 */
package app.config;

/**
 * Declared final so it cannot be subclassed. It has only static members, yet the compiler still
 * supplies a public no-argument constructor.
 */
public final class AppConstants {
    /**
     * PUBLISH_CHANNEL and DEBUG_FLAG are compile-time constants, so classes using them must be
     * rebuilt when these values change.
     */
    public final static String PUBLISH_CHANNEL = "publish";
    public final static boolean DEBUG_FLAG = false;

    /**
     * Base URLs end in a slash, and PROTOCOL_PATH_TYPE10 has no leading slash, so joining the two
     * gives a full address with a single separator.
     */
    public final static String IMAGE_BASE_URL = "https://img.readerapp.example/";
    public final static String API_BASE_URL = "https://api.readerapp.example/";
    /**
     * The protocol pages differ only in the type query value. Types 1, 2 and 3 are full URLs,
     * while type 10 is a path that matches them once API_BASE_URL is put in front.
     */
    public final static String PROTOCOL_URL_TYPE1 = "https://api.readerapp.example/h5/novel/protocol?type=1";
    public final static String PROTOCOL_URL_TYPE2 = "https://api.readerapp.example/h5/novel/protocol?type=2";
    public final static String PROTOCOL_PATH_TYPE10 = "h5/novel/protocol?type=10";
    public final static String PROTOCOL_URL_TYPE3 = "https://api.readerapp.example/h5/novel/protocol?type=3";
    /**
     * A bare folder name with no path separators, so it must be joined to a parent directory to
     * form a path.
     */
    public final static String DOWNLOADS_DIR = "readerapp_downloads";
    public final static String SERVER_BOOK_BASE_URL = "https://content.radioapp.example/";
    /**
     * Host part alone, with no scheme or slash, matching the host inside HRS_LIVE_BASE_URL below.
     * Keep the two in step if either changes.
     */
    public final static String HRS_LIVE_HOST = "live.voiceapp.example";
    public final static String HRS_LIVE_BASE_URL = "https://live.voiceapp.example/";
    public final static String LOGIN_CALLBACK_URL = "https://api.readerapp.example/Forapp/loginback";

    /**
     * Agreement pages of outside login services, stored as full URLs rather than as paths under
     * API_BASE_URL.
     */
    public final static String CMPASSPORT_CONTRACT_URL = "https://wap.cmpassport.com/resources/html/contract.html";
    public final static String UNICOM_DISCLAIMER_URL = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
    public final static String TELECOM_AGREEMENT_URL = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";

    public final static String ALPHABET = "aBCDEFGHIJKLMNOPQRSTUVWXYZAaAbAcAdAeAfAgAhAiAjAkAlAmAnAo";
    /**
     * KEY_E to KEY_AO hold a to z and then aa to ak, one value per field, so no two of them are
     * equal.
     */
    public final static String KEY_E = "a";
    public final static String KEY_F = "b";
    public final static String KEY_G = "c";
    public final static String KEY_H = "d";
    public final static String KEY_I = "e";
    public final static String KEY_J = "f";
    public final static String KEY_K = "g";
    public final static String KEY_L = "h";
    public final static String KEY_M = "i";
    public final static String KEY_N = "j";
    public final static String KEY_O = "k";
    public final static String KEY_P = "l";
    public final static String KEY_Q = "m";
    public final static String KEY_R = "n";
    public final static String KEY_S = "o";
    public final static String KEY_T = "p";
    public final static String KEY_U = "q";
    public final static String KEY_V = "r";
    public final static String KEY_W = "s";
    public final static String KEY_X = "t";
    public final static String KEY_Y = "u";
    public final static String KEY_Z = "v";
    public final static String KEY_AA = "w";
    public final static String KEY_AB = "x";
    public final static String KEY_AC = "y";
    public final static String KEY_AD = "z";
    public final static String KEY_AE = "aa";
    public final static String KEY_AF = "ab";
    public final static String KEY_AG = "ac";
    public final static String KEY_AH = "ad";
    public final static String KEY_AI = "ae";
    public final static String KEY_AJ = "af";
    public final static String KEY_AK = "ag";
    public final static String KEY_AL = "ah";
    public final static String KEY_AM = "ai";
    public final static String KEY_AN = "aj";
    public final static String KEY_AO = "ak";

    /**
     * The three payloads are opaque text kept as-is, and nothing in this class reads or decodes
     * them.
     */
    public final static String ENCRYPTED_PAYLOAD_1 = "rez6VKhU5OY4suq08LUhQ2n4rtKxz8tXDifR4qjwak0iPOzyx0f6s1EeEFtkJZag0cAR9mkyIs2huUrOSZGoU6dE0vWwyX9GFXGywMB4xr0TPAa9p0RxZdAg4VRyxv68kUOosMgR973w9t1TZxp/DiP3kDIquvUpRgCK0+jsoZ2Acj3pZNzpEfwQbF2o+fw266cAv9QobBq4de2bQeEpYcvEtFYYL8+pyVxVoXsWOCNTh3fh+mXIQf6Qf+UDc18kcSLfno/jc8Ou5dQ/JMkQb24wRDGhVVsdmBQBoL7rZNb8reU3r+98ZtJf1kAFAK1O7pIqksnz7I0zmlj0HGNtHL4QKV2PIrL563OahtULXP7hRtZ2ejIB+V1+OYCIQY1yoYPp7XPtW23KJ1A4l3F3o/QOinDeFKMkbK84+AU98xA=";
    public final static String ENCRYPTED_PAYLOAD_2 = "BpPpRRQ4Ym/YfICTKfVVQFCZIYPuX1AlUNVLEZ6GWDQ8L/d6jgDVvKTLKn8JxeIR35zueI0XDZX8tOb0kxxxyFHS+7i53W0ZcWmKdKhy26zeHJiEixP9ladW7tM5BpoCss00eBVoPif8gQ5R+T+WX2oZRmYOfh+W7LOSr2AVw361jrMb3M9yHrLbwqFy/ynplWwO5H6CGicGrg/IDgFW7NEPjMBySsdmz7MMxFRiiAx8PniHUAzBw1Vxz0uB/eSVFHi9syeWedZgDzU4C02tTNvmDBN9msKcu8mSFa5aF0ntSt+xSqfdslxV/qaE0IqSFnvpmgZKGLz7EDjaaUCKLQ=";
    public final static String ENCRYPTED_PAYLOAD_3 = "TailGP5iaDm6gJr43C5X9in5Pj/4v5WPVQA2tspz3kZ9urra1GyQfklF0tt5/hA3O/v5kttwUKXvHxO/1bs6AbBM96yuv3otRMb838WD+5ni//YtrB69X2KXLUsOk8jeQy5o+Mr41ouMbXM9y8kMDUX664zwEmEK0zm+oYT4hq0JUXues3svvL/kPmquSSvYJlnH+wLEiQFR3ViDC5HRH/EuUIEHd7cq+PC6YudcxdgVWUbIX0JfuethEO2tfZOKkon3C6OPLXBwEIMi0BYhqyTlax0BbcZTgvVzPK+BDnit/UIsEOwgQr/YUpAHBqz5IY2H369r0C1yWKw8ERN2rw==";
    /**
     * Boxed constants: compare them with equals or by unboxing, because == on Integer compares
     * object references.
     */
    public final static Integer CODE_37 = 37;
    public final static Integer CODE_ZERO = 0;
    /**
     * Each alias names a field declared above it, as the compiler requires for a simple-name
     * reference in a static initializer. It therefore holds the same object as that field.
     */
    public final static Integer CODE_ZERO_ALIAS = CODE_ZERO;
    public final static Integer CODE_ONE = 1;
    public final static Boolean FLAG_TRUE = true;
    public final static Integer CODE_ONE_ALIAS = CODE_ONE;
    public final static Boolean FLAG_TRUE_ALIAS = FLAG_TRUE;
    public final static Boolean FLAG_TRUE_ALIAS2 = FLAG_TRUE_ALIAS;
    /**
     * FLAG_FALSE_ALIAS through FLAG_FALSE_ALIAS3 chain back to FLAG_X, which is false.
     * FLAG_TRUE_ALIAS through FLAG_TRUE_ALIAS4 chain back to FLAG_TRUE.
     */
    public final static Boolean FLAG_X = false;
    public final static Boolean FLAG_FALSE_ALIAS = FLAG_X;
    public final static Boolean FLAG_TRUE_ALIAS3 = FLAG_TRUE_ALIAS2;
    public final static Boolean FLAG_TRUE_ALIAS4 = FLAG_TRUE_ALIAS3;
    public final static Boolean FLAG_FALSE_ALIAS2 = FLAG_FALSE_ALIAS;
    public final static Boolean FLAG_FALSE_ALIAS3 = FLAG_FALSE_ALIAS2;
    /** 未绑定手机号的账号做受限操作前须先绑定手机号 */
    public final static Boolean NEED_BIND_PHONE = FLAG_TRUE;
    /** 登录、绑定手机号时可以选择国家/地区区号 */
    public final static Boolean SELECT_AREA_CODE_ENABLED = FLAG_TRUE;
    /**
     * Holds true through FLAG_TRUE_ALIAS4.
     */
    public final static Boolean FLAG_TRUE_ALIAS5 = FLAG_TRUE_ALIAS4;
    public final static Integer CODE_21 = 21;
    public final static Integer CODE_17 = 17;
    /**
     * 420 and 162 lie outside the Integer cache of -128 to 127. For example, Integer.valueOf(420)
     * == CODE_420 can be false even though CODE_420.equals(420) is true.
     */
    public final static Integer CODE_420 = 420;
    public final static Integer CODE_26 = 26;
    public final static Integer CODE_420_ALIAS = CODE_420;
    public final static Integer CODE_26_ALIAS = CODE_26;
    public final static Integer CODE_24 = 24;
    public final static Integer CODE_162 = 162;
    public final static Integer CODE_14 = 14;
    public final static Integer CODE_10 = 10;
    /**
     * FLAG_FALSE_ALIAS4 and FLAG_FALSE_ALIAS6 resolve to false. FLAG_FALSE_ALIAS5 copies
     * FLAG_TRUE_ALIAS5 and so holds true, and FLAG_FALSE_ALIAS7 takes that true value from it; go
     * by the chain, not the name.
     */
    public final static Boolean FLAG_FALSE_ALIAS4 = FLAG_FALSE_ALIAS3;
    public final static Boolean FLAG_FALSE_ALIAS5 = FLAG_TRUE_ALIAS5;
    public final static Boolean FLAG_FALSE_ALIAS6 = FLAG_FALSE_ALIAS4;
    public final static Integer CODE_30 = 30;
    public final static Integer CODE_24_ALIAS = CODE_24;
    public final static Integer CODE_128 = 128;
    public final static Boolean FLAG_FALSE_ALIAS7 = FLAG_FALSE_ALIAS5;
    public final static String COLLECT_PACKAGE = "com.solrino.collect";
    /**
     * These four continue the key sequence after ak with al to ao. They hold different values from
     * KEY_AL to KEY_AO despite the similar names.
     */
    public final static String KEY_AL_ALIAS_UNUSED = "al";
    public final static String KEY_AM_ALIAS_UNUSED = "am";
    public final static String KEY_AN_ALIAS_UNUSED = "an";
    public final static String KEY_AO_ALIAS_UNUSED = "ao";

    public static final Integer RETRY_LIMIT = 7;
    public static final Integer CODE_94 = 94;
    public static final Integer CODE_86 = 86;
    public static final Integer CODE_61 = 61;
    public final static Integer CODE_98 = 98;
    /**
     * Primitive int constants, unlike the boxed codes above, so they are compiled into callers and
     * can never be null.
     */
    public static final int VERSION_ONE = 1;
    public static final int CODE_ZERO_INT = 0;
    /** The chat messages' format version (app.im.ImConstants.imVersion), as text. */
    public static final String IM_MSG_VERSION = "1";
    /** Layout of the one-tap login dialog (QuickLoginDialogStyle), in dp; the number, slogan and button lie over the logo band from 20. */
    public final static Integer QUICK_LOGIN_DIALOG_MAX_HEIGHT = 360;
    /**
     * A primitive compile-time false, so code guarded by it in an if statement can be left out by
     * the compiler.
     */
    public final static boolean USE_BOLD_TYPEFACE = false;
    /**
     * The vertical offsets grow 32, 65, 105 and 170, so the number, slogan, button and privacy
     * text sit in that order with gaps of 33, 40 and 65 dp. All of them stay under the 360 dp
     * height.
     */
    public final static int QUICK_LOGIN_NUMBER_SIZE = 20;
    public final static int QUICK_LOGIN_NUMBER_OFFSET_Y = 32;
    public final static int QUICK_LOGIN_SLOGAN_OFFSET_Y = 65;
    public final static int QUICK_LOGIN_BTN_OFFSET_Y = 105;
    public final static int QUICK_LOGIN_PRIVACY_OFFSET_Y = 170;
    /** Layout of the one-tap bind dialog for this device's number (QuickBindPhoneStyle), in dp; privacy from the bottom. */
    public final static int NUMBER_TEXT_SIZE = 15;
    /**
     * PRIVACY_OFFSET_Y counts up from the dialog's bottom edge, so raising it moves the privacy
     * text higher, not lower.
     */
    public final static int NUMBER_OFFSET_Y = 75;
    public final static int PRIVACY_OFFSET_Y = 15;
}

/*
 * Compile-time constants describing this build: the package name (the deprecated alias holds the
 * same value), a release build type with debugging off, an empty flavor, and a numeric version
 * code paired with its display string.
 */
package build.info;

public final class BuildInfo {

    /**
     * 此构建库的软件包名称。
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.huawei.secure.android.common.base";

    /**
     * 不建议使用；请改用{@code LIBRARY_PACKAGE_NAME}。
     */
    @Deprecated
    public static final String LIBRARY_PACKAGE_NAME_OLD =
            "com.huawei.secure.android.common.base";

    /**
     * 是否打开调试。
     */
    public static final boolean DEBUG = false;

    /**
     * 构建类型。
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 构造风味。
     */
    public static final String FLAVOR = "";

    /**
     * 发布版本号。
     */
    public static final int VERSION_CODE = 10200303;

    /**
     * 用户可见的版本字符串。
     */
    public static final String VERSION_NAME = "1.2.0.307";
}

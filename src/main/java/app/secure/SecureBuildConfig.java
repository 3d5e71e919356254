/*
 * Records build details of a bundled encryption library: a release build with debugging off and no
 * flavor, its package name, version name and version code.
 */
package app.secure;

public final class SecureBuildConfig {

    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final String ENCRYPT_PACKAGE = "com.huawei.secure.android.common.encrypt";
    @Deprecated
    public static final String ENCRYPT_PACKAGE_LEGACY = "com.huawei.secure.android.common.encrypt";
    public static final String VERSION_NAME = "1.2.0.307";
    public static final int VERSION_CODE = 10200303;
}

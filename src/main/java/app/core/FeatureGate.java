/*
 * A one-method gate that tells callers whether something is allowed.
 */
package app.core;

/**
 * 功能门禁接口
 */
public interface FeatureGate {
    boolean isAllowed();
}

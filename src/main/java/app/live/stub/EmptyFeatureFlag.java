/*
 * Feature gate that reports the feature as not allowed on every call.
 */
package app.live.stub;

import app.core.FeatureGate;

public final class EmptyFeatureFlag implements FeatureGate {
    @Override
    public boolean isAllowed() {
        return false;
    }
}

/*
 * Extends ParamsCallback; withDefaults returns a chain, so calls can be chained.
 */
package net.melsatia;

/**
 * ParamsCallback chain.
 */
public interface ParamsCallbackChain extends ParamsCallback {
    ParamsCallbackChain withDefaults();
}

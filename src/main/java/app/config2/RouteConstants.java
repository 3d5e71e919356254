/*
 * Declares a shared route constant, UNSET, whose value is null.
 */
package app.config2;

public interface RouteConstants {
    String UNSET = null;
}

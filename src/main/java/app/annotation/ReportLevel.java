/*
 * Reporting levels; STRICT is deprecated and reserved for later use.
 */
package app.annotation;

public enum ReportLevel {

    IGNORE,

    WARN,

    /**
     * 暂不开放, 保留
     */
    @Deprecated
    STRICT
}

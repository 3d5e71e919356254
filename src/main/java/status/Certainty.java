/*
 * A four-level certainty scale, declared from ALWAYS through UNKNOWN and MAYBE to NEVER.
 */
package status;

public enum Certainty {
    ALWAYS,
    UNKNOWN,
    MAYBE,
    NEVER
}

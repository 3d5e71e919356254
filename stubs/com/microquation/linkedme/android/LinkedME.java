package com.microquation.linkedme.android;

/**
 * Stand-in for the LinkedME deep-link SDK (not served by any registry): holds its settings and
 * opens no link.
 */
public class LinkedME {

    private static final LinkedME INSTANCE = new LinkedME();

    private boolean immediate;

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    /** Whether a pending deep link is handled as soon as an activity resumes. */
    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }
}

package com.solrino.person.helper;

/**
 * The gender values of a user's profile, as the server stores them.
 */
public final class GenderConstants {
    public static final int MALE = 1;
    public static final int FEMALE = 2;

    private GenderConstants() {
    }
}

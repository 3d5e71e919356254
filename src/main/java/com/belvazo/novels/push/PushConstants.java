/*
 * A final class that declares no members, so it supplies no constants to any caller.
 */
package com.belvazo.novels.push;

public final class PushConstants {
}

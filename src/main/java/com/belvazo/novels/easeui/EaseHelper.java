/*
 * A final class with no members; it declares nothing and does nothing.
 */
package com.belvazo.novels.easeui;

public final class EaseHelper {
}

/*
 * Declares a final class that has no fields or methods.
 */
package com.solrino.share;

public final class ShareHelper {
}

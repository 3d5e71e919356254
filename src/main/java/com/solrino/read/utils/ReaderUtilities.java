/*
 * Declares a final class that has no fields or methods.
 */
package com.solrino.read.utils;

public final class ReaderUtilities {
}

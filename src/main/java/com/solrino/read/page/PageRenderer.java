/*
 * Empty final class that declares no fields or methods.
 */
package com.solrino.read.page;

public final class PageRenderer {
}

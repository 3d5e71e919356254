/*
 * Declares an empty final class with no fields or methods.
 */
package com.solrino.imsdk.core.manager;

public final class ManagerConstants {
}

/*
 * Compile-time constants for this module: debug off, package name, build type and a page key.
 */
package com.solrino.person;

public final class PersonBuildConfig {
  public static final boolean DEBUG_MODE = false;

  public static final String LIBRARY_PACKAGE = "com.solrino.person";

  public static final String BUILD_TYPE = "publish";

  public static final String PAGE_READ = "p_person_read";
}

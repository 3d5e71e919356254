/*
 * Callback with a single method that hands back a boolean named login.
 */
package com.solrino.collect.login;

public interface ResultCallback {
     void onResult(boolean login);
}

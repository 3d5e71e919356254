/*
 * One void, no-argument method, so a lambda can implement it.
 */
package app.login2;

public interface ResultCallback {
    void onResult();
}

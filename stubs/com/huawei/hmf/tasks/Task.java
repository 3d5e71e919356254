/* Stand-in for the Huawei HMF tasks library's Task (the result of an asynchronous call of the
 * AGConnect SDK), which no registry that the build reaches serves; nothing in the app runs one. */
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {
}

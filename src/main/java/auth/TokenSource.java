/*
 * Declares asynchronous token fetching, forced or not, plus reading a cached token.
 */
package auth;

import com.huawei.hmf.tasks.Task;

public interface TokenSource {
    /**
     * 拉取Token
     */
    Task<AuthToken> fetchToken(boolean forceRefresh);
    /**
     * 拉取缓存的Token
     */

    Task<AuthToken> fetchCachedToken();

}

/*
 * Declares token fetching, forced or from cache, the account id, and listener registration.
 */
package auth;

import com.huawei.hmf.tasks.Task;

public interface AuthClient {
    Task<AuthToken> fetchToken(boolean forceRefresh);
    Task<AuthToken> fetchCachedToken();
    String getAccountId();
    void addListener(AuthListener listener);
    void removeListener(AuthListener listener);
}

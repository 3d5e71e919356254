package token;

import com.huawei.hmf.tasks.Task;

public interface TokenFetcher {
    /**
     * The token comes back wrapped in a Task; forceRefresh is passed through as given.
     */
    Task<String> fetchToken(boolean forceRefresh);
}

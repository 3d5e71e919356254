package token;

import com.huawei.hmf.tasks.k_2;

public interface TokenFetcher {
    /**
     * The token comes back wrapped in k_2; forceRefresh is passed through as given.
     */
    k_2<String> fetchToken(boolean forceRefresh);
}

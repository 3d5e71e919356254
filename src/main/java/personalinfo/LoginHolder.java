package personalinfo;

import com.solrino.live.network.entity.data.DataLogin;

import annotations.Nullable;

/**
 * Mutable holder: the user may be null at construction and can be replaced or cleared later.
 */
public final class LoginHolder {

    @Nullable
    private DataLogin user;

    public LoginHolder(@Nullable DataLogin user) {
        this.user = user;
    }

    @Nullable
    public final DataLogin getUser() {
        return this.user;
    }

    public final void setUser(@Nullable DataLogin dataLogin) {
        this.user = dataLogin;
    }
}

/*
 * Mutable holder for one possibly null login object, read and replaced through its getter and
 * setter.
 */
package personalinfo;

import com.solrino.live.network.entity.data.DataLogin;

public final class LoginHolder {

    /**
     * May be null, meaning no login data is held; set in the constructor and changed later only
     * through setUser.
     */
    @org.jetbrains.annotations.Nullable
    private DataLogin user;

    public LoginHolder(@org.jetbrains.annotations.Nullable DataLogin user) {
        this.user = user;
    }

    @org.jetbrains.annotations.Nullable
    public final DataLogin getUser() {
        return this.user;
    }

    public final void setUser(@org.jetbrains.annotations.Nullable DataLogin dataLogin) {
        this.user = dataLogin;
    }
}

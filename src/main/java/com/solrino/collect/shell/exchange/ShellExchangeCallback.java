package com.solrino.collect.shell.exchange;

import com.solrino.collect.shell.network.data.DataShellMall;

/** Callback interface for shell exchange events. */
public interface ShellExchangeCallback {

    /**
     * shellType receives the mall item type. toSender is true when the recipient is the logged-in
     * user.
     */
    void onShellExchanged(int shellType, DataShellMall shellMall, boolean toSender);
}

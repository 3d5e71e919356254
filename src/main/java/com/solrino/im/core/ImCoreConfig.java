package com.solrino.im.core;

/**
 * How the host app sets the chat pages up: which session rows the lists leave out, whether the
 * input bar offers its input types, whether the message page hides its title bar.
 */
public class ImCoreConfig {
    private boolean filterExtraSession;
    private boolean filterTalkerMatchSession;
    private boolean inputTypeEnabled = true;
    private boolean hideTitleBar;

    public boolean isFilterExtraSession() {
        return filterExtraSession;
    }

    public void setFilterExtraSession(boolean filterExtraSession) {
        this.filterExtraSession = filterExtraSession;
    }

    public boolean isFilterTalkerMatchSession() {
        return filterTalkerMatchSession;
    }

    public void setFilterTalkerMatchSession(boolean filterTalkerMatchSession) {
        this.filterTalkerMatchSession = filterTalkerMatchSession;
    }

    public boolean isInputTypeEnabled() {
        return inputTypeEnabled;
    }

    public void setInputTypeEnabled(boolean inputTypeEnabled) {
        this.inputTypeEnabled = inputTypeEnabled;
    }

    public boolean isHideTitleBar() {
        return hideTitleBar;
    }

    public void setHideTitleBar(boolean hideTitleBar) {
        this.hideTitleBar = hideTitleBar;
    }
}

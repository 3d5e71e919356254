package com.solrino.imsdk.core.refactor.push;

public interface PushState {
    // Runs this state and returns a status code.
    public int request();
}

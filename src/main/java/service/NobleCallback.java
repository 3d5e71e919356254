package service;

/** The NobleCallback that the person module's service takes, as its pages take it. */
public interface NobleCallback extends callback.NobleCallback {
}

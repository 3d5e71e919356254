package service;

/** The MallCallback that the person module's service takes, as its pages take it. */
public interface MallCallback extends callback.MallCallback {
}

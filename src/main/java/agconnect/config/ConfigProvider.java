/*
 * Returns string config values by key with a default, and names its source.
 */
package agconnect.config;

public interface ConfigProvider {
    String getString(String key, String defaultValue);

    ConfigSource getSource();
}

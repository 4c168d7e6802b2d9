/*
 * Abstraction over a remote key-value configuration with fetch and typed reads.
 */
package ru.tallario.plus.client;

public interface RemoteConfig {
    Boolean getBoolean(String key);

    void fetch(long cacheExpirationSeconds);

    String getString(String key);
}

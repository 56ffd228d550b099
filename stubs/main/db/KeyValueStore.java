// Stand-in for a library-internal key-value store interface.
package db;

/**
 * Typed reads and writes by string key.
 */
public interface KeyValueStore {
    void putString(String key, String value);

    void putLong(String key, Long value);

    boolean containsKey(String key);

    Integer getInt(String key);

    String getString(String key);

    boolean getBoolean(String key, boolean fallback);

    Long getLong(String key);

    Object getBundle();
}

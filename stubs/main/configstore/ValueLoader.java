// Stand-in for Play services' internal loader of all config values.
package configstore;

public interface ValueLoader {
    Object getAll();
}

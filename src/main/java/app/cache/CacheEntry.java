package app.cache;

/**
 * What a dialog's result carries besides its values (CancellableDialog.ResultCallback).
 */
public class CacheEntry {
}

package app.wiring;

/**
 * Watches the install state of an update for the AppUpdater.
 */
public final class InstallMonitor {
}

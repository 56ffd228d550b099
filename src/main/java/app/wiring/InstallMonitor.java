package app.wiring;

/**
 * The install monitor that an AppUpdater is handed.
 */
public final class InstallMonitor {
}

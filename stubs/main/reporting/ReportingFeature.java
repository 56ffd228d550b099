// Stand-in for the app-events SDK's crash-reporting feature; CrashShield switches it off by class.
package reporting;

public final class ReportingFeature {}

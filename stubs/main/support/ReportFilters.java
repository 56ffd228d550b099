// Stand-in for the app-events SDK's report file filters.
package support;

import java.io.FilenameFilter;

import reports.ReportStorage;

public final class ReportFilters {
  /** Matches error report files: the prefix, digits, ".json". */
  public static final FilenameFilter ERROR_REPORT_FILTER =
      (dir, name) -> name.matches(ReportStorage.ERROR_REPORT_PREFIX + "[0-9]+\\.json");
}

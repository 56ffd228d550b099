// Stand-in for the app-events SDK's error report order: newest first.
package sorting;

import errors.ErrorReport;

import java.util.Comparator;

public final class ReportOrder implements Comparator<ErrorReport> {
  public static final ReportOrder COMPARATOR = new ReportOrder();

  @Override
  public int compare(ErrorReport first, ErrorReport second) {
    return Long.compare(second.timestamp, first.timestamp);
  }
}

package app.cache;

import errors.ErrorReport;

import java.util.List;

import reports.ReportStorage;

/**
 * Deletes each report's file once the request went out, also the reports past the request's cap,
 * so those are dropped rather than kept for later.
 */
public final class ErrorReportsCallback implements ReportStorage.Callback {
  public final List<ErrorReport> reports;

  public ErrorReportsCallback(List<ErrorReport> reports) {
    this.reports = reports;
  }

  @Override
  public void onCompleted() {
    for (ErrorReport report : reports) {
      report.file.delete();
    }
  }
}

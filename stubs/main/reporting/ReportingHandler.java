// Stand-in for the app-events SDK's crash reporter: stores an uncaught crash as an error report.
package reporting;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import reports.ReportStorage;

public final class ReportingHandler implements Thread.UncaughtExceptionHandler {
  /** Writes {"message":...,"timestamp":...} to a new report file; no report directory, no file. */
  @Override
  public void uncaughtException(Thread thread, Throwable throwable) {
    File dir = ReportStorage.getReportDir();
    if (dir == null) {
      return;
    }
    long now = System.currentTimeMillis();
    File file = new File(dir, ReportStorage.ERROR_REPORT_PREFIX + now + ".json");
    try (FileWriter writer = new FileWriter(file)) {
      writer.write(new JSONObject().put("message", String.valueOf(throwable))
          .put("timestamp", now).toString());
    } catch (IOException | JSONException e) {
      // The crash goes on to the other handlers without a report.
    }
  }
}

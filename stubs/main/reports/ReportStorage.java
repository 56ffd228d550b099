// Stand-in for the app-events SDK's report directory and upload (a record of requests sent).
package reports;

import android.content.Context;
import android.os.Bundle;

import app.cache.AppState;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

public final class ReportStorage {
  public static final String ERROR_REPORT_PREFIX = "error_report_";
  /** The requests sent, in order: each holds the reports' JSON text under its name. */
  public static final List<Bundle> sent = new CopyOnWriteArrayList<>();

  public interface Callback {
    void onCompleted();
  }

  /** The cache's report directory, made when missing; null without a context or when it can't be made. */
  public static File getReportDir() {
    Context context = AppState.applicationContext;
    if (context == null) {
      return null;
    }
    File dir = new File(context.getCacheDir(), "error_reports");
    return dir.isDirectory() || dir.mkdirs() ? dir : null;
  }

  /** Sends the reports under the name, then tells the callback. */
  public static void sendReports(String name, JSONArray reports, Callback callback) {
    Bundle request = new Bundle();
    request.putString(name, reports.toString());
    sent.add(request);
    callback.onCompleted();
  }
}

// Stand-in for the app-events SDK's stored error report: one JSON file with a message and a timestamp.
package errors;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorReport {
  public final File file;
  /** Null when the file has none or can't be read as JSON. */
  public final String message;
  /** Milliseconds; null when the file has none or can't be read as JSON. */
  public final Long timestamp;
  private final JSONObject json;

  public ErrorReport(File file) {
    this.file = file;
    JSONObject json = new JSONObject();
    try {
      json = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    } catch (IOException | JSONException e) {
      // Left empty, so the report has no message and no timestamp.
    }
    this.json = json;
    message = json.optString("message", null);
    timestamp = json.has("timestamp") ? json.optLong("timestamp") : null;
  }

  /** The report's JSON text, as it goes into a request. */
  @Override
  public String toString() {
    return json.toString();
  }
}

// Stand-in for the sessions SDK's event encoder: writes a TrackedEvent as UTF-8 JSON.
package serialization;

import android.util.JsonWriter;

import encoders.StreamEncoder;

import events.TrackedEvent;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public final class EventSerializer implements StreamEncoder {
  public static final EventSerializer ENCODER = new EventSerializer();

  /** Writes {"name":...,"timestamp":...}. */
  @Override
  public void encode(Object value, OutputStream out) throws IOException {
    TrackedEvent event = (TrackedEvent) value;
    JsonWriter writer = new JsonWriter(new OutputStreamWriter(out, "UTF-8"));
    writer.beginObject().name("name").value(event.name);
    writer.name("timestamp").value(event.timestampMs).endObject().flush();
  }
}

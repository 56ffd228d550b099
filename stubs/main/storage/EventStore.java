// Stand-in for the transport SDK's SQLite event store: its default encoding and cursor reading.
package storage;

import android.database.Cursor;

import transport.EncodingType;

public final class EventStore {
  public static final EncodingType DEFAULT_ENCODING = new EncodingType("json");

  /** Turns a database or a cursor into a value. */
  public interface Transform {
    Object convert(Object value);
  }

  /** Hands the cursor to the transform and closes it afterwards. */
  public static Object readCursor(Cursor cursor, Transform transform) {
    try {
      return transform.convert(cursor);
    } finally {
      cursor.close();
    }
  }
}

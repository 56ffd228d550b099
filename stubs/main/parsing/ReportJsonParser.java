// Stand-in for the crash-reporting SDK's report JSON reader: values, objects, entries, arrays.
package parsing;

import android.util.JsonReader;

import encoding.DataEncoder;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.ReportList;

import org.json.JSONObject;

public final class ReportJsonParser {
  /** Writes what parseValue reads (maps, lists, strings, numbers, booleans) back as JSON. */
  public static final DataEncoder JSON_ENCODER = value -> String.valueOf(JSONObject.wrap(value));

  public interface ObjectReader {
    Object read(JsonReader reader) throws IOException;
  }

  /** Reads any value: objects as maps, arrays as ReportLists, whole numbers as Long, others as Double. */
  public static Object parseValue(JsonReader reader) throws IOException {
    switch (reader.peek()) {
      case BEGIN_OBJECT:
        return parseElement(reader);
      case BEGIN_ARRAY:
        return parseArray(reader, ReportJsonParser::parseValue);
      case BOOLEAN:
        return reader.nextBoolean();
      case NULL:
        reader.nextNull();
        return null;
      case NUMBER:
        String number = reader.nextString();
        try {
          return Long.valueOf(number);
        } catch (NumberFormatException e) {
          return Double.valueOf(number);
        }
      default:
        return reader.nextString();
    }
  }

  /** Reads an object into a map of its keys, in order, to their values. */
  public static Map<String, Object> parseElement(JsonReader reader) throws IOException {
    Map<String, Object> map = new LinkedHashMap<>();
    reader.beginObject();
    while (reader.hasNext()) {
      map.put(reader.nextName(), parseValue(reader));
    }
    reader.endObject();
    return map;
  }

  /** Reads {"key": ..., "value": ...} into an entry; an absent one is null. */
  public static Map.Entry<Object, Object> parseEntry(JsonReader reader) throws IOException {
    Map<String, Object> map = parseElement(reader);
    return new AbstractMap.SimpleImmutableEntry<>(map.get("key"), map.get("value"));
  }

  /** Reads an array, each item with the given reader. */
  public static ReportList parseArray(JsonReader reader, ObjectReader itemReader)
      throws IOException {
    List<Object> items = new ArrayList<>();
    reader.beginArray();
    while (reader.hasNext()) {
      items.add(itemReader.read(reader));
    }
    reader.endArray();
    return new ReportList(items);
  }
}

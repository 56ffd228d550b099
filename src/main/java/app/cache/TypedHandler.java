package app.cache;

import android.util.JsonReader;

import java.io.IOException;

import model.ReportFrame;

import parsing.ReportJsonParser;

/** Reads a stack frame of a crash report. */
public final class TypedHandler implements ReportJsonParser.ObjectReader {
  public static final TypedHandler FRAME_PARSER = new TypedHandler();

  /** Reads symbol, file, pc and importance; unknown keys are skipped, absent ones stay null or 0. */
  @Override
  public Object read(JsonReader reader) throws IOException {
    String symbol = null;
    String file = null;
    long pc = 0;
    int importance = 0;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "symbol":
          symbol = reader.nextString();
          break;
        case "file":
          file = reader.nextString();
          break;
        case "pc":
          pc = reader.nextLong();
          break;
        case "importance":
          importance = reader.nextInt();
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return new ReportFrame(symbol, file, pc, importance);
  }
}

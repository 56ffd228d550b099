/*
 * Packs many unrelated callback roles into one class, and the integer kind picks which branch each
 * interface method runs. The branches parse report JSON (entries, elements, thread objects),
 * report target SDK or device type from a Context, test Booleans and installation entries, turn
 * SQLite cursors and rows into delivery contexts or numbers, and serialize tracked events. They
 * also switch features on through static flags in AppState, EventTracker, SessionTracker and
 * LoggingState, or gather stored error reports and send them. Every instance is stateless apart
 * from kind, and shared state lives only in those other classes' static fields.
 */
package app.cache;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;

import components.VersionComponent;

import contexts.DeliveryContext;
import contexts.DeliveryContextImpl;

import encoders.StreamEncoder;

import encoding.DataEncoder;

import errors.ErrorReport;

import events.TrackedEvent;

import in.lanvavio.app.myoffers.activity.HomeActivity;
import in.lanvavio.app.myoffers.activity.UserProfileActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import logging.LoggingState;

import mapping.PriorityMapping;

import messaging.InstallationEntry;
import messaging.MessagingState;

import model.ReportList;
import model.ReportThread;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;

import parsing.ReportJsonParser;

import reactive.Condition;
import reactive.Mapper;
import reactive.Runner;

import reporting.ReportingFeature;
import reporting.ReportingHandler;

import reports.ReportStorage;

import safety.CrashShield;

import serialization.EventSerializer;

import sessions.SessionTracker;

import sorting.ReportOrder;

import storage.EventStore;

import streams.IterableSource;

import support.CrashHandlerRegistry;
import support.FeatureGate;
import support.ReportFilters;
import support.SupportUtils;

import toggles.FeatureToggles;

import tracking.EventTracker;

import transport.EncodingType;
import transport.ValueTransformer;

public final class TypedAdapter
    implements FeatureGate.Callback,
    AppState.Listener,
    EventStore.Transform,
    VersionComponent.Extractor,
    ReportJsonParser.ObjectReader,
    Runner,
    Mapper,
    Condition,
    ValueTransformer,
    Response.ErrorListener {
  /**
   * One shared instance per kind; a kind means something only to the methods whose switch names
   * it, and other methods send it to their default branch; no constant is made for kind 7.
   */
  public static final TypedAdapter KIND_0 = new TypedAdapter(0);
  public static final TypedAdapter KIND_1 = new TypedAdapter(1);
  public static final TypedAdapter KIND_2 = new TypedAdapter(2);
  public static final TypedAdapter KIND_3 = new TypedAdapter(3);
  public static final TypedAdapter KIND_4 = new TypedAdapter(4);
  public static final TypedAdapter KIND_5 = new TypedAdapter(5);
  public static final TypedAdapter KIND_6 = new TypedAdapter(6);
  public static final TypedAdapter KIND_8 = new TypedAdapter(8);
  public static final TypedAdapter KIND_9 = new TypedAdapter(9);
  public static final TypedAdapter KIND_10 = new TypedAdapter(10);
  public static final TypedAdapter KIND_11 = new TypedAdapter(11);
  public static final TypedAdapter KIND_12 = new TypedAdapter(12);
  public static final TypedAdapter KIND_13 = new TypedAdapter(13);
  public static final TypedAdapter KIND_14 = new TypedAdapter(14);
  public static final TypedAdapter KIND_15 = new TypedAdapter(15);
  public static final TypedAdapter KIND_16 = new TypedAdapter(16);
  public static final TypedAdapter KIND_17 = new TypedAdapter(17);
  public static final TypedAdapter KIND_18 = new TypedAdapter(18);
  public static final TypedAdapter KIND_19 = new TypedAdapter(19);
  public static final TypedAdapter KIND_20 = new TypedAdapter(20);
  public static final TypedAdapter KIND_21 = new TypedAdapter(21);
  public static final TypedAdapter KIND_22 = new TypedAdapter(22);
  public static final TypedAdapter KIND_23 = new TypedAdapter(23);
  public static final TypedAdapter KIND_24 = new TypedAdapter(24);
  public static final TypedAdapter KIND_25 = new TypedAdapter(25);
  public static final TypedAdapter KIND_26 = new TypedAdapter(26);
  // Selects which behaviour each shared callback method performs.
  public final int kind;

  @Override
  public Object read(JsonReader reader) throws IOException {
    // Kinds 15 and 16 delegate to ReportJsonParser, 17 parses a thread object inline, and every
    // other kind, including ones meant for other methods, falls back to parseValue.
    switch (kind) {
      case 15:
        {
          return ReportJsonParser.parseEntry(reader);
        }
      case 16:
        {
          return ReportJsonParser.parseElement(reader);
        }
      case 17:
        {
          DataEncoder encoder = ReportJsonParser.JSON_ENCODER;
          // Keys may come in any order; unknown keys are skipped, and a repeated key overwrites
          // the earlier value, so only the last one counts.
          reader.beginObject();
          String str = null;
          Integer num = null;
          ReportList threadsList = null;
          while (reader.hasNext()) {
            String nextName = reader.nextName();
            Objects.requireNonNull(nextName);
            switch (nextName) {
              case "importance":
                {
                  num = reader.nextInt();
                  break;
                }
              case "frames":
                {
                  threadsList = ReportJsonParser.parseArray(reader, TypedHandler.FRAME_PARSER);
                  break;
                }
              case "name":
                {
                  str = reader.nextString();
                  Objects.requireNonNull(str, "Null name");
                  break;
                }
              default:
                {
                  reader.skipValue();
                  break;
                }
            }
          }
          reader.endObject();
          // Collects the names of absent required keys; for an object with only "importance", str2
          // becomes " name", then " name frames", and the error reads "Missing required
          // properties: name frames".
          String str2 = "";
          if (str == null) {
            str2 = " name";
          }
          if (num == null) {
            str2 = Intrinsics.stringPlus(str2, " importance");
          }
          if (threadsList == null) {
            str2 = Intrinsics.stringPlus(str2, " frames");
          }
          if (!str2.isEmpty()) {
            throw new IllegalStateException(Intrinsics.stringPlus("Missing required properties:", str2));
          }
          // Reached only when name, importance and frames were all present.
          ReportThread thread = new ReportThread(str, num, threadsList);
          return thread;
        }
      default:
        {
          return ReportJsonParser.parseValue(reader);
        }
    }
  }

  @Override
  public String getDeviceType(Object obj) {
    // The empty string is the result when nothing is detected or application info is missing.
    String type = "";
    switch (kind) {
      case 13:
        {
          ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
          // Kind 13 gives the target SDK level as text, such as "33", not a device type.
          return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion)
              : type;
        }
      default:
        {
          Context context = (Context) obj;
          int sdkInt = Build.VERSION.SDK_INT;
          // Checks run in a fixed order and the first match wins, so a device that reports both
          // television and watch features yields "tv"; automotive is checked only from API 23 and
          // embedded from API 26.
          if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            type = "tv";
          } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            type = "watch";
          } else if (sdkInt >= 23
              && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            type = "auto";
          } else if (sdkInt >= 26
              && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            type = "embedded";
          }
          return type;
        }
    }
  }

  @Override
  public boolean isValid(Object obj) {
    boolean z = true;
    boolean z2 = false;
    switch (kind) {
      case 21:
        {
          InstallationEntry entry = ((InstallationEntry) obj);
          // True only when both the id and the token value are non-empty; TextUtils.isEmpty treats
          // null as empty, so a null id also gives false.
          if (TextUtils.isEmpty(entry.getId()) || TextUtils.isEmpty(entry.getToken().getValue())) {
            z = false;
          }
          return z;
        }
      default:
        {
          // Returns the negation of the Boolean, so false maps to true; a null argument throws on
          // unboxing.
          if (!((Boolean) obj).booleanValue()) {
            z2 = true;
          }
          return z2;
        }
    }
  }

  @Override
  public Object convert(Object obj) {
    switch (kind) {
      case 8:
        {
          SQLiteDatabase database = (SQLiteDatabase) obj;
          EncodingType encoding = EventStore.DEFAULT_ENCODING;
          // The join keeps only transport contexts that at least one event row points at, and
          // distinct removes repeats when a context has several events.
          String str = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
          String[] strArr = new String[0];
          // KIND_10 goes along with the cursor; its case 10 below maps the rows of this query.
          return (List) EventStore.readCursor(database.rawQuery(str, strArr), KIND_10);
        }
      case 9:
        {
          Cursor cursor = (Cursor) obj;
          EncodingType encoding2 = EventStore.DEFAULT_ENCODING;
          // Reads column 0 of the first row only; an empty result gives 0 rather than null, unlike
          // case 12.
          return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
        }
      case 10:
        {
          Cursor cursor2 = (Cursor) obj;
          EncodingType encoding3 = EventStore.DEFAULT_ENCODING;
          ArrayList arrayList = new ArrayList<>();
          // Column indexes follow case 8's SELECT order: 1 is backend_name, 2 priority, 3 extras,
          // and column 0 (_id) is not read.
          while (cursor2.moveToNext()) {
            DeliveryContext.Builder builder = DeliveryContext.builder();
            builder.setBackendName(cursor2.getString(1));
            builder.setPriority(PriorityMapping.fromValue(cursor2.getInt(2)));
            String string = cursor2.getString(3);
            // Extras are stored as Base64 text and decoded with flags 0; a NULL column stays null
            // instead of becoming an empty array.
            byte[] extras = string == null ? null : Base64.decode(string, 0);
            // The cast requires DeliveryContext.builder() to return the Impl builder, otherwise it
            // throws ClassCastException.
            DeliveryContextImpl.Builder implBuilder = (DeliveryContextImpl.Builder) builder;
            implBuilder.extras = extras;
            arrayList.add(implBuilder.build());
          }
          return arrayList;
        }
      case 11:
        {
          // Advances the cursor and reports whether it had at least one row.
          return Boolean.valueOf(((Cursor) obj).moveToNext());
        }
      case 12:
        {
          Cursor cursor3 = (Cursor) obj;
          EncodingType encoding4 = EventStore.DEFAULT_ENCODING;
          // Same first-row read as case 9, but an empty result gives null so callers can tell "no
          // row" from a stored 0.
          return cursor3.moveToNext() ? Long.valueOf(cursor3.getLong(0)) : null;
        }
      case 20:
        {
          List list = (List) obj;
          // A null list throws NullPointerException with "source is null" before any source is
          // built.
          Objects.requireNonNull(list, "source is null");
          return new IterableSource<>(list);
        }
      default:
        {
          TrackedEvent event = (TrackedEvent) obj;
          // Serializes the event with the shared EventSerializer encoder into an in-memory byte
          // array.
          Objects.requireNonNull(event);
          StreamEncoder encoder = EventSerializer.ENCODER;
          Objects.requireNonNull(encoder);
          ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
          try {
            encoder.encode(event, byteArrayOutputStream);
          } catch (IOException ignored) {
          }
          return byteArrayOutputStream.toByteArray();
        }
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    switch (kind) {
      case 0:
        {
          AppState appState = AppState.INSTANCE;
          // Only enabling acts; a false value or a feature blocked by CrashShield returns without
          // change.
          if (!enabled || CrashShield.isDisabled(ReportingFeature.class)) {
            return;
          }
          try {
            CrashHandlerRegistry registry = CrashHandlerRegistry.INSTANCE;
            ReportingHandler handler = new ReportingHandler();
            // The handler is added before ensureInstalled, and any Throwable from either step goes
            // to CrashShield under ReportingFeature.
            CrashHandlerRegistry.handlers.add(handler);
            CrashHandlerRegistry.ensureInstalled();
            return;
          } catch (Throwable e) {
            CrashShield.handleThrowable(e, ReportingFeature.class);
            return;
          }
        }
      case 1:
        {
          AppState appState2 = AppState.INSTANCE;
          if (!enabled) {
            return;
          }
          // Only sets the flag; a false value never clears it here.
          AppState.optionalFeatureEnabled = true;
          return;
        }
      case 3:
        {
          if (!enabled) {
            return;
          }
          EventTracker tracker = EventTracker.INSTANCE;
          if (CrashShield.isDisabled(EventTracker.class)) {
            return;
          }
          try {
            // The flag is set before start() runs; a Throwable is passed to CrashShield for
            // EventTracker, so the flag may stay true when start fails.
            EventTracker.enabled = true;
            tracker.start();
            return;
          } catch (Throwable e2) {
            CrashShield.handleThrowable(e2, EventTracker.class);
            return;
          }
        }
      case 4:
        {
          if (!enabled) {
            return;
          }
          SessionTracker sessionTracker = SessionTracker.INSTANCE;
          if (CrashShield.isDisabled(SessionTracker.class)) {
            return;
          }
          try {
            SessionTracker.enabled = true;
            sessionTracker.start();
            return;
          } catch (Throwable e3) {
            CrashShield.handleThrowable(e3, SessionTracker.class);
            return;
          }
        }
      case 5:
        {
          FeatureToggles toggles = FeatureToggles.INSTANCE;
          // Unlike the other kinds, both values take effect here: true sets the logging flag and
          // false clears it, each guarded by CrashShield.
          if (enabled) {
            LoggingState loggingState = LoggingState.INSTANCE;
            if (CrashShield.isDisabled(LoggingState.class)) {
              return;
            }
            try {
              LoggingState.enabledFlag.set(true);
              return;
            } catch (Throwable e4) {
              CrashShield.handleThrowable(e4, LoggingState.class);
              return;
            }
          }
          LoggingState loggingState2 = LoggingState.INSTANCE;
          if (CrashShield.isDisabled(LoggingState.class)) {
            return;
          }
          try {
            LoggingState.enabledFlag.set(false);
            return;
          } catch (Throwable e5) {
            CrashShield.handleThrowable(e5, LoggingState.class);
            return;
          }
        }
      default:
        {
          if (!enabled) {
            return;
          }
          AppState appState3 = AppState.INSTANCE;
          // Used for kind 2 and any other unnamed kind; it does nothing when disabled, when
          // AppState disallows reporting, or when SupportUtils reports restricted processing.
          if (!AppState.isReportingAllowed() || SupportUtils.isProcessingRestricted()) {
            return;
          }
          File reportDir = ReportStorage.getReportDir();
          File[] listFiles;
          if (reportDir == null) {
            // With no report directory the loop sees no files, and an empty array is still sent.
            listFiles = new File[0];
          } else {
            listFiles = reportDir.listFiles(ReportFilters.ERROR_REPORT_FILTER);
            // Fails with NullPointerException if listFiles returns null, which java.io.File does
            // when the path is not a readable directory.
            Intrinsics.checkNotNullExpressionValue(listFiles, "reportDir.listFiles { dir, name ->\n      name.matches(Regex(String.format(\"^%s[0-9]+.json$\", InstrumentUtility.ERROR_REPORT_PREFIX)))\n    }");
          }
          ArrayList arrayList = new ArrayList<>();
          for (File file : listFiles) {
            ErrorReport report = new ErrorReport(file);
            // Files whose parsed report lacks a message or timestamp are dropped.
            if (report.message != null && report.timestamp != null) {
              arrayList.add(report);
            }
          }
          ReportOrder order = ReportOrder.COMPARATOR;
          if (arrayList.size() > 1) {
            // Sorts with ReportOrder's comparator; lists of zero or one item are left alone.
            Collections.sort(arrayList, order);
          }
          JSONArray jSONArray = new JSONArray();
          int i2 = 0;
          // At most 1000 reports go into the payload; with 1500 valid files, indexes 0 to 999 are
          // sent.
          while (i2 < arrayList.size() && i2 < 1000) {
            jSONArray.put(arrayList.get(i2));
            i2++;
          }
          // The callback gets the whole list, including reports past the 1000 cap.
          ErrorReportsCallback callback = new ErrorReportsCallback(arrayList);
          ReportStorage.sendReports("error_reports", jSONArray, callback);
          return;
        }
    }
  }

  @Override
  public void run() {
    // Runs the same for every kind, marking messaging as ready.
    MessagingState.ready = true;
  }

  /**
   * Any int is accepted; a value no switch names just takes each method's default branch.
   */
  public TypedAdapter(int kind) {
    this.kind = kind;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    switch (kind) {
      case 24:
        {
          int i = HomeActivity.INITIAL_VALUE;
          return;
        }
      case 25:
        {
          int i2 = UserProfileActivity.INITIAL_STATE;
          return;
        }
      default:
        {
          int i3 = UserProfileActivity.INITIAL_STATE;
          return;
        }
    }
  }
}

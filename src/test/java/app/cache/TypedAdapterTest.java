/*
 * Exercises the KIND_ constants of TypedAdapter, where one constant answers many kinds of call and
 * the outcome depends on which kind is used: reading JSON, looking up the device type, checking
 * validity, converting cursors and lists, and switching features through setEnabled and run.
 * Inputs are built by hand, in an in-memory SQLite database or as files in the report directory,
 * and results are checked on static state the kinds update, such as AppState,
 * CrashHandlerRegistry, LoggingState and ReportStorage. Because that state is shared between
 * tests, several tests set AppState.applicationContext before relying on it.
 */
package app.cache;

import static app.cache.TypedAdapter.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;
import contexts.DeliveryContext;
import events.TrackedEvent;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.*;
import logging.LoggingState;
import messaging.InstallationEntry;
import messaging.MessagingState;
import model.ReportFrame;
import model.ReportThread;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import reporting.ReportingHandler;
import reports.ReportStorage;
import safety.CrashShield;
import sessions.SessionTracker;
import streams.IterableSource;
import support.CrashHandlerRegistry;
import tracking.EventTracker;

@RunWith(RobolectricTestRunner.class)
public class TypedAdapterTest {
  /**
   * Wraps the JSON text in an Android JsonReader so each case can hand a literal string to the
   * chosen kind.
   */
  private static Object read(TypedAdapter adapter, String json) throws Exception {
    return adapter.read(new JsonReader(new StringReader(json)));
  }

  @Test
  public void readBuildsThreadsAndValues() throws Exception {
    // The unknown keys x and y are skipped, while name, importance and the single frame's symbol
    // and pc are kept, giving "main 4 1 run 7".
    ReportThread thread = (ReportThread) read(KIND_17, "{\"name\":\"main\",\"x\":[1,{}],"
        + "\"importance\":4,\"frames\":[{\"symbol\":\"run\",\"y\":0,\"pc\":7}]}");
    ReportFrame frame = (ReportFrame) thread.frames.get(0);
    assertEquals("main 4 1 run 7",
        thread.name + " " + thread.importance + " " + thread.frames.size() + " " + frame.symbol
            + " " + frame.pc);
    try {
      // Leaving out both name and frames makes reading fail with a message that lists them in that
      // order.
      read(KIND_17, "{\"importance\":1}");
      fail();
    } catch (IllegalStateException e) {
      assertEquals("Missing required properties: name frames", e.getMessage());
    }
    Map.Entry<?, ?> entry = (Map.Entry<?, ?>) read(KIND_15, "{\"key\":\"k\",\"value\":[1,2.5]}");
    assertEquals("k", entry.getKey());
    // Whole JSON numbers come back as Long and others as Double, so [1,2.5] becomes 1L and 2.5.
    assertEquals(asList(1L, 2.5), entry.getValue());
    assertEquals(Collections.singletonMap("a", true), read(KIND_16, "{\"a\":true}"));
    // A JSON null inside an array stays a null element.
    assertEquals(asList(1L, "s", null), read(KIND_0, "[1,\"s\",null]"));
  }

  @Test
  public void getDeviceTypeAndIsValid() {
    Application app = RuntimeEnvironment.getApplication();
    // KIND_13 gives the target SDK as text, and an empty string when the context has no
    // ApplicationInfo.
    app.getApplicationInfo().targetSdkVersion = 30;
    assertEquals("30", KIND_13.getDeviceType(app));
    assertEquals("", KIND_13.getDeviceType(new ContextWrapper(app) {
      @Override
      public ApplicationInfo getApplicationInfo() {
        return null;
      }
    }));
    ShadowPackageManager pm = shadowOf(app.getPackageManager());
    // With no device-type feature KIND_0 gives the empty string. Features pile up across passes,
    // so getting auto while embedded is still set, and so on, shows television is checked before
    // watch, watch before automotive and automotive before embedded.
    assertEquals("", KIND_0.getDeviceType(app));
    String[] types = {"embedded", "automotive", "watch", "television"};
    String[] expected = {"embedded", "auto", "watch", "tv"};
    for (int i = 0; i < 4; i++) {
      pm.setSystemFeature("android.hardware.type." + types[i], true);
      assertEquals(expected[i], KIND_0.getDeviceType(app));
    }
    // An installation entry is valid only when both its id and its token are non-empty.
    assertTrue(KIND_21.isValid(new InstallationEntry("id", new InstallationEntry.Token("t"))));
    assertFalse(KIND_21.isValid(new InstallationEntry("", new InstallationEntry.Token("t"))));
    assertFalse(KIND_21.isValid(new InstallationEntry("id", new InstallationEntry.Token(""))));
    // For KIND_0 validity is the negation of the boolean passed in.
    assertTrue(KIND_0.isValid(false));
    assertFalse(KIND_0.isValid(true));
  }

  @Test
  public void convertReadsEventStoreAndEncodes() throws Exception {
    // A null path gives an in-memory database that goes away with the test.
    SQLiteDatabase db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE transport_contexts"
        + " (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)");
    db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER)");
    db.execSQL("INSERT INTO transport_contexts VALUES"
        + " (1, 'cct', 2, 'AQI='), (2, 'fl', 0, NULL), (3, 'idle', 1, NULL)");
    // Context 1 has two events, context 2 has one and context 3 has none.
    db.execSQL("INSERT INTO events (context_id) VALUES (1), (1), (2)");
    Set<String> contexts = new HashSet<>();
    for (Object o : (List<?>) KIND_8.convert(db)) {
      DeliveryContext c = (DeliveryContext) o;
      // add returning true proves no context is listed twice, even though context 1 has two
      // events.
      assertTrue(contexts.add(c.getBackendName() + c.getPriority() + Arrays.toString(c.getExtras())));
    }
    // Only contexts with events appear; priority 2 maps to HIGHEST and 0 to DEFAULT, the stored
    // extras text becomes the bytes [1, 2], and NULL extras stay null.
    assertEquals(new HashSet<>(asList("cctHIGHEST[1, 2]", "flDEFAULTnull")), contexts);
    String none = "SELECT _id FROM events WHERE context_id = 3";
    // KIND_9 reads the first column as a long and gives 0 for no rows; KIND_12 gives null instead,
    // and KIND_11 tells whether any row exists.
    assertEquals(3L, KIND_9.convert(db.rawQuery("SELECT count(*) FROM events", null)));
    assertEquals(0L, KIND_9.convert(db.rawQuery(none, null)));
    assertEquals(2L, KIND_12.convert(db.rawQuery("SELECT max(context_id) FROM events", null)));
    assertNull(KIND_12.convert(db.rawQuery(none, null)));
    assertEquals(true, KIND_11.convert(db.rawQuery("SELECT 1", null)));
    assertEquals(false, KIND_11.convert(db.rawQuery(none, null)));
    // KIND_20 wraps the list in a source that hands each element to the subscriber in order.
    List<Object> items = new ArrayList<>();
    ((IterableSource<?>) KIND_20.convert(asList("a", "b"))).subscribe(items::add);
    assertEquals(asList("a", "b"), items);
    // A tracked event is encoded as UTF-8 JSON holding its name and timestamp.
    assertEquals("{\"name\":\"e\",\"timestamp\":5}",
        new String((byte[]) KIND_0.convert(new TrackedEvent("e", 5)), "UTF-8"));
  }

  @Test
  public void setEnabledSwitchesFeaturesAndRunMarksMessaging() {
    Application app = RuntimeEnvironment.getApplication();
    AppState.applicationContext = app;
    // Counts are taken relative to the registry's current size because earlier tests may already
    // have added handlers.
    int handlers = CrashHandlerRegistry.handlers.size();
    // Disabling registers nothing; enabling appends a ReportingHandler and installs the registry
    // as the default uncaught exception handler.
    KIND_0.setEnabled(false);
    assertEquals(handlers, CrashHandlerRegistry.handlers.size());
    KIND_0.setEnabled(true);
    assertTrue(CrashHandlerRegistry.handlers.get(handlers) instanceof ReportingHandler);
    assertSame(CrashHandlerRegistry.INSTANCE, Thread.getDefaultUncaughtExceptionHandler());
    KIND_1.setEnabled(true);
    // Once switched on, the optional feature stays on after a later disable.
    KIND_1.setEnabled(false);
    assertTrue(AppState.optionalFeatureEnabled);
    KIND_3.setEnabled(true);
    KIND_4.setEnabled(true);
    // KIND_3 and KIND_4 hand the application context to the event and session trackers.
    assertSame(app, EventTracker.INSTANCE.context);
    assertSame(app, SessionTracker.INSTANCE.context);
    KIND_5.setEnabled(true);
    assertTrue(LoggingState.enabledFlag.get());
    KIND_5.setEnabled(false);
    assertFalse(LoggingState.enabledFlag.get());
    KIND_0.run();
    assertTrue(MessagingState.ready);
    // A throw switches the feature off; afterwards its kind does nothing.
    AppState.applicationContext = null;
    SessionTracker.INSTANCE.context = null;
    // With no context the session tracker throws, and CrashShield records SessionTracker as
    // disabled.
    KIND_4.setEnabled(true);
    assertTrue(CrashShield.isDisabled(SessionTracker.class));
    AppState.applicationContext = app;
    // Even with the context restored, the disabled tracker keeps its null context.
    KIND_4.setEnabled(true);
    assertNull(SessionTracker.INSTANCE.context);
  }

  @Test
  public void setEnabledSendsStoredErrorReports() throws Exception {
    AppState.applicationContext = RuntimeEnvironment.getApplication();
    File dir = ReportStorage.getReportDir();
    // Writes 1001 reports with timestamps 0 to 1000, plus one file whose JSON has no timestamp.
    for (int i = 0; i <= 1000; i++) {
      Files.write(new File(dir, "error_report_" + i + ".json").toPath(),
          ("{\"message\":\"m\",\"timestamp\":" + i + "}").getBytes());
    }
    Files.write(new File(dir, "error_report_5000.json").toPath(), "{\"message\":\"m\"}".getBytes());
    int sent = ReportStorage.sent.size();
    // Reports go out only when the reporting switch is on and setEnabled receives true, so neither
    // of these two calls sends anything.
    AppState.reportingEnabled = false;
    KIND_2.setEnabled(true);
    AppState.reportingEnabled = true;
    KIND_2.setEnabled(false);
    assertEquals(sent, ReportStorage.sent.size());
    KIND_2.setEnabled(true);
    JSONArray reports = new JSONArray(ReportStorage.sent.get(sent).getString("error_reports"));
    // At most 1000 reports go out, newest first, so the 1000 sent run from timestamp 1000 down to
    // 1; every timestamped file is deleted, including timestamp 0, while the report without a
    // timestamp remains.
    assertEquals(1000, reports.length());
    assertEquals(1000, new JSONObject(reports.getString(0)).getLong("timestamp"));
    assertEquals(1, new JSONObject(reports.getString(999)).getLong("timestamp"));
    assertArrayEquals(new String[] {"error_report_5000.json"}, dir.list());
  }
}

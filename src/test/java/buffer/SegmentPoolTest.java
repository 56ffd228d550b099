/*
 * Tests SegmentPool built with argument 0: Data Matrix base-256 encoding through an
 * EncoderContext, writing a ByteBuffer to a file, migrating old outcome tables in SQLite, and
 * creating an executor.
 */
package buffer;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import datamatrix.EncoderContext;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SegmentPoolTest {
  private final SegmentPool pool = new SegmentPool(0);

  /**
   * Seeds the codewords with before, runs one encode and returns only what the encoder appended,
   * so the effect of codeword position can be checked.
   */
  private static String codewords(String message, String before) {
    EncoderContext context = new EncoderContext(message);
    context.codewords.append(before);
    new SegmentPool(0).encode(context);
    return context.codewords.substring(before.length());
  }

  @Test
  public void base256EncodesLengthAndRandomisedBytes() {
    // Digits suit ASCII: one char is taken, then ASCII (0) is asked for.
    EncoderContext context = new EncoderContext("a1234567890");
    pool.encode(context);
    // Only the single 'a' is consumed before the encoder asks to switch back.
    assertEquals(1, context.pos);
    assertEquals(0, context.newEncoding);
    // Length 1 + 150, 'a' + 44 (the offsets of codewords 1 and 2).
    assertEquals("\u0097\u008d", context.codewords.toString());

    // 300 chars: length 300 / 250 + 249 = 250 and 300 % 250 = 50; 250 + 150 and 233 + 193 wrap.
    char[] many = new char[300];
    Arrays.fill(many, '\u00e9');
    String out = codewords(new String(many), "");
    // 300 data codewords plus the two length codewords give 302.
    assertEquals(302, out.length());
    assertEquals("\u0090\u005e\u00aa", out.substring(0, 3));

    // The symbol is full and nothing follows: the length stays 0.
    assertEquals("\u002c\u00aa", codewords("\u00e9", "x"));
  }

  @Test
  public void writesByteBufferToFile() throws Exception {
    File file = File.createTempFile("segment", ".bin");
    // encode returns true after writing, and false rather than throwing when the target path
    // cannot be created.
    assertTrue(pool.encode(ByteBuffer.wrap(new byte[] {1, 2, 3}), file, null));
    assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(file.toPath()));
    assertFalse(pool.encode(ByteBuffer.wrap(new byte[] {1}), new File(file, "no/such"), null));
  }

  @Test
  public void migratesOutcomeTables() {
    SQLiteDatabase db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE cached_unique_outcome_notification (_id INTEGER PRIMARY KEY,"
        + " notification_id TEXT, name TEXT)");
    db.execSQL("INSERT INTO cached_unique_outcome_notification VALUES (1, 'n1', 'click')");
    db.execSQL("CREATE TABLE outcome (_id INTEGER PRIMARY KEY, notification_ids TEXT, name TEXT,"
        + " session TEXT, timestamp TIMESTAMP, weight FLOAT)");
    db.execSQL("INSERT INTO outcome VALUES (2, '[\"n2\"]', 'buy', 'direct', 99, 1.5)");

    // notification_id becomes channel_influence_id with channel_type notification, the outcome's
    // session becomes notification_influence_type with iam_ids left null, and neither outcome_aux
    // nor the old unique table remains.
    pool.migrateUniqueOutcomes(db);
    pool.migrateOutcomes(db);

    Cursor unique = db.rawQuery("SELECT _id, channel_influence_id, channel_type, name"
        + " FROM cached_unique_outcome", null);
    assertTrue(unique.moveToFirst());
    assertEquals("1 n1 notification click", unique.getInt(0) + " " + unique.getString(1) + " "
        + unique.getString(2) + " " + unique.getString(3));
    Cursor outcome = db.rawQuery("SELECT notification_influence_type, iam_ids, name, weight"
        + " FROM outcome", null);
    assertTrue(outcome.moveToFirst());
    assertEquals("direct", outcome.getString(0));
    assertTrue(outcome.isNull(1));
    assertEquals("buy", outcome.getString(2));
    assertEquals(1.5, outcome.getDouble(3), 0);
    assertEquals(0, db.rawQuery("SELECT name FROM sqlite_master WHERE name IN"
        + " ('outcome_aux', 'cached_unique_outcome_notification')", null).getCount());

    // Without the old table the copy fails, yet the new table is committed.
    SQLiteDatabase fresh = SQLiteDatabase.create(null);
    pool.migrateUniqueOutcomes(fresh);
    // The new table exists but holds no rows.
    assertEquals(0, fresh.rawQuery("SELECT * FROM cached_unique_outcome", null).getCount());
  }

  @Test
  public void createsSingleThreadExecutor() throws Exception {
    ExecutorService executor = (ExecutorService) pool.createExecutor();
    // Work runs off the calling thread, and both submissions use one worker thread.
    Thread first = executor.submit(Thread::currentThread).get();
    assertNotSame(Thread.currentThread(), first);
    assertSame(first, executor.submit(Thread::currentThread).get());
    executor.shutdown();
  }
}

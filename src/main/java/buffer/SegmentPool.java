/*
 * Keeps a shared free list of Segment objects. recycle pushes a detached, unshared segment onto a
 * singly linked stack headed by next, and take pops one or allocates a new one; both run under the
 * SegmentPool class lock, with byteCount capped at MAX_SIZE. The class also acts as a Glide
 * encoder that writes a ByteBuffer to a file, an executor provider, a Data Matrix encoding step
 * and a holder of two SQLite migrations, and none of these touch the pool state.
 */
package buffer;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import holder.StaticHolder;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.Executors;

import threading.ThreadFactories;

import com.bumptech.glide.util.ByteBufferUtil;

/**
 * Pools unused segments; also hosts several unrelated helpers.
 */
public class SegmentPool implements com.bumptech.glide.load.Encoder<Object>, inject.Provider, common.Marker, datamatrix.Encoder {
    /** The maximum number of bytes to pool. */
    static final long MAX_SIZE = 64 * 1024; // 64 KiB.

    /** Singly-linked list of segments. */
    public static Segment next;

    /** Total bytes in this pool. */
    public static long byteCount;

    public static SegmentPool instance;

    /**
     * Only type 5 does anything, and it only forces StaticHolder to initialize.
     */
    public SegmentPool(int type) {
        switch (type) {
            case 5:
                // Reading the field makes its class initialize.
                Object value = StaticHolder.value;
                break;
        }
    }

    public static void recycle(Segment segment) {
        // A segment must be unlinked before it is pooled; otherwise this throws
        // IllegalArgumentException.
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
        // SegmentedByteString marks a segment shared when it keeps its array, so pooling it would
        // let a later writer overwrite bytes a byte string still reads.
        if (segment.shared) {
            return; // This segment cannot be recycled.
        }
        synchronized (SegmentPool.class) {
            // The cap means the pool never holds more than MAX_SIZE / Segment.SIZE segments; once
            // it is full, recycled segments are simply dropped.
            if (byteCount + Segment.SIZE > MAX_SIZE) return; // Pool is full.
            byteCount += Segment.SIZE;
            segment.next = next;
            // Resetting pos and limit hands the next taker an empty segment.
            segment.limit = segment.pos = 0;
            next = segment;
        }
    }

    public static Segment take() {
        synchronized (SegmentPool.class) {
            if (next != null) {
                Segment result = next;
                next = result.next;
                // Clearing the link gives the caller a detached segment, which is what recycle
                // requires when the segment comes back.
                result.next = null;
                byteCount -= Segment.SIZE;
                return result;
            }
        }
        return new Segment(); // Pool is empty.
    }

    /**
     * Each call returns a new single-thread executor built with the shared thread factory.
     */
    @Override
    public Object createExecutor() {
        return Objects.requireNonNull(Executors.newSingleThreadExecutor(ThreadFactories.FACTORY),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Appends characters while lookAheadTest still returns 5 for the rest of the message; at the
     * first other answer it sets newEncoding to 0 and stops, keeping the character just taken.
     */
    @Override
    public void encode(datamatrix.EncoderContext context) {
        // The first char is a placeholder for the length field.
        StringBuilder buffer = new StringBuilder("\0");
        while (context.hasMoreCharacters()) {
            char c = context.getCurrentChar();
            buffer.append(c);
            context.pos++;
            int nCode = datamatrix.HighLevelEncoder.lookAheadTest(context.message, context.pos, 5);
            if (nCode != 5) {
                context.newEncoding = 0;
                break;
            }
        }
        int len = buffer.length() - 1;
        int nextMode = 1;
        // Counts the codewords already written, this run and one for nextMode, then reads how much
        // data capacity the updated symbolInfo leaves.
        int capacity = context.getCodewordCount() + len + nextMode;
        context.updateSymbolInfo(capacity);
        int remainingCapacity = context.symbolInfo.getDataCapacity() - capacity;
        boolean encodeNoLatch = remainingCapacity > 0;

        // The header is filled in only when input remains or the symbol has room; otherwise the
        // placeholder char stays. Lengths up to 249 take one char and longer ones take two, e.g.
        // 300 gives 300 / 250 + 249 = 250, then 300 % 250 = 50.
        if (context.hasMoreCharacters() || encodeNoLatch) {
            if (len <= 249) {
                buffer.setCharAt(0, (char) (len));
            } else if (len <= 1555) {
                buffer.setCharAt(0, (char) ((len / 250) + 249));
                buffer.insert(1, (char) (len % 250));
            } else {
                throw new IllegalStateException("Message length not in valid ranges: " + len);
            }
        }

        for (int i = 0, c = buffer.length(); i < c; i++) {
            char ch = buffer.charAt(i);
            // The offset depends on the codeword count at the moment each char is appended, so it
            // changes from char to char. With none written it is 149 % 255 + 1 = 150, turning 10
            // into 160; sums above 255 wrap by subtracting 256.
            int x = ch + ((149 * (context.getCodewordCount() + 1)) % 255 + 1);
            if (x <= 255) {
                context.codewords.append((char) x);
            } else {
                context.codewords.append((char) (x - 256));
            }
        }
    }


        /**
         * Any source other than a ByteBuffer fails the cast. An IOException while writing is
         * logged only if the tag allows debug output, and the method then returns false.
         */
        @Override
        public boolean encode(Object source, File file, com.bumptech.glide.load.Options options) {
            ByteBuffer data = (ByteBuffer) source;
            boolean success = false;
            try {
                ByteBufferUtil.toFile(data, file);
                success = true;
            } catch (IOException e) {
                if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                    Log.d("ByteBufferEncoder", "Failed to write data", e);
                }
            }
            return success;
        }

        /**
         * Copies each row of cached_unique_outcome_notification into the new table, moving
         * notification_id into channel_influence_id. It then tags every row with channel_type
         * 'notification' and drops the old table.
         */
        public void migrateUniqueOutcomes(SQLiteDatabase db) {
            try {
                // Create new Outcomes tables
                db.execSQL("BEGIN TRANSACTION;");

                db.execSQL("CREATE TABLE cached_unique_outcome (" +
                        "_id INTEGER PRIMARY KEY," +
                        "channel_influence_id TEXT," +
                        "channel_type TEXT," +
                        "name TEXT" +
                        ");");

                db.execSQL("INSERT INTO cached_unique_outcome(_id,name,channel_influence_id) " +
                        "SELECT _id,name,notification_id FROM cached_unique_outcome_notification;");

                db.execSQL("UPDATE cached_unique_outcome SET channel_type = 'notification';");

                db.execSQL("DROP TABLE cached_unique_outcome_notification;");
            } catch (SQLiteException ex) {
                ex.printStackTrace();
            } finally {
                // COMMIT runs from finally, so it is issued after success and after a caught
                // SQLiteException alike.
                db.execSQL("COMMIT;");
            }
        }

        /**
         * Renames outcome to outcome_aux, recreates outcome with the newer columns, copies the
         * rows across with session moved into notification_influence_type, and drops outcome_aux.
         * The iam columns stay null for copied rows.
         */
        public void migrateOutcomes(SQLiteDatabase db) {
            try {
                // Create new Outcomes tables
                db.execSQL("BEGIN TRANSACTION;");

                // Turn outcome table into outcome_aux temp table
                db.execSQL("ALTER TABLE outcome RENAME TO outcome_aux;");

                // Rebuild Outcomes table with latest schema
                db.execSQL("CREATE TABLE outcome (" +
                        "_id INTEGER PRIMARY KEY," +
                        "notification_influence_type TEXT," +
                        "iam_influence_type TEXT," +
                        "notification_ids TEXT," +
                        "iam_ids TEXT," +
                        "name TEXT," +
                        "timestamp TIMESTAMP," +
                        "weight FLOAT" +
                        ");");

                // From Outcomes_aux insert rows into Outcomes table
                StringBuilder insertSb = new StringBuilder();
                insertSb.append("INSERT INTO outcome(");
                insertSb.append("_id,name,timestamp,notification_ids,weight,notification_influence_type");
                insertSb.append(")");
                insertSb.append(" SELECT ");
                insertSb.append("_id,name,timestamp,notification_ids,weight,session");
                insertSb.append(" FROM ");
                insertSb.append("outcome_aux").append(";");
                db.execSQL(insertSb.toString());

                // Delete temp aux Outcomes table
                db.execSQL("DROP TABLE outcome_aux;");
            } catch (SQLiteException ex) {
                ex.printStackTrace();
            } finally {
                db.execSQL("COMMIT;");
            }
        }

}

/*
 * Exercises the segment pool's byte cap and recycling rules, then checks that a
 * SegmentedByteString built over a buffer's chained segments behaves like a plain ByteString of
 * the same bytes in lookups, comparisons, encodings, writes and serialization. The pool's fields
 * are static, so the first test resets them before relying on their values.
 */
package buffer;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class SegmentedByteStringTest {

  private static byte[] bytes(String s) {
    return s.getBytes(Util.UTF_8);
  }

  @Test
  public void poolTakesAndRecyclesUpTo64KiB() {
    // The pool is static and lives across tests, so it is emptied first; bytes left by earlier
    // code would otherwise skew every count below.
    SegmentPool.next = null;
    SegmentPool.byteCount = 0;
    Segment shared = new Segment();
    shared.shared = true;
    // A shared segment is not pooled, so the pool's head stays null.
    SegmentPool.recycle(shared);
    assertNull(SegmentPool.next);

    Segment used = SegmentPool.take();
    used.limit = 5;
    SegmentPool.recycle(used);
    // The pool counts a whole 8192-byte segment whatever its limit, and take hands the same object
    // back with limit and next cleared.
    assertEquals(8192, SegmentPool.byteCount);
    Segment again = SegmentPool.take();
    assertSame(used, again);
    assertEquals(0, again.limit);
    assertNull(again.next);
    assertEquals(0, SegmentPool.byteCount);

    // Eight recycled segments make 8 × 8192 = 65536 bytes; the ninth finds the pool full, so the
    // count stays at 64 KiB.
    for (int i = 0; i < 9; i++) SegmentPool.recycle(new Segment());
    assertEquals(64 * 1024, SegmentPool.byteCount);

    Segment linked = new Segment();
    linked.next = linked;
    // A segment still linked to another is refused.
    assertThrows(IllegalArgumentException.class, () -> SegmentPool.recycle(linked));
  }

  @Test
  public void segmentedStringActsAsItsBytes() throws Exception {
    Buffer buffer = new Buffer();
    new ByteString(bytes("Hello, ")).write(buffer);
    new ByteString(bytes("WORLD")).write(buffer);
    // Appends only the '!' of "x!" (positions 1 to 2) after the tail; push leaves the buffer's
    // size alone, so it is raised by hand to 13.
    buffer.head.prev.push(new Segment(bytes("x!"), 1, 2, false, true));
    buffer.size++;
    SegmentedByteString s = new SegmentedByteString(buffer, 13);
    ByteString plain = new ByteString(bytes("Hello, WORLD!"));

    // Building the segmented string leaves the buffer's head segment marked shared.
    assertTrue(buffer.head.shared);
    assertEquals(13, s.size());
    assertEquals('W', s.getByte(7));
    assertEquals('!', s.getByte(12));
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> s.getByte(13));
    assertArrayEquals(plain.toByteArray(), s.toByteArray());
    assertTrue(s.equals(plain) && plain.equals(s));
    assertEquals(plain.hashCode(), s.hashCode());
    assertNotEquals(new ByteString(bytes("Hello, WORLD?")), s);
    assertTrue(s.rangeEquals(5, new ByteString(bytes(", WO")), 0, 4));
    assertTrue(s.rangeEquals(7, bytes("--WORLD!"), 2, 6));
    assertFalse(s.rangeEquals(5, bytes(", Wx"), 0, 4));
    // Offset 11 plus 3 bytes runs past the 13-byte end, so the comparison answers false instead of
    // throwing.
    assertFalse(s.rangeEquals(11, plain, 0, 3));
    assertEquals("Hello, WO", new SegmentedByteString(buffer, 9).utf8());

    assertEquals("Hello, WORLD!", s.utf8());
    assertEquals("48656c6c6f2c20574f524c4421", s.hex());
    assertEquals("SGVsbG8sIFdPUkxEIQ==", s.base64());
    assertEquals("WORLD", s.substring(7, 12).utf8());
    assertEquals("hello, world!", s.toAsciiLowercase().utf8());

    Buffer copy = new Buffer();
    s.write(copy);
    assertEquals(13, copy.size);
    assertEquals(plain, new SegmentedByteString(copy, 13));

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new ObjectOutputStream(out).writeObject(s);
    Object read = new ObjectInputStream(new ByteArrayInputStream(out.toByteArray())).readObject();
    // Serialization reads back an ordinary ByteString, not the segmented type.
    assertEquals(ByteString.class, read.getClass());
    assertEquals(plain, read);

    // Offset 8 plus count 2 ends exactly at size 10; count 3, a negative offset, or offset 11 even
    // with count 0 all fall outside.
    Util.checkOffsetAndCount(10, 8, 2);
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> Util.checkOffsetAndCount(10, 8, 3));
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> Util.checkOffsetAndCount(10, -1, 1));
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> Util.checkOffsetAndCount(10, 11, 0));
  }
}

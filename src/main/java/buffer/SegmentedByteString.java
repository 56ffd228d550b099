/*
 * Presents the first byteCount bytes of a Buffer as an immutable ByteString without copying them,
 * by keeping references to the buffer's segment arrays. directory holds two halves of
 * segments.length ints: first the cumulative end offset of each segment, then each segment's start
 * position in its array. getByte, rangeEquals, hashCode and write walk these halves, segmentIndex
 * finds a segment by binary search, and text conversions first flatten into a plain ByteString.
 */
package buffer;

import java.util.Arrays;

/** A segmented byte string. */
public final class SegmentedByteString extends ByteString {
  public final transient byte[][] segments;
  public final transient int[] directory;

  /**
   * Makes two passes over the buffer: the first counts the segments covering byteCount, the second
   * records them. With readable lengths 3 (pos 2) and 5 (pos 0) and byteCount 6, directory becomes
   * [3, 6, 2, 0].
   */
  public SegmentedByteString(Buffer buffer, int byteCount) {
    super(null);
    // Throws ArrayIndexOutOfBoundsException if byteCount is negative or larger than the buffer
    // size.
    Util.checkOffsetAndCount(buffer.size, 0L, byteCount);

    // Walk through the buffer to count how many segments we'll need.
    int offset = 0;
    int segmentCount = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      if (s.limit == s.pos) {
        throw new AssertionError("s.limit == s.pos"); // Empty segment. This should not happen!
      }
      offset += (s.limit - s.pos);
      segmentCount++;
    }

    // Walk through the buffer again to assign segments and build the directory.
    segments = new byte[segmentCount][];
    directory = new int[segmentCount * 2];
    offset = 0;
    segmentCount = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      segments[segmentCount] = s.data;
      offset += (s.limit - s.pos);
      // Despite sharing more bytes, only report having up to byteCount.
      directory[segmentCount] = Math.min(offset, byteCount);
      directory[segments.length + segmentCount] = s.pos;
      // Marked shared so SegmentPool.recycle refuses to pool an array this string still reads.
      s.shared = true;
      segmentCount++;
    }
  }

  @Override public String utf8() {
    return asByteString().utf8();
  }

  @Override public String base64() {
    return asByteString().base64();
  }

  @Override public String hex() {
    return asByteString().hex();
  }

  @Override public ByteString toAsciiLowercase() {
    return asByteString().toAsciiLowercase();
  }

  @Override public ByteString substring(int beginIndex, int endIndex) {
    return asByteString().substring(beginIndex, endIndex);
  }

  @Override public byte getByte(int pos) {
    // Rejects pos outside 0 to size() - 1. With directory [3, 6, 2, 0], pos 4 falls in segment 1
    // at offset 3, so it reads index 4 - 3 + 0 = 1 of that array.
    Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
    int segment = segmentIndex(pos);
    int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
    int[] directory = this.directory;
    byte[][] segments = this.segments;
    return segments[segment][pos - segmentOffset + directory[segments.length + segment]];
  }

  @Override public int size() {
    return directory[segments.length - 1];
  }

  @Override public byte[] toByteArray() {
    byte[] result = new byte[directory[segments.length - 1]];
    int segmentOffset = 0;
    int[] directory = this.directory;
    byte[][] segments = this.segments;
    for (int s = 0, segmentsLength = segments.length; s < segmentsLength; s++) {
      int pos = directory[segmentsLength + s];
      int nextSegmentOffset = directory[s];
      System.arraycopy(segments[s], pos, result, segmentOffset, nextSegmentOffset - segmentOffset);
      segmentOffset = nextSegmentOffset;
    }
    return result;
  }

  @Override public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
    // Out-of-range requests return false instead of throwing.
    if (offset < 0 || offset > size() - byteCount) return false;
    // Compare one segment at a time against the other string.
    for (int s = segmentIndex(offset); byteCount > 0; s++) {
      int segmentOffset = s == 0 ? 0 : directory[s - 1];
      // The step reduces to directory[s] - offset, the bytes left in segment s, capped at
      // byteCount, so each pass ends on a segment boundary or at the end of the range.
      int stepSize = Math.min(byteCount, directory[s] - segmentOffset + segmentOffset - offset);
      int segmentPos = offset - segmentOffset + directory[segments.length + s];
      if (!other.rangeEquals(otherOffset, segments[s], segmentPos, stepSize)) return false;
      offset += stepSize;
      otherOffset += stepSize;
      byteCount -= stepSize;
    }
    return true;
  }

  @Override public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
    if (offset < 0 || offset > size() - byteCount
        || otherOffset < 0 || otherOffset > other.length - byteCount) {
      return false;
    }
    // Compare one segment at a time against the array.
    for (int s = segmentIndex(offset); byteCount > 0; s++) {
      int segmentOffset = s == 0 ? 0 : directory[s - 1];
      int stepSize = Math.min(byteCount, directory[s] - segmentOffset + segmentOffset - offset);
      int segmentPos = offset - segmentOffset + directory[segments.length + s];
      if (!Util.rangeEquals(segments[s], segmentPos, other, otherOffset, stepSize)) return false;
      offset += stepSize;
      otherOffset += stepSize;
      byteCount -= stepSize;
    }
    return true;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof ByteString) {
      ByteString that = (ByteString) o;
      return that.size() == size() && rangeEquals(0, that, 0, size());
    }
    return false;
  }

  @Override public int hashCode() {
    int result = hashCode;
    // A zero hashCode means not yet computed, so a string whose hash really is 0 is rehashed on
    // every call.
    if (result != 0) return result;

    result = 1;
    int segmentOffset = 0;
    int[] directory = this.directory;
    byte[][] segments = this.segments;
    for (int s = 0, segmentsLength = segments.length; s < segmentsLength; s++) {
      byte[] segment = segments[s];
      int pos = directory[segmentsLength + s];
      int nextSegmentOffset = directory[s];
      for (int i = pos, limit = pos + (nextSegmentOffset - segmentOffset); i < limit; i++) {
        result = 31 * result + segment[i];
      }
      segmentOffset = nextSegmentOffset;
    }
    hashCode = result;
    return result;
  }

  @Override public String toString() {
    return asByteString().toString();
  }

  @Override public void write(Buffer buffer) {
    int offset = 0;
    for (int i = 0, length = segments.length; i < length; i++) {
      int pos = directory[length + i];
      int limit = directory[i];
      // Each new Segment wraps the same array over the same bytes, from pos for this segment's
      // length limit - offset, so the target buffer shares storage with this string.
      Segment segment = new Segment(segments[i], pos, pos + limit - offset, true, false);
      // An empty buffer gets a one-element circular list; otherwise the segment is pushed after
      // the tail, head.prev.
      if (buffer.head == null) {
        segment.prev = segment.next = segment;
        buffer.head = segment.prev;
      } else {
        buffer.head.prev.push(segment);
      }
      offset = limit;
    }
    // offset ends at the last directory entry, which equals size().
    buffer.size += offset;
  }


    /**
     * Java serialization calls this, so the stream carries a flat ByteString and the transient
     * fields are never written.
     */
    private Object writeReplace() {
    // Serializing this object should not refer to SegmentedByteString.
    ByteString out = asByteString();
    return out;
  }

  public final int segmentIndex(int pos) {
    // Searches for pos + 1 because the entries are exclusive end offsets. For [3, 6], pos 2 finds
    // 3 at index 0, while pos 4 misses 5, and the insertion point 1 is recovered from ~i.
    int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
    return i >= 0 ? i : ~i;
  }

  public final ByteString asByteString() {
    return new ByteString(toByteArray());
  }
}

package buffer;

/**
 * A run of bytes in a {@link Buffer}: data[pos..limit) are readable. Segments of a buffer form a
 * circular doubly-linked list.
 */
public final class Segment {
  /** The size of a new segment's array. */
  static final int SIZE = 8192;

  public final byte[] data;
  public int pos;
  public int limit;
  /** True when other segments or byte strings read the same array. */
  public boolean shared;
  /** True when this segment owns the array and may write to it. */
  public boolean owner;
  public Segment next;
  public Segment prev;

  public Segment() {
    this.data = new byte[SIZE];
    this.owner = true;
  }

  public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
    this.data = data;
    this.pos = pos;
    this.limit = limit;
    this.shared = shared;
    this.owner = owner;
  }

  /** Links segment in after this one and returns it. */
  public Segment push(Segment segment) {
    segment.prev = this;
    segment.next = next;
    next.prev = segment;
    next = segment;
    return segment;
  }
}

package buffer;

/** Bytes held in a circular list of segments. */
public final class Buffer {
  /** The first segment, or null when the buffer holds no segment. */
  public Segment head;
  /** The number of bytes held. */
  public long size;
}

// Stand-in for the crash-reporting SDK's thread in a report: name, importance and stack frames.
package model;

public final class ReportThread {
  public final String name;
  public final int importance;
  /** ReportFrame items. */
  public final ReportList frames;

  /** The last argument carries nothing; callers pass null. */
  public ReportThread(String name, int importance, ReportList frames, Void unused) {
    this.name = name;
    this.importance = importance;
    this.frames = frames;
  }
}

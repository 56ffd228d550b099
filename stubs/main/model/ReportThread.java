// Stand-in for the crash-reporting SDK's thread in a report: name, importance and stack frames.
package model;

public final class ReportThread {
  public final String name;
  public final int importance;
  /** ReportFrame items. */
  public final ReportList frames;

  public ReportThread(String name, int importance, ReportList frames) {
    this.name = name;
    this.importance = importance;
    this.frames = frames;
  }
}

// Stand-in for the crash-reporting SDK's stack frame in a report.
package model;

public final class ReportFrame {
  public final String symbol;
  public final String file;
  public final long pc;
  public final int importance;

  public ReportFrame(String symbol, String file, long pc, int importance) {
    this.symbol = symbol;
    this.file = file;
    this.pc = pc;
    this.importance = importance;
  }
}

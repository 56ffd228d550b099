// Stand-in for the crash-reporting SDK's read-only list in its report model.
package model;

import java.util.AbstractList;
import java.util.List;

public final class ReportList extends AbstractList<Object> {
  private final Object[] items;

  public ReportList(List<?> items) {
    this.items = items.toArray();
  }

  @Override
  public Object get(int index) {
    return items[index];
  }

  @Override
  public int size() {
    return items.length;
  }
}

// Stand-in for Play Core's internal holder of a context.
package platform;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}

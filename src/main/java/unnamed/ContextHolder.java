package unnamed;

import android.content.Context;

/**
 * Holds one Context; the field is never reassigned after construction.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        cb0.e(context, "context");
        this.context = context;
    }
}

// Stand-in for the host's AndroidView: makes the view with the factory on the composer's context,
// updates it and records it.
package androidx.compose.ui.viewinterop;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class a_2 {
    @SuppressWarnings("unchecked")
    public static void b(Function1<?, ?> factory, d0.r_2 modifier, o6.k update, runtime.Composer composer, int changed, int defaults) {
        Object view = ((Function1<Context, ?>) factory).invoke(((R.o_2) composer).context);
        if (update != null) update.b(view);
        ((R.o_2) composer).draw("view", null, modifier.describe(), view);
    }
}

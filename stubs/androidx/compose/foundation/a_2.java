// Stand-in for the host's focusable modifier.
package androidx.compose.foundation;

public final class a_2 {
    public static d0.r_2 e(d0.r_2 modifier, boolean enabled, Object interactionSource) {
        return enabled ? modifier.then("focusable") : modifier;
    }
}

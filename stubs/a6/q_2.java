// Stand-in for the host's Kotlin collection helpers: d0 is listOf.
package a6;

import java.util.List;

public final class q_2 {
    @SuppressWarnings("rawtypes")
    public static List d0(Object[] items) { return List.of(items); }
}

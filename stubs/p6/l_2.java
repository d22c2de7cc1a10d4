// Stand-in for the host's Kotlin intrinsics under their renamed name; hands on to Kotlin's own.
package p6;

import kotlin.jvm.internal.Intrinsics;

public final class l_2 {
    public static void e(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }
}

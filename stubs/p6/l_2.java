// Stand-in for the host's Kotlin intrinsics under their renamed name (intrinsics.Intrinsics).
package p6;

public final class l_2 extends intrinsics.Intrinsics {
    public static void e(Object value, String name) { checkNotNullParameter(value, name); }

    public static boolean a(Object first, Object second) { return kotlin.jvm.internal.Intrinsics.areEqual(first, second); }
}

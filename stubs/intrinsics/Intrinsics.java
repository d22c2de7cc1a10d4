// Stand-in for the host's Kotlin null checks; hands on to Kotlin's own.
package intrinsics;

public class Intrinsics {
    public static void checkNotNullParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}

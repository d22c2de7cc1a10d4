// Stand-in for the host's Kotlin Pair.
package Z5;

public final class j_2 {
    public final Object m, n;

    public j_2(Object first, Object second) { m = first; n = second; }
}

// Stand-in for the host's dropdown menu content scope (a column).
package z;

public final class s_2 {
    public static final s_2 a = new s_2();

    private s_2() { }
}

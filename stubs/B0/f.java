// Stand-in for the host's layout node type; a is its companion.
package B0;

public final class f {
    public static final f a = new f();

    private f() { }
}

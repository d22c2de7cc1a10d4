// Stand-in for the host's lazy list item scope under its readable name: it is B.c_2.
package lazy;

public final class LazyItemScope implements B.c_2 {
    public static final LazyItemScope INSTANCE = new LazyItemScope();

    private LazyItemScope() { }
}

// Stand-in for the host's Kotlin Unit under its renamed name: it is kotlin.Unit.
package Z5;

public final class r_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}

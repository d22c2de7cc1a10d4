// Stand-in for the host's Kotlin Unit, the value content lambdas return.
package unit;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() { }

    @Override public String toString() { return "kotlin.Unit"; }
}

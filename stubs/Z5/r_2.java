// Stand-in for the host's Kotlin Unit under its renamed name (unit.UnitValue).
package Z5;

public final class r_2 {
    public static final unit.UnitValue a = unit.UnitValue.INSTANCE;
}

// Stand-in for the type of the host's empty-slot marker (R.k.a).
package R;

public final class Q_2 {
    @Override public String toString() { return "Empty"; }
}

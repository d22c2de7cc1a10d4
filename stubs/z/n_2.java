// Stand-in for the host's box measure policy lookup.
package z;

public final class n_2 {
    public static z0.H_2 d(d0.c_2 alignment, boolean propagateMinConstraints) { return new z0.H_2(alignment, propagateMinConstraints); }
}

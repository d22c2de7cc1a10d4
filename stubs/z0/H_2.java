// Stand-in for the host's measure policy: what a box aligns its children by.
package z0;

public record H_2(d0.c_2 alignment, boolean propagateMinConstraints) {
}

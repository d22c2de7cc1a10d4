// Stand-in for the host's materializeModifier: the stand-in's modifiers hold no composed parts,
// so the modifier is already material.
package d0;

public final class a_2 {
    public static r_2 c(R.o_2 composer, r_2 modifier) { return modifier; }
}

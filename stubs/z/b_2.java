// Stand-in for the host's Spacer: records a spacer with its modifier.
package z;

public final class b_2 {
    public static void a(R.o_2 composer, d0.r_2 modifier) { composer.draw("spacer", null, modifier.describe(), null); }
}

// Stand-in for the host's circular progress indicator.
package O;

public final class J0_2 {
    public static void i(d0.r_2 modifier, float strokeWidth, long color, R.o_2 composer, int changed) {
        composer.draw("progress", null, null, null);
    }
}

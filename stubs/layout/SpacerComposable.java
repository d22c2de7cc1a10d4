// Stand-in for the host's Spacer under its readable name: hands on to z.b_2.
package layout;

public final class SpacerComposable {
    public static void Spacer(runtime.Composer composer, d0.r_2 modifier) { z.b_2.a((R.o_2) composer, modifier); }
}

// Stand-in for the host's DropdownMenu: while expanded, records a menu (pressing it dismisses)
// and runs its content inside it; collapsed, it draws nothing.
package O;

public final class e_2 {
    public static void a(boolean expanded, o6.a_2 onDismiss, d0.r_2 modifier, long offset, Object scrollState, Object properties,
            Object shape, long containerColor, float tonalElevation, float shadowElevation, Z.d_2 content, R.o_2 composer, int changed) {
        if (!expanded) return;
        composer.inside(composer.draw("menu", null, null, onDismiss), () -> content.k(z.s_2.a, composer, 0));
    }
}

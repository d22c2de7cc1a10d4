// Stand-in for the host's lazy row scope: each item is drawn at once, inside an "item" node.
package B;

public final class g_2 {
    public final R.o_2 composer;

    public g_2(R.o_2 composer) { this.composer = composer; }

    public static void a(g_2 scope, Z.d_2 content) {
        R.o_2 composer = scope.composer;
        composer.inside(composer.draw("item", null, null, null), () -> content.k(lazy.LazyItemScope.INSTANCE, composer, 0));
    }
}

// Stand-in for the host's composite key hash setter: keeps the hash in its slot and sets it on the node.
package t0;

public final class a_2 {
    public static void d(int remembered, R.o_2 composer, int hash, B0.d_2 setter) {
        composer.e0(remembered);
        composer.apply(hash, setter);
    }
}

// Stand-in for the host's rememberComposableLambda: wraps the block as a composable lambda.
package Z;

public final class j_2 {
    public static d_2 e(int key, Object block, R.o_2 composer) { return new d_2(key, block, true); }
}

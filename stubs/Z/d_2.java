// Stand-in for the host's composable lambda: wraps content of either arity (scope, composer,
// changed) or (composer, changed) and runs it when called.
package Z;

import kotlin.jvm.functions.Function2;

public final class d_2 implements o6.o_2, Function2<Object, Object, Object> {
    private final Object block;

    public d_2(int key, Object block, boolean tracked) { this.block = block; }

    @Override public Object k(Object scope, Object composer, Object changed) { return ((o6.o_2) block).k(scope, composer, changed); }

    @SuppressWarnings("unchecked")
    @Override public Object invoke(Object composer, Object changed) { return ((Function2<Object, Object, Object>) block).invoke(composer, changed); }
}

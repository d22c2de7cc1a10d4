// Stand-in for the host's three-argument function type (content: scope, composer, changed flags)
// under its renamed name: it is Kotlin's Function3.
package o6;

import kotlin.jvm.functions.Function3;

public interface o_2 extends Function3<Object, Object, Object, Object> {
    Object k(Object scope, Object composer, Object changed);

    @Override default Object invoke(Object scope, Object composer, Object changed) { return k(scope, composer, changed); }
}

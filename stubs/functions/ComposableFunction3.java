// Stand-in for the host's three-argument function type under its readable name: it is o6.o_2.
package functions;

public interface ComposableFunction3 extends o6.o_2 {
    Object invoke(Object scope, Object composer, Object changed);

    @Override default Object k(Object scope, Object composer, Object changed) { return invoke(scope, composer, changed); }
}

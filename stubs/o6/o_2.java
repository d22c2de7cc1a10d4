// Stand-in for the host's three-argument function type (content: scope, composer, changed flags).
package o6;

public interface o_2 {
    Object k(Object scope, Object composer, Object changed);
}

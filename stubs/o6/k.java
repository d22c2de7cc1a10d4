// Stand-in for the host's one-argument callback type.
package o6;

public interface k {
    Object b(Object value);
}

// Stand-in for the host's no-argument callback type.
package o6;

public interface a {
    void d();
}

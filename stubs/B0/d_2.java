// Stand-in for the host's layout node setter (node, value).
package B0;

public interface d_2 {
    void a(Object node, Object value);
}

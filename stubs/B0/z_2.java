// Stand-in for the host's layout node factory.
package B0;

public interface z_2 {
    Object a();
}

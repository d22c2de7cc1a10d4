// Stand-in for the host's button content scope (a row); layout.ButtonScope is the instance.
package z;

public interface F_2 {
}

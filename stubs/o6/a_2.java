// Stand-in for the host's no-argument callback type under its second renamed name: it is o6.a.
package o6;

public interface a_2 extends a {
}

// Stand-in for the host's colours under their second renamed name: it is k0.p.
package k0;

public final class p_2 extends p {
}

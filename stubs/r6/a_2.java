// Stand-in for the host's Material "Policy" icon getter under its renamed name (infoicons.PolicyIcons).
package r6;

public final class a_2 {
    public static q0.e_2 K() { return infoicons.PolicyIcons.policyIcon(); }
}

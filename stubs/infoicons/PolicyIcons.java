// Stand-in for the host's Material icon getters: plain one-shape vectors under the icons' names.
package infoicons;

public final class PolicyIcons {
    public static vector.ImageVector policyIcon() { return vector.ImageVectorBuilder.plain("Filled.Policy"); }
}

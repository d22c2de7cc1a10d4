// Stand-in for the host's Material icon getters: plain one-shape vectors under the icons' names.
package accounticons;

public final class LogoutIcons {
    public static vector.ImageVector logoutIcon() { return vector.ImageVectorBuilder.plain("AutoMirrored.Filled.Logout"); }
}

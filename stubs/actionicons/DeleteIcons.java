// Stand-in for the host's Material icon getters: plain one-shape vectors under the icons' names.
package actionicons;

public final class DeleteIcons {
    public static vector.ImageVector deleteIcon() { return vector.ImageVectorBuilder.plain("Filled.Delete"); }
}

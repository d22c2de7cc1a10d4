// Stand-in for the host's Material icon getters: plain one-shape vectors under the icons' names.
package appicons;

public final class MaterialIcons {
    public static vector.ImageVector guideIcon() { return vector.ImageVectorBuilder.plain("Filled.LiveTv"); }

    public static vector.ImageVector smbIcon() { return vector.ImageVectorBuilder.plain("Filled.Lan"); }
}

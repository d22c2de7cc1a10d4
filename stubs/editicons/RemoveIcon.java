// Stand-in for the host's cache of the "Rounded.Remove" icon.
package editicons;

public final class RemoveIcon {
    public static vector.ImageVector cached;
}

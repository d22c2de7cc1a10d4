// Stand-in for the host's colours under their readable name (k0.p): the default content colour, opaque black.
package graphics;

public final class ContentColors {
    public static final long defaultColor = 0xFF000000L << 32;
}

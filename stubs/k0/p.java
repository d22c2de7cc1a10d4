// Stand-in for the host's colours: b black (graphics.ContentColors.defaultColor), c grey.
package k0;

public class p {
    public static final long b = graphics.ContentColors.defaultColor;
    public static final long c = 0xFF808080L << 32;
}

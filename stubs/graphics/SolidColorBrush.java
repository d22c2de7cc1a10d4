// Stand-in for the host's solid colour brush under its readable name: it is k0.I.
package graphics;

public final class SolidColorBrush extends k0.I {
    public SolidColorBrush(long color) { super(color); }
}

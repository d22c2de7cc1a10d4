// Stand-in for the host's typography: each style is named.
package material;

public final class Typography {
    public final String labelStyle = "label";
}

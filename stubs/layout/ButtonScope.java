// Stand-in for the host's button content scope under its readable name: it is z.F_2.
package layout;

public final class ButtonScope implements z.F_2 {
    public static final ButtonScope INSTANCE = new ButtonScope();

    private ButtonScope() { }
}

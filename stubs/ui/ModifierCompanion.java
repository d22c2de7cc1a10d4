// Stand-in for the host's empty Modifier under its readable name: it is d0.o_2.
package ui;

public final class ModifierCompanion implements d0.o_2 {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();

    private ModifierCompanion() { }

    @Override public String describe() { return ""; }
}

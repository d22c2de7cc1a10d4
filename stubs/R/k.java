// Stand-in for the host's composer companion under its renamed name (runtime.ComposerCompanion).
package R;

public final class k {
    public static final Q_2 a = runtime.ComposerCompanion.EMPTY;
}

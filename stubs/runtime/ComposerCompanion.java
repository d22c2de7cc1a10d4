// Stand-in for the host's composer companion: EMPTY marks a slot where nothing is stored yet.
package runtime;

public final class ComposerCompanion {
    public static final R.Q_2 EMPTY = new R.Q_2();
}

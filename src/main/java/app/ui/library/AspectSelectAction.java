package app.ui.library;

/** Chooses an aspect-ratio mode: calls back with the mode, then closes the menu. */
public final class AspectSelectAction implements o6.a_2 {
    public final o6.k callback;
    public final int mode;
    public final R.W_2 expandedState;
    public final int kind;

    public AspectSelectAction(o6.k callback, int mode, R.W_2 expandedState, int kind) {
        this.callback = callback;
        this.mode = mode;
        this.expandedState = expandedState;
        this.kind = kind;
    }

    @Override
    public void d() {
        callback.b(mode);
        expandedState.setValue(false);
    }
}

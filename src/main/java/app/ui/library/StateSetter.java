package app.ui.library;

/** Kind 12 toggles a boolean state (the menu opens or closes); any other kind (13) closes it. */
public final class StateSetter implements o6.a_2 {
    public final R.W_2 state;
    public final int kind;

    public StateSetter(R.W_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void d() {
        state.setValue(kind == 12 && !Boolean.TRUE.equals(state.getValue()));
    }
}

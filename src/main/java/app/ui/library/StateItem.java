package app.ui.library;

/** A button that opens or closes a panel held in its state: the list (kind 7) or the options (8). */
public final class StateItem implements o6.o_2 {
    public final R.W_2 state;
    public final int kind;

    public StateItem(R.W_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object k(Object scope, Object composerArg, Object changed) {
        R.o_2 composer = (R.o_2) composerArg;
        p6.l_2.e(scope, "$this$item");
        if (!MaterialComponents.skips(changed, composer)) {
            MaterialComponents.button(new StateSetter(state, 12), null, true, null, (row, inner, innerChanged) -> {
                MaterialComponents.text(kind == 7 ? "Liste" : "Options", null, 0L, 0L, null, 0, (R.o_2) inner, 6, 62);
                return Z5.r_2.a;
            }, composer, 0, 0);
        }
        return Z5.r_2.a;
    }
}

package app.ui.library;

/** A button showing its state's icon and its count, which it hands to onLongClick. */
public final class CounterItem implements o6.o_2 {
    public final R.W_2 icon;
    public final o6.k onLongClick;
    public final int count;

    public CounterItem(R.W_2 icon, o6.k onLongClick, int count) {
        this.icon = icon;
        this.onLongClick = onLongClick;
        this.count = count;
    }

    @Override
    public Object k(Object scope, Object composerArg, Object changed) {
        R.o_2 composer = (R.o_2) composerArg;
        p6.l_2.e(scope, "$this$item");
        if (!MaterialComponents.skips(changed, composer)) {
            iconButton(() -> onLongClick.b(count), icon, String.valueOf(count), composer);
        }
        return Z5.r_2.a;
    }

    /** A button with the icon the state holds (when it holds one) and a label. */
    static void iconButton(o6.a_2 onClick, R.W_2 icon, String label, R.o_2 composer) {
        MaterialComponents.button(onClick, null, true, null, (row, inner, innerChanged) -> {
            if (icon.getValue() instanceof q0.e_2 vector) MaterialComponents.icon(vector, null, null, 0L, (R.o_2) inner, 48, 12);
            MaterialComponents.text(label, null, 0L, 0L, null, 0, (R.o_2) inner, 6, 62);
            return Z5.r_2.a;
        }, composer, 0, 0);
    }
}

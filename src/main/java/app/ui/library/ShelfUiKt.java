package app.ui.library;

/** Shared contents of the player control shelf. */
public final class ShelfUiKt {

    /** The row's closing gap. */
    public static final Z.d_2 footer = new Z.d_2(-612903417, (o6.o_2) (scope, composer, changed) -> {
        if (!MaterialComponents.skips(changed, (R.o_2) composer)) {
            z.b_2.a((R.o_2) composer, androidx.compose.foundation.layout.c_2.n(d0.o_2.b, 16));
        }
        return Z5.r_2.a;
    }, false);
}

package app.ui.library;

import kotlin.jvm.functions.Function2;

/** Marks the menu row whose mode is the selected one with a check mark; other rows show nothing. */
public final class ZoomOptionContent implements Function2<Object, Object, Object> {
    public final int mode;
    public final int selectedMode;

    public ZoomOptionContent(int mode, int selectedMode) {
        this.mode = mode;
        this.selectedMode = selectedMode;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        R.o_2 composer = (R.o_2) composerArg;
        if ((((Number) changed).intValue() & 3) == 2 && composer.z()) composer.P();
        else if (mode == selectedMode) MaterialComponents.text("✓", null, 0L, 0L, null, 0, composer, 6, 62);
        return Z5.r_2.a;
    }
}

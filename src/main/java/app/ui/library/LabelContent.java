/*
 * Draws the label as a text row. When the low two bits of changed equal 2 and the composer's z()
 * holds, it calls P() and draws nothing.
 */
package app.ui.library;

import kotlin.jvm.functions.Function2;

/** A menu row's label. */
public final class LabelContent implements Function2<Object, Object, Object> {
    public final String label;
    public final int kind;

    public LabelContent(String label, int kind) {
        this.label = label;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        R.o_2 composer = (R.o_2) composerArg;
        if ((((Number) changed).intValue() & 3) == 2 && composer.z()) composer.P();
        else MaterialComponents.text(label, null, 0L, 0L, null, 0, composer, 6, 62);
        return Z5.r_2.a;
    }
}

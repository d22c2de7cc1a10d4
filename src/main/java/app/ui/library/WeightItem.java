/*
 * Works as a list item's content. Unless the skip test holds, it draws an icon button through
 * CounterItem.iconButton that passes weight to onClick when pressed.
 */
package app.ui.library;

/** A button showing its state's icon and its weight, which it hands to onClick. */
public final class WeightItem implements o6.o_2 {
    public final R.W_2 painter;
    public final float weight;
    public final o6.k onClick;

    public WeightItem(R.W_2 painter, float weight, o6.k onClick) {
        this.painter = painter;
        this.weight = weight;
        this.onClick = onClick;
    }

    @Override
    public Object k(Object scope, Object composerArg, Object changed) {
        R.o_2 composer = (R.o_2) composerArg;
        p6.l_2.e(scope, "$this$item");
        if (!MaterialComponents.skips(changed, composer)) {
            // The label is the float's string form followed by "×": 1.5f gives "1.5×", and 1.0f
            // gives "1.0×", not "1×".
            CounterItem.iconButton(() -> onClick.b(weight), painter, weight + "×", composer);
        }
        return Z5.r_2.a;
    }
}

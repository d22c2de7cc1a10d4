/*
 * Works as a list item's content. Unless the skip test holds, it draws a button that runs onSelect
 * and passes modifier on, so the button records modifier.describe() as its description.
 */
package app.ui.library;

/** Play / pause, between the seek buttons: shows what pressing it does and runs onSelect. */
public final class SelectItem implements o6.o_2 {
    public final o6.a_2 onSelect;
    public final i0.o_2 modifier;
    public final boolean selected;

    public SelectItem(o6.a_2 onSelect, i0.o_2 modifier, boolean selected) {
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.selected = selected;
    }

    @Override
    public Object k(Object scope, Object composerArg, Object changed) {
        R.o_2 composer = (R.o_2) composerArg;
        p6.l_2.e(scope, "$this$item");
        if (!MaterialComponents.skips(changed, composer)) {
            MaterialComponents.button(onSelect, modifier, true, null, (row, inner, innerChanged) -> {
                // The label names the action, not the state: selected true shows "Pause", false
                // shows "Lecture".
                MaterialComponents.text(selected ? "Pause" : "Lecture", null, 0L, 0L, null, 0, (R.o_2) inner, 6, 62);
                return Z5.r_2.a;
            }, composer, 0, 0);
        }
        return Z5.r_2.a;
    }
}

/*
 * Works as a list item's content. Unless the skip test holds, it draws a button wired to action,
 * labelled with the fixed word "Fermer".
 */
package app.ui.library;

/** The shelf's first item: a button that runs its action (kind 6 closes the shelf). */
public final class ActionRowItem implements o6.o_2 {
    public final int kind;
    public final o6.a_2 action;

    public ActionRowItem(int kind, o6.a_2 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object k(Object scope, Object composerArg, Object changed) {
        R.o_2 composer = (R.o_2) composerArg;
        p6.l_2.e(scope, "$this$item");
        if (!MaterialComponents.skips(changed, composer)) {
            // Enabled is passed as true, so the button always gets action as its click handler.
            MaterialComponents.button(action, null, true, null, (row, inner, innerChanged) -> {
                MaterialComponents.text("Fermer", null, 0L, 0L, null, 0, (R.o_2) inner, 6, 62);
                return Z5.r_2.a;
            }, composer, 0, 0);
        }
        return Z5.r_2.a;
    }
}

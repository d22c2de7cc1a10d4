/*
 * Works as a list item's content. Unless the skip test holds, it draws one button whose click
 * handler is onRetry and whose content is either O.J0_2.i or the title, depending on loading.
 */
package app.ui.library;

/** A live channel's header: a button with the title, or progress while loading; pressing it retries. */
public final class LiveHeaderItem implements o6.o_2 {
    public final o6.a_2 onRetry;
    public final boolean loading;
    public final boolean enabled;
    public final String title;

    public LiveHeaderItem(o6.a_2 onRetry, boolean loading, boolean enabled, String title) {
        this.onRetry = onRetry;
        this.loading = loading;
        this.enabled = enabled;
        this.title = title;
    }

    @Override
    public Object k(Object scope, Object composerArg, Object changed) {
        R.o_2 composer = (R.o_2) composerArg;
        p6.l_2.e(scope, "$this$item");
        if (!MaterialComponents.skips(changed, composer)) {
            // Enabled is passed through with defaults 0, so when enabled is false the button is
            // drawn with no click handler and pressing it does nothing.
            MaterialComponents.button(onRetry, null, enabled, null, (row, inner, innerChanged) -> {
                // Only loading decides the content. The title is not drawn while loading is true.
                if (loading) O.J0_2.i(null, 0.0F, 0L, (R.o_2) inner, 0);
                else MaterialComponents.text(title, null, 0L, 0L, null, 0, (R.o_2) inner, 6, 62);
                return Z5.r_2.a;
            }, composer, 0, 0);
        }
        return Z5.r_2.a;
    }
}

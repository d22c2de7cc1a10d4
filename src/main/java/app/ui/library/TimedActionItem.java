package app.ui.library;

/**
 * Seek back (kind 0) or forward (kind 1): a tonal button showing the seek icon, which hands its
 * callback the jump in milliseconds, negative going back.
 */
public final class TimedActionItem implements o6.o_2 {
    public final o6.k onAction;
    public final long delayMs;
    public final int kind;

    public TimedActionItem(o6.k onAction, long delayMs, int kind) {
        this.onAction = onAction;
        this.delayMs = delayMs;
        this.kind = kind;
    }

    @Override
    public Object k(Object scope, Object composerArg, Object changed) {
        R.o_2 composer = (R.o_2) composerArg;
        p6.l_2.e(scope, "$this$item");
        if (!MaterialComponents.skips(changed, composer)) {
            MaterialComponents.button(() -> onAction.b(kind == 0 ? -delayMs : delayMs), null, true, null,
                    kind == 0 ? SettingsItemContent.SEEK_BACK_ICON : SettingsLambda.seekForwardButton, composer, 0, 0);
        }
        return Z5.r_2.a;
    }
}

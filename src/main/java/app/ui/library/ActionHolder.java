package app.ui.library;

import com.alrira.tvfix.TvText;

/** Shared contents. */
public final class ActionHolder {

    /** The aspect-ratio toggle button's content: a word, since it has no icon. */
    public static final Z.d_2 DefaultActions = new Z.d_2(-1352064540, (o6.o_2) (scope, composer, changed) -> {
        if (!MaterialComponents.skips(changed, (R.o_2) composer)) {
            MaterialComponents.text(TvText.t("Format"), null, 0L, 0L, null, 0, (R.o_2) composer, 6, 62);
        }
        return Z5.r_2.a;
    }, false);
}

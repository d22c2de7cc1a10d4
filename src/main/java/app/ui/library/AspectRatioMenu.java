/*
 * Renders an aspect-ratio picker in two halves, chosen by kind. Kind 1 lays out a toggle button
 * together with a dropdown. Kind 0 fills that dropdown with three mode items. Kind 1 builds the
 * dropdown body as a new kind-0 instance carrying the same three fields, so both halves share one
 * expandedState. That state is read to decide whether the menu shows, and it is handed to the
 * toggle, dismiss and per-item select actions. Each item's mode goes to ZoomOptionContent together
 * with selectedMode.
 */
package app.ui.library;

import com.alrira.tvfix.TvText;

import java.util.List;

public final class AspectRatioMenu implements o6.o_2 {

    /**
     * Set only by the constructors: 1 from the (expandedState, onModeSelected, selectedMode) order
     * and 0 from the other order. k takes case 0 for 0 and its default branch for any other value.
     */
    public final int kind;

    public final R.W_2 expandedState;

    public final o6.k onModeSelected;

    public final int selectedMode;

    /**
     * Both constructors take the same three values and differ only in parameter order, which alone
     * sets kind. Swapping the argument order at a call site switches the branch k runs.
     */
    public AspectRatioMenu(R.W_2 expandedState, o6.k onModeSelected, int selectedMode) {
        this.kind = 1;
        this.expandedState = expandedState;
        this.onModeSelected = onModeSelected;
        this.selectedMode = selectedMode;
    }

    public AspectRatioMenu(o6.k onModeSelected, R.W_2 expandedState, int selectedMode) {
        this.kind = 0;
        this.onModeSelected = onModeSelected;
        this.expandedState = expandedState;
        this.selectedMode = selectedMode;
    }

    @Override
    public final Object k(Object scopeArg, Object composerArg, Object changedArg) {
        // scopeArg must match kind: case 0 casts it to z.s_2 and the default branch casts it to
        // B.c_2. A mismatched scope therefore fails with ClassCastException before anything is
        // drawn.
        switch (this.kind) {
            case 0:
                {
                    z.s_2 menuScope = (z.s_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(menuScope, "$this$DropdownMenu");
                    // The else body is skipped only when changed masked with 0x11 equals 16 and
                    // composer.z() is true. Changed 0x10 or 0x12 gives 16, while 0x11 gives 17 and
                    // 0 gives 0, and both of those always run the body.
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Aspect-ratio modes paired with their labels
                        Z5.j_2[] options = new Z5.j_2[3];
                        // Mode numbers do not follow list order: Ajuster is 0, Remplir is 3 and
                        // Zoom is 4, yet items appear in array order. Only the Zoom label skips
                        // TvText.t.
                        options[0] = new Z5.j_2(0, TvText.t("Ajuster"));
                        options[1] = new Z5.j_2(4, "Zoom");
                        options[2] = new Z5.j_2(3, TvText.t("Remplir"));
                        for (Z5.j_2 option : (List<Z5.j_2>) a6.q_2.d0(options)) {
                            int mode = ((Number) option.m).intValue();
                            String label = (String) option.n;
                            Z.d_2 labelContent = Z.j_2.e(-773464275, new LabelContent(label, 2), composer);
                            composer.U(-1746271574);
                            // This uses bitwise | rather than ||, so composer.e(mode) runs even
                            // when composer.g(onModeSelected) returns true. Switching to || would
                            // skip it in that case.
                            boolean invalid = composer.g(onModeSelected) | composer.e(mode);
                            Object cached = composer.J();
                            // A new action is built when either check above is true or the cached
                            // value is R.k.a. The new action then goes to composer.e0 and is used
                            // as onClick.
                            if (invalid || cached == R.k.a) {
                                cached = new AspectSelectAction(onModeSelected, mode, expandedState, 2);
                                composer.e0(cached);
                            }
                            o6.a_2 onClick = (o6.a_2) cached;
                            composer.p(false);
                            MaterialComponents.dropdownMenuItem(labelContent, onClick, null,
                                    Z.j_2.e(268122634, new ZoomOptionContent(mode, selectedMode), composer), false, null, null,
                                    composer, 3078, 500);
                        }
                    }
                    return Z5.r_2.a;
                }
            default:
                {
                    B.c_2 itemScope = (B.c_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(itemScope, "$this$item");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Emit a Box layout node holding the toggle button and the menu
                        z0.H_2 measurePolicy = z.n_2.d(d0.c_2.m, false);
                        int compositeKeyHash = composer.P;
                        R.i0_2 localMap = composer.m();
                        d0.r_2 materialized = d0.a_2.c(composer, d0.o_2.b);
                        composer.X();
                        if (composer.O) {
                            composer.l(B0.e_2.b);
                        } else {
                            composer.h0();
                        }
                        R.b_2.u(composer, measurePolicy, B0.e_2.e);
                        R.b_2.u(composer, localMap, B0.e_2.d);
                        if (composer.O || !p6.l_2.a(composer.J(), compositeKeyHash)) {
                            t0.a_2.d(compositeKeyHash, composer, compositeKeyHash, B0.e_2.f);
                        }
                        R.b_2.u(composer, materialized, B0.e_2.c);
                        composer.U(5004770);
                        // The toggle and dismiss setters are rebuilt only when the cached value is
                        // R.k.a, with no check on expandedState. They differ only in the codes 12
                        // and 13 passed to StateSetter.
                        Object toggleAction = composer.J();
                        if (toggleAction == R.k.a) {
                            toggleAction = new StateSetter(expandedState, 12);
                            composer.e0(toggleAction);
                        }
                        o6.a_2 onToggle = (o6.a_2) toggleAction;
                        composer.p(false);
                        MaterialComponents.button(onToggle, null, false, null, ActionHolder.DefaultActions, composer, 196614, 30);
                        // Read once per pass, before the dismiss action and the menu are built,
                        // and passed as the menu's first argument.
                        boolean isExpanded = (Boolean) expandedState.getValue();
                        composer.U(5004770);
                        Object dismissAction = composer.J();
                        if (dismissAction == R.k.a) {
                            dismissAction = new StateSetter(expandedState, 13);
                            composer.e0(dismissAction);
                        }
                        o6.a_2 onDismiss = (o6.a_2) dismissAction;
                        composer.p(false);
                        O.e_2.a(isExpanded, onDismiss, null, 0L, null, null, null, 0L, 0.0F, 0.0F,
                                Z.j_2.e(1135827812, new AspectRatioMenu(onModeSelected, expandedState, selectedMode), composer), composer, 48);
                        composer.p(true);
                    }
                    return Z5.r_2.a;
                }
        }
    }
}

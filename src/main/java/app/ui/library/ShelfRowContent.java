/*
 * Builds the content of a lazy row. When b is called with the row scope, it wraps a fixed sequence
 * of item objects and passes each one, in display order, to B.g_2.a. Each item is built from the
 * fields the constructor captured. Which items appear depends on state.kind, on whether items is
 * empty, and on hasFooter.
 */
package app.ui.library;

import java.util.List;

public final class ShelfRowContent implements o6.k {
    public final ShelfState state;
    public final List items;
    public final boolean hasFooter;
    public final o6.a_2 onRetry;
    public final boolean loading;
    public final boolean enabled;
    public final String title;
    public final o6.k onAction;
    public final long delayMs;
    public final o6.a_2 onSelect;
    public final i0.o_2 modifier;
    public final boolean selected;
    public final R.W_2 painter;
    public final float weight;
    public final o6.k onClick;
    public final R.W_2 icon;
    public final o6.k onLongClick;
    public final int count;
    public final R.W_2 leading;
    public final R.W_2 trailing;
    public final o6.a_2 onDismiss;

    /**
     * Only stores the values; nothing is read until b runs, so state and items must be non-null by
     * then.
     */
    public ShelfRowContent(ShelfState state, List items, boolean hasFooter, o6.a_2 onRetry, boolean loading, boolean enabled,
            String title, o6.k onAction, long delayMs, o6.a_2 onSelect, i0.o_2 modifier, boolean selected, R.W_2 painter,
            float weight, o6.k onClick, R.W_2 icon, o6.k onLongClick, int count,
            R.W_2 leading, R.W_2 trailing, o6.a_2 onDismiss) {
        this.state = state;
        this.items = items;
        this.hasFooter = hasFooter;
        this.onRetry = onRetry;
        this.loading = loading;
        this.enabled = enabled;
        this.title = title;
        this.onAction = onAction;
        this.delayMs = delayMs;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.selected = selected;
        this.painter = painter;
        this.weight = weight;
        this.onClick = onClick;
        this.icon = icon;
        this.onLongClick = onLongClick;
        this.count = count;
        this.leading = leading;
        this.trailing = trailing;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object b(Object scopeArg) {
        B.g_2 scope = (B.g_2) scopeArg;
        p6.l_2.e(scope, "$this$LazyRow");
        B.g_2.a(scope, new Z.d_2(-1180350995, new ActionRowItem(6, this.onDismiss), true));
        // kind is read once. "live" adds the header and drops both timed actions and the weight
        // item. For example, live with empty items and no footer gives five entries: action,
        // header, select, counter and trailing state.
        final String kind = this.state.kind;
        if (p6.l_2.a(kind, "live")) {
            B.g_2.a(scope, new Z.d_2(717696651, new LiveHeaderItem(this.onRetry, this.loading, this.enabled, this.title), true));
        }
        if (!p6.l_2.a(kind, "live")) {
            // The two TimedActionItem entries differ only in their last argument: 0 here and 1
            // after the select item.
            B.g_2.a(scope, new Z.d_2(1124278196, new TimedActionItem(this.onAction, this.delayMs, 0), true));
        }
        B.g_2.a(scope, new Z.d_2(1568280774, new SelectItem(this.onSelect, this.modifier, this.selected), true));
        if (!p6.l_2.a(kind, "live")) {
            B.g_2.a(scope, new Z.d_2(1435669267, new TimedActionItem(this.onAction, this.delayMs, 1), true));
        }
        if (!p6.l_2.a(kind, "live")) {
            B.g_2.a(scope, new Z.d_2(1747060338, new WeightItem(this.painter, this.weight, this.onClick), true));
        }
        B.g_2.a(scope, new Z.d_2(-1803133137, new CounterItem(this.icon, this.onLongClick, this.count), true));
        // The leading state entry is added only when items has elements; the trailing one is
        // always added. A non-live kind with items and a footer yields nine entries.
        if (!this.items.isEmpty()) {
            B.g_2.a(scope, new Z.d_2(2058451409, new StateItem(this.leading, 7), true));
        }
        B.g_2.a(scope, new Z.d_2(-1491742066, new StateItem(this.trailing, 8), true));
        if (this.hasFooter) {
            B.g_2.a(scope, ShelfUiKt.footer);
        }
        return Z5.r_2.a;
    }
}

// Stand-in for the host's Compose composer (renamed, cannot be had). It records what content
// draws, in order, as a tree of Drawn nodes; keeps remembered values in slots by position (the
// first pass finds R.k.a, later passes the stored value); and runs the content it is handed.
// The host calls pass() before each later pass over the same content.
package R;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

public class o_2 implements runtime.Composer {
    /** One drawn thing: text, icon, spacer, progress, button, menu, menu item, card, view or layout. */
    public static final class Drawn {
        public final String kind, text, detail;
        /** The action of a button, menu item or menu (its dismissal), a view, or a layout node. */
        public Object target;
        public final List<Drawn> inside = new ArrayList<>();

        Drawn(String kind, String text, String detail, Object target) {
            this.kind = kind; this.text = text; this.detail = detail; this.target = target;
        }

        /** Runs the action; a disabled button or menu item has none. */
        public void press() { if (target instanceof o6.a action) action.d(); }
    }

    public final Context context;
    public final List<Drawn> drawn = new ArrayList<>();
    public final i0_2 locals = new i0_2();
    /** Inserting: true on the first pass only. */
    public boolean O = true;
    /** The composition's key hash. */
    public final int P = System.identityHashCode(this);
    /** Groups skipped because nothing changed: they keep what the last pass drew. */
    public int skipped;
    private final ArrayDeque<Drawn> open = new ArrayDeque<>();
    private final List<Object> slots = new ArrayList<>();
    private int cursor;

    public o_2(Context context) { this.context = context; }

    public void pass() { O = false; cursor = 0; drawn.clear(); open.clear(); }

    public Drawn draw(String kind, String text, String detail, Object target) {
        Drawn node = new Drawn(kind, text, detail, target);
        (open.isEmpty() ? drawn : open.peek().inside).add(node);
        return node;
    }

    /** Runs content so that what it draws lands inside node. */
    public void inside(Drawn node, Runnable content) {
        open.push(node);
        try { content.run(); } finally { open.pop(); }
    }

    /** Every drawn node of a kind, depth first. */
    public List<Drawn> all(String kind) {
        List<Drawn> found = new ArrayList<>();
        collect(drawn, kind, found);
        return found;
    }

    private static void collect(List<Drawn> nodes, String kind, List<Drawn> found) {
        for (Drawn node : nodes) {
            if (node.kind.equals(kind)) found.add(node);
            collect(node.inside, kind, found);
        }
    }

    @Override public boolean getSkipping() { return !O; }
    @Override public void skipToGroupEnd() { skipped++; }
    /** A group's key takes a slot, as in the host's slot table. */
    @Override public void startReplaceGroup(int key) { changed(key); }

    @Override public Object rememberedValue() {
        if (O) return k.a;
        Object value = cursor < slots.size() ? slots.get(cursor) : k.a;
        cursor++;
        return value;
    }

    @Override public void updateRememberedValue(Object value) {
        if (!O && cursor - 1 < slots.size()) slots.set(cursor - 1, value);
        else { slots.add(value); cursor = slots.size(); }
    }

    @Override public void end(boolean node) { if (node) open.pop(); }

    @Override public Object consume(Object local) {
        return locals.containsKey(local) ? locals.get(local) : ((Supplier<?>) local).get();
    }

    /** Stores value in the next slot when it differs from what the last pass stored there. */
    public boolean changed(Object value) {
        if (Objects.equals(rememberedValue(), value)) return false;
        updateRememberedValue(value);
        return true;
    }

    /** Applies value to the layout node being built, through the host's setter. */
    public void apply(Object value, B0.d_2 setter) { setter.a(open.peek().target, value); }

    // The host's renamed names for the same members.
    public boolean z() { return getSkipping(); }
    public void P() { skipToGroupEnd(); }
    public void U(int key) { startReplaceGroup(key); }
    public Object J() { return rememberedValue(); }
    public void e0(Object value) { updateRememberedValue(value); }
    public void p(boolean node) { end(node); }
    public boolean g(Object value) { return changed(value); }
    public boolean e(int value) { return changed(value); }
    public i0_2 m() { return locals; }

    /** Starts a layout node: what is drawn until p(true) lands inside it. */
    public void X() { open.push(draw("layout", null, null, null)); }

    /** First pass: makes the node and keeps it in a slot. */
    public void l(B0.z_2 factory) {
        open.peek().target = factory.a();
        updateRememberedValue(open.peek().target);
    }

    /** Later passes: takes the node made on the first pass. */
    public void h0() { open.peek().target = rememberedValue(); }
}

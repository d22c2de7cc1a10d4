/*
 * Plain JUnit tests of library composables drawn through R.o_2 without an Android context, plus
 * the cached seek icons from MobileIcons. Each drawing test renders once, inspects the drawn tree
 * by kind and text, presses buttons, then renders again to see the new state.
 */
package app.ui.library;

import static org.junit.Assert.*;

import com.alrira.tvfix.MobileIcons;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import lazy.LazyItemScope;

public class LibraryContentsTest {

    /**
     * Closed, the menu draws only its "Format" toggle; pressing the toggle must switch expanded to
     * true before the next render shows the rows.
     */
    @Test public void aspectMenuOpensListsTheModesAndChoosingZoomCallsBackWithFourAndCloses() {
        R.o_2 composer = new R.o_2(null);
        R.W_2 expanded = new R.W_2(false);
        List<Object> chosen = new ArrayList<>();
        AspectRatioMenu menu = new AspectRatioMenu(expanded, mode -> chosen.add(mode), 0);
        menu.k(LazyItemScope.INSTANCE, composer, 0);
        assertTrue(composer.all("menu").isEmpty());
        R.o_2.Drawn toggle = composer.all("button").get(0);
        assertEquals("Format", toggle.inside.get(0).text);
        toggle.press();
        assertEquals(true, expanded.getValue());

        composer.pass();
        menu.k(LazyItemScope.INSTANCE, composer, 0);
        List<R.o_2.Drawn> rows = composer.all("menu item");
        // Three modes are listed; the first carries a check mark, while the second holds only its
        // label.
        assertEquals(List.of("Ajuster", "Zoom", "Remplir"), rows.stream().map(row -> row.inside.get(0).text).toList());
        assertEquals("✓", rows.get(0).inside.get(1).text);
        assertEquals(1, rows.get(1).inside.size());
        // Choosing Zoom must report 4 to the callback and collapse the menu, so the third render
        // draws no menu again.
        rows.get(1).press();
        assertEquals(List.of(4), chosen);
        assertEquals(false, expanded.getValue());

        composer.pass();
        menu.k(LazyItemScope.INSTANCE, composer, 0);
        assertTrue(composer.all("menu").isEmpty());
    }

    @Test public void shelfDrawsItsItemsAndLiveRowsLeaveOutTheTimedAndWeightItems() {
        List<Object> calls = new ArrayList<>();
        R.o_2 composer = new R.o_2(null);
        shelf("live", calls).b(new B.g_2(composer));
        // A live shelf leaves out the 15-second back and forward buttons and the second LiveTv
        // item that a vod shelf draws.
        assertEquals(List.of("Fermer", "TF1", "Pause", "Filled.LiveTv", "Liste", "Options", "spacer"), firsts(composer));

        composer = new R.o_2(null);
        shelf("vod", calls).b(new B.g_2(composer));
        assertEquals(List.of("Fermer", "GplayerBack15", "Pause", "GplayerForward15", "Filled.LiveTv", "Filled.LiveTv",
                "Liste", "Options", "spacer"), firsts(composer));
        List<R.o_2.Drawn> buttons = composer.all("button");
        for (int i = 0; i < 6; i++) buttons.get(i).press();
        // The first six vod buttons report, in order, close, a seek of -15000 ms, play, a seek of
        // +15000 ms, the 1.5 value and the 3 value, all collected in one list because every
        // callback appends to it.
        assertEquals(List.of("Fermer", -15000L, "play", 15000L, 1.5f, 3), calls);
    }

    /**
     * calls::add is passed for several callbacks, so each press records its argument, and the
     * plain lambdas record fixed words.
     */
    private static ShelfRowContent shelf(String kind, List<Object> calls) {
        R.W_2 icon = new R.W_2(appicons.MaterialIcons.guideIcon());
        return new ShelfRowContent(new ShelfState(kind), List.of("episode"), true, () -> calls.add("retry"), false, true, "TF1",
                calls::add, 15000L, () -> calls.add("play"), () -> "focus", true, icon, 1.5f, calls::add, icon, calls::add, 3,
                new R.W_2(false), new R.W_2(false), () -> calls.add("Fermer"));
    }

    /** What each item shows first: a text, an icon's name, or the kind of what it draws. */
    private static List<String> firsts(R.o_2 composer) {
        // For each top-level item, records the text of its first child's first child, or that
        // first child's kind when it has no children.
        List<String> shown = new ArrayList<>();
        for (R.o_2.Drawn item : composer.drawn) {
            R.o_2.Drawn first = item.inside.get(0);
            shown.add(first.inside.isEmpty() ? first.kind : first.inside.get(0).text);
        }
        return shown;
    }

    /**
     * MobileIcons.seek must return the same instance on every call for a direction. The back icon
     * has eight path nodes, the first with values 20 and 5.
     */
    @Test public void seekIconIsBuiltOnceThroughTheHostBuilderAndCached() {
        Object back = MobileIcons.seek(false);
        assertSame(back, MobileIcons.seek(false));
        assertTrue(back instanceof vector.ImageVector);
        q0.e_2 icon = (q0.e_2) back;
        assertEquals("GplayerBack15", icon.name);
        List<?> nodes = icon.paths.get(0).nodes();
        assertEquals(8, nodes.size());
        assertArrayEquals(new float[] {20, 5}, ((vector.PathNode) nodes.get(0)).values, 0);
        assertEquals("GplayerForward15", ((q0.e_2) MobileIcons.seek(true)).name);
    }
}

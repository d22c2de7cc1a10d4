/*
 * Builds catalogue models for the tests from fixed rows and categories, and gives the helpers that
 * drive them. Each model shares one account and writes its callbacks into this instance's opened
 * list and exits counter. The static helpers clear TvText's statics from the previous test's
 * application, wait for both the main looper and TvCatalog.WORK to go idle, read the titles on
 * screen, and click entries or buttons of the latest dialog. After each click they wait again.
 */
package com.alrira.tvfix;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowAlertDialog;

/** Catalogue models built from the host stand-ins, and waits for the layer's threads. */
final class Catalogs {
    /**
     * One account for every model built here, so tests can compare any model's account against
     * this constant.
     */
    static final R4.a ACCOUNT = new R4.a("7", "demo", "http://127.0.0.1:9", "secret");
    /**
     * Both row callbacks of every model add to this list, so it holds every row passed to either
     * callback, in call order.
     */
    final List<Object> opened = new ArrayList<>();
    /**
     * Counts calls of each model's third callback.
     */
    int exits;

    /**
     * Four live rows in three categories, with only "kids" set in the locks map; rows 2 and 3
     * share "sport".
     */
    P4.c live() {
        Map<String, Boolean> locks = new HashMap<>();
        locks.put("kids", true);
        return model(P4.b.LIVE, Arrays.asList(
            row("1", "Info Direct", "news", null, null), row("2", "Évasion Sport", "sport", null, null),
            row("3", "Sport Extra", "sport", null, null), row("4", "Dessins Animés", "kids", null, null)),
            Arrays.asList(new P4.d("news", "Infos"), new P4.d("sport", "Sport"), new P4.d("kids", "Jeunesse")), locks);
    }

    /**
     * Ratings and years mix values with nulls, so each missing case has one row: row 11 has no
     * rating and row 12 has no year.
     */
    P4.c films() {
        Map<String, Boolean> locks = new HashMap<>();
        locks.put("adult", true);
        return model(P4.b.MOVIE, Arrays.asList(
            row("10", "Brume", "drama", 6.5, 2001), row("11", "Aube", "drama", null, 2020),
            row("12", "Comète", "scifi", 8.2, null), row("13", "Nuit Close", "adult", 5.0, 1999)),
            Arrays.asList(new P4.d("drama", "Drames"), new P4.d("scifi", "Science-fiction"), new P4.d("adult", "Adultes")), locks);
    }

    /**
     * The third field is always empty and the fifth null; the URL ends in the id, so id "10" gives
     * a path ending "/10.ts".
     */
    static P4.a row(String id, String title, String category, Double rating, Integer year) {
        return new P4.a(id, title, "", "http://127.0.0.1:9/" + id + ".ts", null, category, rating, year);
    }

    P4.c model(P4.b type, List<P4.a> rows, List<P4.d> categories, Map<String, Boolean> locks) {
        // The same opened::add serves as both row callbacks, so a test cannot tell them apart
        // through opened; the last lambda only bumps exits.
        return new P4.c(ACCOUNT, type, new R.W(null), rows, categories, locks, opened::add, opened::add, () -> exits++);
    }

    /**
     * Robolectric gives each test a new application but keeps the layer's statics, which a real
     * process sets once: forget the old application's context and listeners.
     */
    static void forgetApplication() {
        try {
            // Nulls the three named static fields of TvText; a renamed or missing field throws,
            // and that is rethrown as an AssertionError so the test fails loudly.
            for (String name : new String[]{"context", "preferences", "listener"}) {
                java.lang.reflect.Field field = TvText.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException failure) { throw new AssertionError(failure); }
        // Without this reset, the next TvCatalog.register would treat lifecycle callbacks as
        // already registered on the new application.
        TvCatalog.lifecycleRegistered = false;
    }

    /** Runs the main looper and the catalogue's worker until both are idle. */
    static void settle() {
        try {
            // Four rounds let main-thread work post to the worker and the worker post back, up to
            // four hops; a longer chain would not settle here.
            for (int i = 0; i < 4; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                // Blocks until the empty task has run on WORK; a failure or interrupt becomes an
                // AssertionError.
                TvCatalog.WORK.submit(() -> { }).get();
            }
            // One last idle runs whatever the final worker round posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception failure) { throw new AssertionError(failure); }
    }

    static List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Needs TvCatalog.screen to be non-null; titles come back in the order of screen.shown.
        for (TvCatalog.Item item : TvCatalog.screen.shown) titles.add(item.title);
        return titles;
    }

    /** Clicks entry index of the latest list dialog, then settles. */
    static void choose(int index) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        // The row's view comes from the adapter, and index serves as both position and id.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        settle();
    }

    static void button(int which) {
        // which is an AlertDialog button constant such as BUTTON_POSITIVE.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        settle();
    }
}

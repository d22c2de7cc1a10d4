/*
 * Robolectric tests, run in French, of the native catalogue screen over the fake provider data in
 * Catalogs: listing, search, sorting, hiding, handover to the full interface, locked rows,
 * rebuilds and language changes, plus checks of CatalogRules and CatalogSort. Each test starts
 * from a fresh activity registered with TvCatalog, and the screen is destroyed afterwards.
 * Catalogs.settle, choose and button drive the pending work and dialogs, so dialog steps must
 * happen in the order the screen opens them.
 */
package com.alrira.tvfix;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class CatalogJobsTest {
    org.robolectric.android.controller.ActivityController<Activity> controller;
    Activity activity;
    Catalogs catalogs = new Catalogs();

    @Before public void launch() {
        // Clears what Catalogs kept from the previous test's application before a new activity is
        // registered.
        Catalogs.forgetApplication();
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        TvCatalog.register(activity);
        Catalogs.settle();
    }

    @After public void close() {
        TvCatalog.destroy(activity);
        // Reset by hand so a scope set by one test does not leak into the next.
        TvCatalog.classicScope = null;
    }

    void open(P4.c model) {
        // render must accept the model; settle then lets the screen finish loading before
        // assertions read it.
        assertTrue(TvCatalog.render(model));
        Catalogs.settle();
    }

    void options(int entry) {
        // Opens the screen's options dialog and picks the given entry, which several tests use to
        // reach sort, handover and restore.
        TvCatalog.screen.moreDialog();
        Catalogs.choose(entry);
    }

    @Test public void liveAndFilmCataloguesShowCategoriesAndRows() {
        open(catalogs.live());
        assertEquals("Direct", TvCatalog.screen.title.getText().toString());
        assertEquals(Arrays.asList("Info Direct", "Évasion Sport", "Sport Extra", "Dessins Animés"), Catalogs.titles());
        assertEquals(4, TvCatalog.screen.shownCats.size());
        open(catalogs.films());
        assertEquals("Films", TvCatalog.screen.title.getText().toString());
        assertEquals(4, TvCatalog.screen.right.getAdapter().getCount());
        View poster = TvCatalog.screen.right.getAdapter().getView(0, null, TvCatalog.screen.right);
        assertTrue(poster.toString(), ((android.widget.LinearLayout) poster).getChildCount() == 3);
        // A poster has three children, the last showing year and rating with the French decimal
        // comma that the fr-rFR configuration produces.
        assertEquals("2001  •  Note : 6,5", ((android.widget.TextView) ((android.widget.LinearLayout) poster).getChildAt(2)).getText().toString());
    }

    @Test public void searchKeepsRowsWithEveryTokenAccentsFolded() {
        open(catalogs.live());
        TvCatalog.screen.searchDialog();
        ((EditText) ((AlertDialog) TvCatalog.screen.modal).findViewById(android.R.id.custom).findFocus()).setText("evasion  SPORT");
        Catalogs.button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("Évasion Sport"), Catalogs.titles());
        assertTrue(TvCatalog.screen.status.getText().toString().endsWith("Recherche : evasion  SPORT"));
    }

    @Test public void sortOrdersRowsKeepsModeAndLiveOffersThree() {
        open(catalogs.films());
        options(0);
        // Films offer all eight sort labels. Choosing 6, best rating first, orders the rows
        // Comète, Brume, Nuit Close, Aube, and the mode survives closing and reopening.
        assertEquals(8, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
        Catalogs.choose(6);
        assertEquals(Arrays.asList("Comète", "Brume", "Nuit Close", "Aube"), Catalogs.titles());
        TvCatalog.screen.close(false);
        open(catalogs.films());
        assertEquals(6, TvCatalog.screen.sortMode);
        open(catalogs.live());
        options(0);
        // Live lists offer only the first three modes, because the others rely on rating and year.
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
    }

    @Test public void rowsArrivingWhileTheUserSortsStillShow() {
        open(catalogs.films());
        // A second render replaces the list with one row; the looper is drained so that sorting
        // afterwards works on the new row instead of the earlier four.
        assertTrue(TvCatalog.render(catalogs.model(P4.b.MOVIE, Collections.singletonList(Catalogs.row("14", "Zénith", "drama", 7.0, 2024)),
            Collections.emptyList(), Collections.emptyMap())));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        TvCatalog.screen.sortDialog();
        Catalogs.choose(1);
        assertEquals(Collections.singletonList("Zénith"), Catalogs.titles());
    }

    @Test public void hidingRowsAndCategoriesIsKeptAndRestored() {
        open(catalogs.live());
        // Hides the first row, then category 2, leaving one title; the bulk dialog then hides the
        // remaining row as well.
        TvCatalog.screen.itemActions(TvCatalog.screen.shown.get(0));
        Catalogs.choose(1);
        TvCatalog.screen.categoryActions(2);
        Catalogs.choose(1);
        assertEquals(Collections.singletonList("Dessins Animés"), Catalogs.titles());
        TvCatalog.screen.bulkDialog();
        Catalogs.settle();
        AlertDialog bulk = ShadowAlertDialog.getLatestAlertDialog();
        bulk.getListView().performItemClick(bulk.getListView(), 0, 0);
        Catalogs.button(AlertDialog.BUTTON_POSITIVE);
        Catalogs.button(AlertDialog.BUTTON_POSITIVE);
        assertTrue(Catalogs.titles().isEmpty());
        // Two row keys end up under the "7:LIVE" scope in VisibilityBridge's preferences, and
        // reopening restores the hidden rows and the "sport" category.
        assertEquals(2, activity.getSharedPreferences(VisibilityBridge.PREFERENCES, Context.MODE_PRIVATE).getStringSet("7:LIVE:items", null).size());
        TvCatalog.screen.close(false);
        open(catalogs.live());
        assertTrue(Catalogs.titles().isEmpty());
        assertEquals(Collections.singleton("sport"), TvCatalog.screen.hiddenCats);
        // Options entry 4 followed by the neutral and positive buttons restores everything, so all
        // four titles show again.
        options(4);
        Catalogs.button(AlertDialog.BUTTON_NEUTRAL);
        Catalogs.button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(4, Catalogs.titles().size());
    }

    @Test public void choosingACategoryWritesP() {
        P4.c model = catalogs.live();
        open(model);
        TvCatalog.screen.categoryPicker();
        Catalogs.choose(2);
        assertEquals("sport", model.p.getValue());
    }

    @Test public void fullInterfaceHandoverAndMenuBringsTheNativeScreenBack() {
        P4.c model = catalogs.live();
        open(model);
        options(3);
        // Entry 3 hands over to the full interface: the screen is gone, render declines the model,
        // and Back is not consumed, while releasing Menu is consumed and the next open builds a
        // native screen again.
        assertNull(TvCatalog.screen);
        assertEquals(" ", model.Q.getValue());
        assertFalse(TvCatalog.render(model));
        assertFalse(TvCatalog.handleKey(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(TvCatalog.handleKey(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
        assertEquals("  ", model.Q.getValue());
        open(model);
        assertNotNull(TvCatalog.screen);
    }

    @Test public void lockedRowNeitherPreviewsNorOpensUnlessUnlocked() {
        open(catalogs.live());
        // Row 3 is locked. The 300 ms wait covers the delay before a preview starts, after which
        // preview and guide show their locked texts.
        TvCatalog.screen.right.performItemClick(null, 3, 3);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals("Contenu verrouillé", TvCatalog.screen.previewLabel.getText().toString());
        assertEquals("EPG masqué — contenu verrouillé", TvCatalog.screen.epgLabel.getText().toString());
        P4.c model = catalogs.films();
        open(model);
        TvCatalog.screen.play(TvCatalog.screen.shown.get(3));
        // Playing a locked film opens nothing and shows a toast until the model is changed, after
        // which the same row opens.
        assertTrue(catalogs.opened.isEmpty());
        assertEquals("Contenu verrouillé. Déverrouille-le dans les réglages parentaux de l’application.", ShadowToast.getTextOfLatestToast());
        model.A.setValue(true);
        TvCatalog.screen.play(TvCatalog.screen.shown.get(3));
        assertEquals(Collections.singletonList(model.r.get(3)), catalogs.opened);
    }

    @Test public void configurationChangeRebuildsTheOpenCatalogueWithItsQuery() {
        open(catalogs.live());
        TvCatalog.Screen before = TvCatalog.screen;
        before.query = "sport";
        // A layout change must build a new screen, close the old one and keep its "sport" query,
        // so only the two matching rows show.
        MobileLayout.changed(activity);
        Catalogs.settle();
        assertNotSame(before, TvCatalog.screen);
        assertTrue(before.closed);
        assertEquals(Arrays.asList("Évasion Sport", "Sport Extra"), Catalogs.titles());
    }

    @Test public void languagePreferenceReloadsAndArabicTurnsRightToLeft() {
        open(catalogs.live());
        activity.getSharedPreferences("gplayer.localization.v1", Context.MODE_PRIVATE).edit().putString("language", "en").commit();
        assertEquals("Live", TvText.t("Direct"));
        activity.getSharedPreferences("gplayer.localization.v1", Context.MODE_PRIVATE).edit().putString("language", "ar").commit();
        Catalogs.settle();
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.findViewById(android.R.id.content).getLayoutDirection());
        // Sets French back so later tests keep the French texts they compare against.
        activity.getSharedPreferences("gplayer.localization.v1", Context.MODE_PRIVATE).edit().putString("language", "fr").commit();
    }

    @Test public void accountFeedbackTellsRefusedCredentialsFromOtherFailures() {
        // A message naming refused credentials produces the refusal explanation; any other
        // failure, such as a timeout, produces the generic check-failed text.
        AccountFeedback.show("Identifiants IPTV refusés (403)");
        Catalogs.settle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(((android.widget.TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString().startsWith("Le fournisseur a refusé"));
        AccountFeedback.show("Délai dépassé");
        Catalogs.settle();
        assertTrue(((android.widget.TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString().startsWith("La vérification du compte a échoué"));
    }

    @Test public void playerBackRunsTheWrappedCallbackOnce() {
        int[] closes = {0};
        Object wrapped = MobilePlayerBack.wrap((o6.a) () -> closes[0]++);
        // Wrapping an already wrapped callback returns it unchanged, and Back runs the callback
        // once, then returns false.
        assertSame(wrapped, MobilePlayerBack.wrap(wrapped));
        controller.windowFocusChanged(true);
        assertTrue(MobilePlayerBack.back());
        assertFalse(MobilePlayerBack.back());
        assertEquals(1, closes[0]);
    }

    @Test public void normalizeFoldsCaseAccentsAndBlanksAndEveryTokenMustMatch() {
        // Surrounding blanks are trimmed and inner tabs become single spaces. Tokens may match in
        // any order, and the empty query's tokens match everything.
        assertEquals("evasion demo", CatalogRules.normalize("  ÉVASION\tDémo "));
        assertTrue(CatalogRules.matchesTokens("evasion demo", CatalogRules.normalize("Démo  évasion").split(" ")));
        assertFalse(CatalogRules.matchesTokens("evasion demo", new String[]{"demo", "sport"}));
        assertTrue(CatalogRules.matchesTokens("evasion demo", CatalogRules.normalize("").split(" ")));
    }

    @Test public void sortsPutMissingValuesLastInBothDirectionsAndKeepProviderOrderOnTies() {
        java.util.List<TvCatalog.Item> items = new java.util.ArrayList<>();
        for (P4.a row : catalogs.films().r) items.add(new TvCatalog.Item(row.a, row.b, row.h, row));
        // Zéro has a rating of 0.0 and an empty category, both counted as missing. So it ends last
        // in the rating and category modes, while its year of 2001 still places it among the year
        // sorts.
        items.add(new TvCatalog.Item("14", "Zéro", "", Catalogs.row("14", "Zéro", "", 0.0, 2001)));
        String[] expected = {"Brume Aube Comète Nuit Close Zéro", "Aube Brume Comète Nuit Close Zéro", "Zéro Nuit Close Comète Brume Aube",
            "Nuit Close Brume Aube Comète Zéro", "Aube Brume Zéro Nuit Close Comète", "Nuit Close Brume Zéro Aube Comète",
            "Comète Brume Nuit Close Aube Zéro", "Nuit Close Brume Comète Aube Zéro"};
        for (int mode = 0; mode < 8; mode++) {
            java.util.List<TvCatalog.Item> sorted = new java.util.ArrayList<>(items);
            CatalogSort.apply(sorted, mode);
            StringBuilder titles = new StringBuilder();
            for (TvCatalog.Item item : sorted) titles.append(titles.length() == 0 ? "" : " ").append(item.title);
            // Each mode is checked against its expected order, with the mode's label as the
            // failure message; mode 0 must leave the provider's order untouched.
            assertEquals(CatalogSort.LABELS[mode], expected[mode], titles.toString());
        }
    }
}

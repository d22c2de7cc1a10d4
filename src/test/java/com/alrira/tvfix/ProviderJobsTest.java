/*
 * Drives account, details, programme guide and artwork views against a local provider server from
 * the provider package. Each test starts the server, registers a fresh activity with TvCatalog,
 * and undoes both afterwards. Catalogue screens are built from ProviderCatalog models whose
 * callbacks record names in calls. The provider answers on other threads, so await polls the main
 * looper until a value appears. Checks match the flattened text of views after each French
 * fragment is translated through TvText.t.
 */
package com.alrira.tvfix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import provider.ProviderCatalog;
import provider.ProviderServer;

/** Subscription, details, programme guide and artwork, through the provider stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class ProviderJobsTest {
    ProviderServer provider;
    Activity activity;
    /**
     * Callback names in the order they ran: "series", "open", "exit" or "back".
     */
    final List<String> calls = new ArrayList<>();

    @Before public void start() throws Exception {
        // The server must run before the catalogue or account panel asks it for data.
        provider = ProviderServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TvCatalog.register(activity);
        ShadowLooper.idleMainLooper();
    }

    @After public void stop() {
        TvCatalog.destroy(activity);
        provider.close();
    }

    /** Idles the main looper until the value is there; the provider answers on other threads. */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        // Polls every 10 ms for up to 10 s; a null result or Boolean.FALSE means not ready, so a
        // Supplier<Boolean> also works as a condition.
        for (long end = System.currentTimeMillis() + 10_000; ; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            // Fails as "timed out" once the deadline passes without a value.
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    static String texts(View view) {
        // Each TextView adds its text and a newline in depth-first order, so multi-line sequences
        // can be matched across views.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    /**
     * Translates each part on its own and joins them, e.g. t("État : ", "actif") is the translated
     * label followed by the translated value.
     */
    static String t(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) text.append(TvText.t(part));
        return text.toString();
    }

    TvCatalog.Screen catalogue(P4.b type) throws Exception {
        // The series, open and exit callbacks only log names to calls.
        P4.c model = ProviderCatalog.model(provider.account(), type, null, provider.locks(), row -> calls.add("series"), row -> calls.add("open"), () -> calls.add("exit"));
        assertTrue(TvCatalog.render(model));
        // Ready once TvCatalog.screen shows this very model with every one of its rows.
        return await(() -> TvCatalog.screen != null && TvCatalog.screen.model == model && TvCatalog.screen.shown.size() == model.r.size() ? TvCatalog.screen : null);
    }

    String accountText(Object credentials) throws Exception {
        assertTrue(AccountPanel.render(credentials, (o6.a) () -> calls.add("back")));
        AlertDialog dialog = await(() -> AccountPanel.dialog);
        // Loading is finished once the translated "Chargement…" is gone, and the final text is
        // returned.
        return await(() -> texts(dialog.getWindow().getDecorView()).contains(t("Chargement…")) ? null : texts(dialog.getWindow().getDecorView()));
    }

    @Test public void subscriptionShowsTheAccountAndRefreshes() throws Exception {
        String text = accountText(provider.account());
        assertTrue(text, text.contains(t("Abonnement — ") + "demo"));
        assertTrue(text, text.contains(t("Utilisateur : ") + "demo\n" + t("État : ", "actif") + "\n" + t("Expiration : ")));
        assertTrue(text, text.contains(t("Connexions : ") + "1 / 2\n" + t("Créé le : ")));
        assertTrue(text, text.contains(t("Essai : ", "non")));
        // The panel must not fall back to the unset-value text.
        assertFalse(text, text.contains(t("non renseignée")));
        AlertDialog dialog = AccountPanel.dialog;
        // The neutral button reloads: loading shows at once, then the data comes back.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(t("Chargement…")));
        await(() -> texts(dialog.getWindow().getDecorView()).contains(t("Essai : ", "non")));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button closes the panel, and only the back callback runs.
        assertEquals(List.of("back"), calls);
    }

    @Test public void refusedCredentialsGiveTheCallersMessage() throws Exception {
        R4.a account = provider.account();
        // Same account with only the last field changed to "wrong", so the server refuses it.
        String text = accountText(new R4.a(account.a, account.b, account.c, "wrong"));
        assertTrue(text, text.contains(t("Informations indisponibles. Vérifie le réseau puis choisis Actualiser.")));
    }

    String details(TvCatalog.Screen screen, String title) throws Exception {
        screen.itemActions(screen.shown.stream().filter(item -> item.title.equals(title)).findFirst().get());
        // Entry 2 of the item's action menu opens details in the same modal.
        shadowOf(screen.modal).clickOnItem(2);
        AlertDialog info = screen.modal;
        return await(() -> texts(info.getWindow().getDecorView()).contains(t("Chargement…")) ? null : texts(info.getWindow().getDecorView()));
    }

    @Test public void filmAndSeriesDetails() throws Exception {
        String film = details(catalogue(P4.b.MOVIE), "Le Grand Voyage");
        assertTrue(film, film.contains("Le Grand Voyage\n" + t("Genre : ") + "Aventure\n" + t("Sortie : ") + "2019-03-14\n" + t("Durée : ") + "01:52:00\n"
            + t("Réalisation : ") + "Claire Martin\n" + t("Distribution : ") + "Paul Leroy, Inès Garnier\n" + t("Note : ") + "7.4\n\nDeux frères"));
        String series = details(catalogue(P4.b.SERIES), "Les Gardiens du port");
        assertTrue(series, series.contains(t("Sortie : ") + "2021-09-02"));
        assertTrue(series, series.contains(t("Note : ") + "8.1\n" + t("Saisons : ") + "2\n\nÀ Marseille"));
    }

    /** Selects a live row as a user does and returns the programme panel once loaded. */
    String guide(TvCatalog.Screen screen, String title) throws Exception {
        int position = screen.shown.indexOf(screen.shown.stream().filter(item -> item.title.equals(title)).findFirst().get());
        // Selecting before the click copies how a user picks a row.
        screen.right.setSelection(position);
        screen.right.performItemClick(null, position, 0);
        // Moves the shadow clock 300 ms so any delayed guide load can start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Done once the label no longer starts with the "EPG : " prefix.
        return await(() -> screen.epgLabel.getText().toString().startsWith(t("EPG : ")) ? null : screen.epgLabel.getText().toString());
    }

    @Test public void programmeGuideShowsCurrentAndNext() throws Exception {
        TvCatalog.Screen screen = catalogue(P4.b.LIVE);
        String text = guide(screen, "Canal Un");
        assertTrue(text, text.matches("(?s)\\d.* – \\d.* · Le Journal de midi\nL’actualité du jour, en France et dans le monde.\n" + t("À suivre · ") + "Météo et circulation"));
        // A listing with a current programme shows the progress bar.
        assertEquals(View.VISIBLE, screen.epgProgress.getVisibility());
        assertTrue(String.valueOf(screen.epgProgress.getProgress()), screen.epgProgress.getProgress() >= 416 && screen.epgProgress.getProgress() <= 434);
    }

    @Test public void channelWithoutListingHidesTheBar() throws Exception {
        TvCatalog.Screen screen = catalogue(P4.b.LIVE);
        assertEquals(t("Aucun programme annoncé pour cette chaîne"), guide(screen, "Chaîne Locale"));
        // With no listing, the bar is gone, not just left empty.
        assertEquals(View.GONE, screen.epgProgress.getVisibility());
    }

    ImageView art(TvCatalog.Screen screen, String title) {
        // Only rows laid out as children are searched; each row holds its image at child 0 and its
        // title at child 1, and null means not laid out yet.
        for (int i = 0; i < screen.right.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) screen.right.getChildAt(i);
            if (((TextView) row.getChildAt(1)).getText().toString().equals(title)) return (ImageView) row.getChildAt(0);
        }
        return null;
    }

    @Test public void servedArtworkShowsAndMissingArtworkKeepsThePlaceholder() throws Exception {
        TvCatalog.Screen screen = catalogue(P4.b.MOVIE);
        ImageView served = await(() -> art(screen, "Le Grand Voyage") != null && art(screen, "Le Grand Voyage").getDrawable() instanceof BitmapDrawable ? art(screen, "Le Grand Voyage") : null);
        android.graphics.Bitmap poster = ((BitmapDrawable) served.getDrawable()).getBitmap();
        // The poster's height must be 1.5 times its width by integer division, e.g. 200 wide gives
        // 300 tall.
        assertEquals(poster.getWidth() * 3 / 2, poster.getHeight());
        ImageView missing = await(() -> art(screen, "Le Voisin"));
        // The wait gives the missing artwork time to fail, so the placeholder GradientDrawable is
        // checked only after that.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertTrue(missing.getDrawable() instanceof GradientDrawable);
    }
}

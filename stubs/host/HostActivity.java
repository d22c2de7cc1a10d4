// Stand-in for the host player app, which cannot be had: its main screen, a button for each of
// the layer's entry points. It starts the provider and licence stand-ins and installs the
// keystore stand-in as the device would, builds catalogue models from the provider, reacts when
// the layer writes a model's p or Q as the host's recomposition would, and shows a plain full
// interface when the layer hands a catalogue over. Its language setting writes the layer's
// language preference.
package host;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrira.tvfix.AccountFeedback;
import com.alrira.tvfix.AccountPanel;
import com.alrira.tvfix.MobilePlayerBack;
import com.alrira.tvfix.TvCatalog;
import com.alrira.tvfix.TvLegal;
import com.alrira.tvfix.TvLicense;
import com.alrira.tvfix.VisibilityBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import app.ui.library.AspectRatioMenu;
import app.ui.library.SettingsItemContent;
import app.ui.library.SettingsLambda;
import app.ui.library.ShelfRowContent;
import app.ui.library.ShelfState;
import com.alrira.tvfix.MobileIcons;
import focus.FocusHandlerImpl;
import focus.FocusRequest;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import layout.ButtonScope;
import lazy.LazyItemScope;

import provider.ProviderCatalog;
import provider.ProviderServer;
import standin.AndroidKeyStore;
import standin.LicenseServer;

public class HostActivity extends Activity {
    /** The about and privacy pages' host: m picks the page (9 = privacy), n and o run when it closes. */
    public static final class PageHost {
        public final Number m;
        public final o6.a n, o;
        PageHost(int page, o6.a closed) { m = page; n = closed; o = closed; }
    }

    /** The host's player: the licence watch stops it through w(false). */
    public final class Player {
        final String title;
        Player(String title) { this.title = title; }
        public void w(boolean keep) { if (!keep) say("Lecture arrêtée : " + title); }
    }

    static ProviderServer provider;
    View main;

    @Override protected void onCreate(Bundle state) {
        super.onCreate(state);
        try {
            AndroidKeyStore.install();
            LicenseServer.start(this);
            if (provider == null) provider = ProviderServer.start();
        } catch (Exception failure) { throw new IllegalStateException("stand-ins", failure); }
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        buttons.addView(new TextView(this) {{ setText("Gplayer — hôte"); setTextSize(22); }});
        button(buttons, "Direct", () -> catalogue(P4.b.LIVE, null));
        button(buttons, "Films", () -> catalogue(P4.b.MOVIE, null));
        button(buttons, "Séries", () -> catalogue(P4.b.SERIES, null));
        button(buttons, "À propos", () -> TvLegal.about(new PageHost(0, this::back)));
        button(buttons, "Confidentialité", () -> TvLegal.privacy(new PageHost(9, this::back)));
        button(buttons, "Abonnement", () -> AccountPanel.render(account(), (o6.a) this::back));
        button(buttons, "Compte refusé", () -> AccountFeedback.show("Identifiants IPTV refusés par le fournisseur"));
        button(buttons, "Lecture", () -> play("Lecture directe"));
        button(buttons, "Composants", this::components);
        button(buttons, "Langue", this::language);
        button(buttons, "Retour", () -> {
            MobilePlayerBack.wrap((o6.a) () -> say("Lecteur fermé"));
            MobilePlayerBack.back();
        });
        ScrollView scroll = new ScrollView(this);
        scroll.addView(buttons);
        main = scroll;
        setContentView(main);
        TvCatalog.register(this);
    }

    @Override protected void onDestroy() {
        TvCatalog.destroy(this);
        super.onDestroy();
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        return TvCatalog.handleKey(event) || super.dispatchKeyEvent(event);
    }

    Button button(LinearLayout parent, String label, Runnable action) {
        Button button = new Button(this);
        button.setText(label);
        button.setAllCaps(false);
        button.setOnClickListener(view -> action.run());
        parent.addView(button);
        return button;
    }

    R4.a account() {
        try { return provider.account(); } catch (Exception failure) { throw new IllegalStateException(failure); }
    }

    /** The host's language setting: writes the layer's language preference, which TvText follows. */
    void language() {
        String[] codes = {"system", "fr", "en", "ar"};
        new AlertDialog.Builder(this).setTitle("Langue").setItems(new String[]{"Système", "Français", "English", "العربية"},
            (dialog, which) -> getSharedPreferences("gplayer.localization.v1", Context.MODE_PRIVATE).edit().putString("language", codes[which]).apply())
            .show();
    }

    /** Back to the main screen, as the host's navigation would. */
    void back() { setContentView(main); }

    void play(String title) {
        if (TvLicense.play(new Player(title), this)) say("Lecture : " + title);
    }

    /** Loads a catalogue off the main thread, then hands it to the layer. */
    void catalogue(P4.b type, String category) {
        new Thread(() -> {
            try {
                P4.c model = ProviderCatalog.model(account(), type, category, provider.locks(),
                    row -> { play(((P4.a) row).b); return null; }, row -> { play(((P4.a) row).b); return null; }, this::back);
                model.p.observers.add(chosen -> runOnUiThread(() -> catalogue(type, (String) chosen)));
                model.Q.observers.add(query -> runOnUiThread(() -> show(model)));
                runOnUiThread(() -> show(model));
            } catch (Exception failure) {
                runOnUiThread(() -> AccountFeedback.show("Connexion au fournisseur impossible"));
            }
        }).start();
    }

    void show(P4.c model) {
        if (!TvCatalog.render(model)) fullInterface(model);
        else setContentView(main);
    }

    /** The host's own catalogue, without what the layer published as hidden. */
    void fullInterface(P4.c model) {
        String scope = model.v.a + ":" + model.m;
        Set<String> hiddenRows = getSharedPreferences(VisibilityBridge.PREFERENCES, Context.MODE_PRIVATE).getStringSet(scope + ":items", Set.of());
        Set<String> hiddenCategories = getSharedPreferences(VisibilityBridge.PREFERENCES, Context.MODE_PRIVATE).getStringSet(scope + ":categories", Set.of());
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.addView(new TextView(this) {{ setText("Interface complète — MENU pour revenir"); setTextSize(20); }});
        for (P4.a row : model.r)
            if (!hiddenCategories.contains(row.h) && !hiddenRows.contains(row.h + "\u001f" + row.a))
                button(list, row.b, () -> play(row.b));
        button(list, "Accueil", () -> setContentView(main));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    /** One Compose content on its own composer, and how the host draws it (again). */
    record Content(String name, R.o_2 composer, Consumer<R.o_2> draw) {}

    /**
     * Runs every app.ui.library content on the Compose stand-in as the host places it (list items
     * in a lazy item scope, button contents in a button scope), and the controls' auto-hide on the
     * main looper, then lists what each drew.
     */
    void components() {
        List<Content> contents = new ArrayList<>();
        Set<Integer> items = Set.of(0, 5, 6, 7, 9, 16, 18, 20, 27), lambdaItems = Set.of(1, 3, 4, 5, 6, 10, 16, 20, 22, 25);
        for (int kind = 0; kind <= 29; kind++) {
            SettingsItemContent item = new SettingsItemContent(kind);
            Object scope = items.contains(kind) ? LazyItemScope.INSTANCE : ButtonScope.INSTANCE;
            compose(contents, "SettingsItemContent " + kind, composer -> item.k(scope, composer, 0));
            SettingsLambda lambda = new SettingsLambda(kind);
            Object lambdaScope = lambdaItems.contains(kind) ? LazyItemScope.INSTANCE : ButtonScope.INSTANCE;
            compose(contents, "SettingsLambda " + kind, composer -> lambda.invoke(lambdaScope, composer, 0));
        }
        AspectRatioMenu menu = new AspectRatioMenu(new R.W_2(true), mode -> say("Format " + mode), 0);
        compose(contents, "AspectRatioMenu", composer -> menu.k(LazyItemScope.INSTANCE, composer, 0));
        for (String kind : new String[]{"live", "vod"}) {
            R.W_2 icon = new R.W_2(appicons.MaterialIcons.guideIcon());
            ShelfRowContent shelf = new ShelfRowContent(new ShelfState(kind), List.of("épisode"), true, () -> say("Nouvel essai : Canal Un"), false, true, "Canal Un",
                jump -> say("Saut de " + jump + " ms"), 10_000L, () -> say("Lecture / pause"), () -> "focus", false, icon, 1f, weight -> say("Vitesse " + weight),
                icon, count -> say("Compteur " + count), 2, panel("Liste ouverte", "Liste fermée"), panel("Options ouvertes", "Options fermées"), () -> say("Fermer"));
            compose(contents, "ShelfRowContent " + kind, composer -> shelf.b(new B.g_2(composer)));
        }
        TextView controls = new TextView(this);
        MutableState<Boolean> visible = SnapshotStateKt.mutableStateOf(true, SnapshotStateKt.structuralEqualityPolicy());
        FocusHandlerImpl focus = new FocusHandlerImpl();
        BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            new app.ui.library.AutoHideControls(focus, visible, SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy()), new FocusRequest(focus)));
        controls.setText("AutoHideControls : commandes visibles");
        controls.postDelayed(() -> controls.setText("AutoHideControls : commandes " + (visible.getValue() ? "visibles" : "masquées après 5 s")), 5_100);
        showComponents(contents, controls);
    }

    /** Shows a short message (what a callback asked), and returns the host's Unit. */
    Object say(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        return Z5.r_2.a;
    }

    /** A shelf panel's open state that says when it opens or closes. */
    R.W_2 panel(String opened, String closed) {
        R.W_2 state = new R.W_2(false);
        state.observers.add(open -> say(Boolean.TRUE.equals(open) ? opened : closed));
        return state;
    }

    void compose(List<Content> contents, String name, Consumer<R.o_2> draw) {
        Content content = new Content(name, new R.o_2(this), draw);
        draw.accept(content.composer());
        contents.add(content);
    }

    /**
     * Lists what each content drew, with each drawn button and menu item as a real button: pressing
     * it runs its action and draws that content again.
     */
    void showComponents(List<Content> contents, TextView controls) {
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        button(list, "Accueil", () -> setContentView(main));
        if (controls.getParent() != null) ((LinearLayout) controls.getParent()).removeView(controls);
        list.addView(controls);
        for (Content content : contents) {
            StringBuilder shown = new StringBuilder();
            describe(content.name(), content.composer().drawn, shown);
            TextView text = new TextView(this);
            text.setText(shown);
            list.addView(text);
            List<R.o_2.Drawn> pressable = new ArrayList<>(content.composer().all("button"));
            pressable.addAll(content.composer().all("menu item"));
            for (R.o_2.Drawn node : pressable) {
                button(list, label(node), () -> {
                    node.press();
                    content.composer().pass();
                    content.draw().accept(content.composer());
                    showComponents(contents, controls);
                }).setEnabled(node.target != null);
            }
        }
        list.addView(new TextView(this) {{ setText("MobileIcons : " + ((q0.e_2) MobileIcons.seek(false)).name + ", " + ((q0.e_2) MobileIcons.seek(true)).name); }});
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    /** A drawn button's text, or its icon's name when it has none. */
    static String label(R.o_2.Drawn node) {
        String text = first(node.inside, "text");
        return text != null ? text : first(node.inside, "icon");
    }

    static String first(List<R.o_2.Drawn> nodes, String kind) {
        for (R.o_2.Drawn node : nodes) {
            String found = node.kind.equals(kind) ? node.text : first(node.inside, kind);
            if (found != null) return found;
        }
        return null;
    }

    static void describe(String name, List<R.o_2.Drawn> drawn, StringBuilder shown) {
        shown.append(name).append(" :");
        describe(drawn, shown);
        shown.append('\n');
    }

    static void describe(List<R.o_2.Drawn> drawn, StringBuilder shown) {
        for (R.o_2.Drawn node : drawn) {
            shown.append(' ').append(node.kind);
            if (node.text != null) shown.append(" «").append(node.text).append('»');
            if (!node.inside.isEmpty()) { shown.append(" ["); describe(node.inside, shown); shown.append(" ]"); }
        }
    }
}

/*
 * Reads the whole bouquet map from preferences and shows a multi-choice dialog with one box per
 * bouquet, ticked when that bouquet already holds the item's row key. Each tick rewrites that
 * bouquet's array and saves the whole map again. The neutral button opens a second dialog that
 * rereads the map and adds the key to a named bouquet, new or existing. Both dialogs are kept in
 * screen.modal.
 */
package com.alrira.tvfix;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Named bouquets of live rows, kept per scope in the catalogue's preferences under
 * scope + ":bouquets" as {name:[row key, …]}.
 */
final class BouquetPanel {
    static JSONObject read(TvCatalog.Screen screen) {
        // A missing value reads as "{}", and an unreadable one gives an empty map. The next save
        // then overwrites the stored text with whatever the map holds at that time.
        try { return new JSONObject(screen.prefs.getString(screen.scope + ":bouquets", "{}")); }
        catch (Exception unreadable) { return new JSONObject(); }
    }

    static boolean contains(JSONArray rows, String key) {
        // Compares by string with a linear scan, so the same key is found in any position.
        for (int i = 0; i < rows.length(); i++) if (key.equals(rows.optString(i))) return true;
        return false;
    }

    /** Each box adds or removes the row at once; "Nouveau bouquet…" makes one holding it. */
    static void show(TvCatalog.Screen screen, TvCatalog.Item item) {
        JSONObject bouquets = read(screen);
        String key = screen.itemKey(item);
        ArrayList<String> names = new ArrayList<>();
        // The box at index which lines up with names.get(which), because names and checked are
        // built in the same keys() order.
        for (Iterator<String> it = bouquets.keys(); it.hasNext(); ) names.add(it.next());
        boolean[] checked = new boolean[names.size()];
        for (int i = 0; i < checked.length; i++) checked[i] = contains(bouquets.optJSONArray(names.get(i)), key);
        screen.modal = new AlertDialog.Builder(screen.a).setTitle(TvText.f("Bouquets — {0}", item.title))
            .setMultiChoiceItems(names.toArray(new String[0]), checked, (dialog, which, on) -> {
                // Rebuilds the array without the key, keeping the other rows in order, then
                // appends the key at the end when the box is ticked. Ticking twice never stores
                // the key twice.
                JSONArray rows = bouquets.optJSONArray(names.get(which));
                JSONArray next = new JSONArray();
                for (int i = 0; i < rows.length(); i++) if (!key.equals(rows.optString(i))) next.put(rows.optString(i));
                if (on) next.put(key);
                // Writes into the same bouquets object that was read when the dialog opened.
                // Several ticks in one dialog add up, and each saves the full map.
                save(screen, bouquets, names.get(which), next);
            })
            .setNeutralButton(TvText.t("Nouveau bouquet…"), (dialog, which) -> create(screen, item, key))
            .setPositiveButton(TvText.t("Fermer"), null).create();
        screen.modal.show();
    }

    static void create(TvCatalog.Screen screen, TvCatalog.Item item, String key) {
        EditText input = new EditText(screen.a);
        input.setSingleLine(true);
        input.setHint(TvText.t("Nom du bouquet"));
        screen.modal = new AlertDialog.Builder(screen.a).setTitle(TvText.t("Nouveau bouquet")).setView(input)
            .setNegativeButton(TvText.t("Annuler"), null)
            .setPositiveButton(TvText.t("Créer"), (dialog, which) -> {
                String name = input.getText().toString().trim();
                // An empty or all-blank name only shows a toast, and nothing is stored.
                if (name.isEmpty()) { Toast.makeText(screen.a, TvText.t("Nom de bouquet vide"), Toast.LENGTH_SHORT).show(); return; }
                // Rereads preferences rather than reusing the list dialog's map, so it starts from
                // what was last saved.
                JSONObject bouquets = read(screen);
                JSONArray rows = bouquets.optJSONArray(name);
                if (rows == null) rows = new JSONArray();
                // If the name already exists, the key joins that bouquet instead of replacing it,
                // and it is not added twice.
                if (!contains(rows, key)) rows.put(key);
                save(screen, bouquets, name, rows);
                Toast.makeText(screen.a, TvText.f("{0} ajouté à {1}", item.title, name), Toast.LENGTH_SHORT).show();
            }).create();
        screen.modal.show();
    }

    static void save(TvCatalog.Screen screen, JSONObject bouquets, String name, JSONArray rows) {
        try {
            bouquets.put(name, rows);
            // The whole map is written back as one string under the scope's key, through apply(),
            // which stores it asynchronously.
            screen.prefs.edit().putString(screen.scope + ":bouquets", bouquets.toString()).apply();
        } catch (Exception failure) {
            // Any failure while putting or saving shows this toast, and the stored value is left
            // as it was.
            Toast.makeText(screen.a, TvText.t("Enregistrement impossible"), Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Loads UI translations from JSON assets and translates source strings written in French.
 * initialize keeps the application context and registers one listener on the language preference,
 * which reloads and notifies MobileLayout. reload resolves a language from that preference or the
 * system locale and merges English assets with the target language's, later files overriding
 * earlier keys. t, array and f read the resulting map, and tag, locale and direction expose the
 * selected language.
 */
package com.alrira.tvfix;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class TvText {
  /**
   * The map is replaced whole and wrapped unmodifiable, so readers on other threads see either the
   * old or the new set.
   */
  private static volatile Map<String, String> words = Collections.emptyMap();
  private static volatile String selected = "fr";
  private static Context context;
  private static SharedPreferences preferences;
  private static SharedPreferences.OnSharedPreferenceChangeListener listener;

  public static synchronized void initialize(Context source) {
    // Setup runs once; later calls only reload.
    if (context == null) {
      context = source.getApplicationContext();
      preferences = context.getSharedPreferences("gplayer.localization.v1", Context.MODE_PRIVATE);
      // SharedPreferences keeps listeners weakly, so the static field holds this one alive.
      listener = (values, key) -> {
        if ("language".equals(key)) {
          reload();
          MobileLayout.languageChanged();
        }
      };
      preferences.registerOnSharedPreferenceChangeListener(listener);
    }
    reload();
  }

  /**
   * A saved value other than "system" or empty wins. Otherwise old codes map to new ones, Chinese
   * splits by script or region, Portuguese by Brazil, and six regional tags stay whole; zh-TW
   * gives zh-Hant, es-MX stays es-MX, es-ES gives es.
   */
  static String resolve(String saved, Locale locale) {
    if (saved != null && !saved.equals("system") && !saved.isEmpty()) return saved;
    String language = locale.getLanguage();
    if (language.equals("iw")) language = "he"; if (language.equals("in")) language = "id";
    if (language.equals("no")) language = "nb";
    if (language.equals("zh")) return locale.getScript().equals("Hant") || locale.getCountry().equals("TW")
      || locale.getCountry().equals("HK") ? "zh-Hant" : "zh-Hans";
    if (language.equals("pt")) return locale.getCountry().equals("BR") ? "pt-BR" : "pt-PT";
    String tag = locale.toLanguageTag();
    if (Arrays.asList("ar-DZ", "ar-MA", "ar-TN", "es-AR", "es-CO", "es-MX").contains(tag)) return tag;
    return language;
  }

  private static synchronized void reload() {
    if (context == null) return;
    Configuration configuration = context.getResources().getConfiguration();
    String language = resolve(preferences.getString("language", "system"), configuration.getLocales().get(0));
    // Skips work when nothing changed, but retries while the map is empty.
    if (language.equals(selected) && !words.isEmpty()) return;
    HashMap<String, String> next = new HashMap<>();
    // English goes first as the base so untranslated keys still resolve; the language files then
    // override it, and a missing asset adds nothing.
    load(next, "locales/en.json"); load(next, "i18n/tv-en.json");
    load(next, "locales/" + language + ".json"); load(next, "i18n/tv-" + language + ".json");
    if (language.equals("fr")) load(next, "i18n/tv-fr.json");
    words = Collections.unmodifiableMap(next);
    selected = language;
  }

  /**
   * Failures are swallowed; keys copied before an error stay in the map.
   */
  private static void load(Map<String, String> target, String asset) {
    try (InputStream input = context.getAssets().open(asset); ByteArrayOutputStream bytes = new ByteArrayOutputStream()) {
      byte[] buffer = new byte[4096];
      for (int read; (read = input.read(buffer)) != -1; ) bytes.write(buffer, 0, read);
      JSONObject json = new JSONObject(bytes.toString("UTF-8"));
      Iterator<String> keys = json.keys();
      while (keys.hasNext()) {
        String key = keys.next();
        target.put(key, json.getString(key));
      }
    } catch (Exception ignored) {
    }
  }

  public static String t(String source) {
    // Sources are French, so French returns them unchanged, as does any unknown text.
    if (source == null || selected.equals("fr")) return source;
    String exact = words.get(source);
    if (exact != null) return exact;
    // Retries with whitespace trimmed and puts the padding back, so "  Fermer\n" keeps its spaces
    // and newline around the translation.
    String trimmed = source.trim();
    String translated = words.get(trimmed);
    if (translated == null) return source;
    int index = source.indexOf(trimmed);
    return source.substring(0, index) + translated + source.substring(index + trimmed.length());
  }

  static String[] array(String[] source) {
    String[] result = new String[source.length];
    for (int index = 0; index < source.length; index++) result[index] = t(source[index]);
    return result;
  }

  static String f(String source, Object... values) {
    String value = t(source);
    // Placeholders are filled after translation; f("{0} min", 5) yields "5 min" when no entry
    // exists.
    for (int index = 0; index < values.length; index++) value = value.replace("{" + index + "}", String.valueOf(values[index]));
    return value;
  }

  static Locale locale() { return Locale.forLanguageTag(selected); }

  static String tag() { return selected; }

  static void direction(View root) {
    String current = locale().getLanguage();
    // Right-to-left layout is used for ar, fa, he, iw and ur, and left-to-right for every other
    // language.
    root.setLayoutDirection(Arrays.asList("ar", "fa", "he", "iw", "ur").contains(current)
      ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
  }
}

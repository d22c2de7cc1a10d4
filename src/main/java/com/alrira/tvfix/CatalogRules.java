package com.alrira.tvfix;

import java.text.Normalizer;
import java.util.Locale;

/** Keys and text rules shared by the catalogue's filters. */
final class CatalogRules {
    /**
     * The key hidden sets, sort mode and positions are stored under: one per account and
     * catalogue type, so "42" and LIVE give "42:LIVE".
     */
    static String scope(String accountId, String type) {
        return accountId + ":" + type;
    }

    /**
     * Lower case without accents, runs of blanks folded to one space: " Évasion  Démo " gives
     * "evasion demo".
     */
    static String normalize(String text) {
        if (text == null) return "";
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
        return decomposed.toLowerCase(Locale.ROOT).replaceAll("\\s+", " ").trim();
    }

    /** True when every token occurs in the normalized search text; empty tokens always match. */
    static boolean matchesTokens(String search, String[] tokens) {
        for (String token : tokens) if (!search.contains(token)) return false;
        return true;
    }
}

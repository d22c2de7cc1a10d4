package com.alrira.tvfix;

import java.util.Comparator;
import java.util.List;

/**
 * The catalogue's sort modes. The first three apply to every list, live ones included; the rest
 * read the rating and year that only films and series carry. Rows without the sorted value go
 * last whatever the direction, and ties keep the provider's order.
 */
final class CatalogSort {
    static final String[] LABELS = {
        "Ordre du fournisseur", "Titre A → Z", "Titre Z → A", "Catégorie",
        "Année : récentes d’abord", "Année : anciennes d’abord",
        "Note : meilleures d’abord", "Note : moins bonnes d’abord"
    };

    static void apply(List<TvCatalog.Item> items, int mode) {
        Comparator<TvCatalog.Item> order;
        switch (mode) {
            case 1: order = Comparator.comparing(item -> item.search); break;
            case 2: order = Comparator.comparing((TvCatalog.Item item) -> item.search).reversed(); break;
            case 3: order = missingLast(item -> item.category.isEmpty() ? null : item.category, false); break;
            case 4: order = missingLast(item -> number(item, "k"), true); break;
            case 5: order = missingLast(item -> number(item, "k"), false); break;
            case 6: order = missingLast(item -> number(item, "j"), true); break;
            case 7: order = missingLast(item -> number(item, "j"), false); break;
            default: return;
        }
        items.sort(order);
    }

    /** A rating of 0 or less counts as missing, as Item.metadata shows it. */
    static Double number(TvCatalog.Item item, String field) {
        Object value = TvCatalog.field(item.raw, field);
        if (!(value instanceof Number)) return null;
        double number = ((Number) value).doubleValue();
        return field.equals("j") && number <= 0 ? null : number;
    }

    static <T extends Comparable<T>> Comparator<TvCatalog.Item> missingLast(java.util.function.Function<TvCatalog.Item, T> key, boolean descending) {
        Comparator<T> direction = descending ? Comparator.reverseOrder() : Comparator.naturalOrder();
        return Comparator.comparing(key, Comparator.nullsLast(direction));
    }
}

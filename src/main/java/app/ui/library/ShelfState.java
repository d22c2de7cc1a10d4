package app.ui.library;

/** The player control shelf's state: its kind ("live" for a live channel). */
public final class ShelfState {
    public final String kind;

    public ShelfState(String kind) {
        this.kind = kind;
    }
}

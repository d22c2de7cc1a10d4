// Stand-in for the host's focus owner: holds which request has the focus.
package focus;

public class FocusHandlerImpl implements FocusHandler {
    public FocusRequest focused;

    /** Clears the focus; the stand-in has no focus events to refresh. */
    public void clear(int direction, boolean force, boolean refreshEvents) { focused = null; }
}

// Stand-in for the host's focus manager type.
package focus;

public interface FocusHandler {
}

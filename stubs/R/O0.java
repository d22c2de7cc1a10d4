// Stand-in for the host app's observable state (read side), which cannot be had.
package R;

public interface O0 {
    Object getValue();
}

// Stand-in for the host app's mutable state: setting it tells its observers, as the host's
// recomposition would react.
package R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class W implements O0 {
    private Object value;
    public final List<Consumer<Object>> observers = new ArrayList<>();

    public W(Object value) { this.value = value; }

    @Override public Object getValue() { return value; }

    public void setValue(Object next) {
        value = next;
        for (Consumer<Object> observer : new ArrayList<>(observers)) observer.accept(next);
    }
}

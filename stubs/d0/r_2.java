// Stand-in for the host's Modifier: a chain of elements, described in words.
package d0;

public interface r_2 {
    String describe();

    default r_2 then(String element) {
        String before = describe();
        return () -> before.isEmpty() ? element : before + ", " + element;
    }
}

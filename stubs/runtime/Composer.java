// Stand-in for the host's Compose composer under its readable name; R.o_2 is the composer.
package runtime;

public interface Composer {
    boolean getSkipping();
    void skipToGroupEnd();
    void startReplaceGroup(int key);
    Object rememberedValue();
    void updateRememberedValue(Object value);
    void end(boolean node);
    Object consume(Object local);
}

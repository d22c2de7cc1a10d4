// Stand-in for the host's mutable state under its second renamed name: it is R.W.
package R;

public class W_2 extends W {
    public W_2(Object value) { super(value); }
}

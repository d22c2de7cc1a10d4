// Stand-in for the host's lazy list item scope; lazy.LazyItemScope is the instance.
package B;

public interface c_2 {
}

// Stand-in for the host's one-argument function type as the Android view factory takes it: it is o6.k.
package functions;

public interface AspectCallback extends o6.k {
}

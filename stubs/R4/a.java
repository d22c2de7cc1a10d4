// Stand-in for the host's provider account: id, user name, and the server address and password
// that the layer's ProviderInfo reads.
package R4;

public final class a {
    public final String a, b, c, d;

    public a(String id, String user, String server, String password) { a = id; b = user; c = server; d = password; }
}

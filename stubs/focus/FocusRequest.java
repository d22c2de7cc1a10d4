// Stand-in for the host's focus requester: a request gives its owner's focus to it, and fails
// when it belongs to no owner.
package focus;

public final class FocusRequest {
    public final FocusHandlerImpl owner;

    public FocusRequest(FocusHandlerImpl owner) { this.owner = owner; }

    public static void request(FocusRequest request) {
        if (request.owner == null) throw new IllegalStateException("The focus request is not attached");
        request.owner.focused = request;
    }
}

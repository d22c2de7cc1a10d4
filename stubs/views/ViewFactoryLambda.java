// Stand-in for the host's Cast button factory: makes a plain Android view on the given context.
package views;

import android.content.Context;
import android.view.View;

public final class ViewFactoryLambda implements functions.AspectCallback {
    public final int index;

    public ViewFactoryLambda(int index) { this.index = index; }

    @Override public Object b(Object context) { return new View((Context) context); }
}

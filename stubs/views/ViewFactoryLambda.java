// Stand-in for the host's Cast button factory: makes a plain Android view on the given context.
package views;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewFactoryLambda implements Function1<Context, View> {
    public final int index;

    public ViewFactoryLambda(int index) { this.index = index; }

    @Override public View invoke(Context context) { return new View(context); }
}

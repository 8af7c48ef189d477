/*
 * Adapts a no-argument Kotlin function into a view click listener; each click invokes it and
 * discards its result.
 */
package app.news;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class RunnableClickListener implements View.OnClickListener {

    public final Function0 action;

    public RunnableClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        this.action.invoke();
    }
}

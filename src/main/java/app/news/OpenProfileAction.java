/*
 * A Kotlin no-argument function object bound to the main activity. Invoking it starts
 * ProfileActivity from that activity and returns Unit, so Kotlin code can pass it wherever a () ->
 * Unit is expected.
 */
package app.news;

import android.content.Intent;

import com.torlarex.yahu.MainActivity;
import com.torlarex.yahu.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the profile screen
 */
public final class OpenProfileAction extends Lambda<Unit> implements Function0<Unit> {

    public final MainActivity activity;

    public OpenProfileAction(MainActivity activity) {
        super(0);

        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        activity.startActivity(new Intent(activity, ProfileActivity.class));

        return Unit.INSTANCE;
    }
}

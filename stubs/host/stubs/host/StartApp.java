// Start command for the app's host: runs the launcher under Robolectric against the stand-in backend (NewsServer).
package stubs.host;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlarex.yahu.StartingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;

import stubs.device.DeviceRunner;
import stubs.server.NewsServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(DeviceRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        NewsServer server = NewsServer.start(Path.of("stubs/data/news.json"), Path.of("stubs/data/photos"));
        try {
            System.setProperty("yahu.api.url", server.url());
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), StartingActivity.class);
            StartingActivity activity = Robolectric.buildActivity(StartingActivity.class, launcher).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== Screen: " + activity.getClass().getSimpleName() + " ==");
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}

/*
 * Handles taps in the main screen's navigation drawer: it closes the drawer if it is open at the
 * start edge, then acts on the chosen item. The notice, privacy and terms items open fixed web
 * pages through Utils.openUrl. Logout asks for confirmation, with SignOutListener on the YES
 * button. Rate opens this package's store page, and share sends text through a chooser. Every path
 * returns true, reporting the item as handled.
 */
package app.news;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.torlarex.yahu.MainActivity;
import com.torlarex.yahu.R;

public final class DrawerItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    @Override
    public final boolean onNavigationItemSelected(MenuItem it) {
        // The drawer is closed before acting so it is not left open behind the dialog or the newly
        // opened screen.
        if (((DrawerLayout) this.activity.findCachedView(R.id.drawerLayout))
                .isDrawerOpen(Gravity.START)) {
            ((DrawerLayout) this.activity.findCachedView(R.id.drawerLayout)).closeDrawer(Gravity.START);
        }

        String link;
        switch (it.getItemId()) {
            case R.id.miCheckNotice:
                link = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID";
                Utils.openUrl(this.activity, link);
                break;
            case R.id.miLogout:
                // The cancel button has no listener, so choosing it only dismisses the dialog and
                // leaves the session as it is.
                AlertDialog dialog = (new AlertDialog.Builder(this.activity))
                        .setTitle("Logout")
                        .setMessage("Are you sure you want to logout from your current account?")
                        .setPositiveButton("YES", new SignOutListener(this.activity))
                        .setNegativeButton("CANCEL", null)
                        .create();
                dialog.show();
                return true;
            case R.id.miPrivacy:
                link = "https://sites.google.com/view/example-site/privacy-policy";
                Utils.openUrl(this.activity, link);
                break;
            case R.id.miRate:
                try {
                    // The market scheme resolves only when a store app is installed; otherwise
                    // startActivity throws ActivityNotFoundException, which is caught below and
                    // shown as a toast.
                    this.activity.startActivity((new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.activity.getPackageName()))));
                    return true;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this.activity, "App Not Found", Toast.LENGTH_LONG).show();
                    return true;
                }
            case R.id.miShare:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", "Get all the latest breaking news of Bangladesh. Every kind of news like Science, Technology, Politics, Business all in one place. Download the app now to see news in advance. https://play.google.com/store/apps/details?id=com.example.app");
                intent.setType("text/plain");
                // A null title makes the system chooser use its default heading.
                Intent shareIntent = Intent.createChooser(intent, null);
                this.activity.startActivity(shareIntent);
                return true;
            case R.id.miTerms:
                link = "https://sites.google.com/view/example-site/terms-and-condition";
                Utils.openUrl(this.activity, link);
                break;
            // Unknown item ids do nothing but are still reported as handled.
            default:
                return true;
        }

        return true;
    }

    public DrawerItemSelectedListener(MainActivity activity) {
        super();

        this.activity = activity;
    }
}

/*
 * Runs the reading reward on the single-news screen. Ticks fill a progress bar with elapsed
 * seconds. On finish the bar is hidden, a wait dialog is shown and a request is sent to add 4
 * points for the user. The reply closes the dialog, and only a successful HTTP reply raises and
 * saves the local balance. Each outcome ends with a toast and, if one has loaded, the screen's
 * interstitial ad.
 */
package app.news;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;

import app.session.SessionManager;
import com.torlarex.yahu.R;
import com.torlarex.yahu.SingleNewsViewer;
import com.torlarex.yahu.models.User;

import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SingleNewsTimer extends CountDownTimer {

    public final User user;
    public final SingleNewsViewer viewer;

    public SingleNewsTimer(User user, long millisInFuture, long countDownInterval,
                           SingleNewsViewer viewer) {
        super(millisInFuture, countDownInterval);

        this.user = user;
        this.viewer = viewer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ProgressBar progressBar = (ProgressBar) viewer.findCachedView(R.id.snvProgressBar);

        // Elapsed seconds against a fixed 15000 ms: with 3000 ms left, (15000 - 3000) / 1000 = 12.
        progressBar.setProgress((int) ((15000 - millisUntilFinished) / 1000));
    }

    @Override
    public void onFinish() {
        ((ProgressBar) viewer.findCachedView(R.id.snvProgressBar)).setVisibility(View.GONE);
        SingleNewsViewer.getDialog(viewer).show();

        // The 4 requested here must match the 4 added to the local balance on success.
        viewer.api.addPoints(
                user.getId(), 4
        ).enqueue(new Callback<Unit>() {

                      @Override
                      public void onResponse(Call<Unit> call, Response<Unit> response) {
                          SingleNewsViewer.getDialog(viewer).dismiss();

                          if (response.isSuccessful()) {
                              user.setBalance(user.getBalance() + 4);
                              SessionManager.saveUser(user);
                              SingleNewsViewer.showToast(viewer, "Points Rewarded Successfully");
                              if (SingleNewsViewer.getInterstitialAd(viewer).isAdLoaded()) {
                                  SingleNewsViewer.getInterstitialAd(viewer).show();
                              }
                          } else {
                              SingleNewsViewer.showToast(viewer, "Failed To Reward Points");
                              if (SingleNewsViewer.getInterstitialAd(viewer).isAdLoaded()) {
                                  SingleNewsViewer.getInterstitialAd(viewer).show();
                              }
                          }
                      }

                      @Override
                      public void onFailure(Call<Unit> call, Throwable t) {
                          // Reached when no HTTP reply arrives; the same failure message is shown
                          // as for a rejected request.
                          SingleNewsViewer.getDialog(viewer).dismiss();
                          SingleNewsViewer.showToast(viewer, "Failed To Reward Points");
                          if (SingleNewsViewer.getInterstitialAd(viewer).isAdLoaded()) {
                              SingleNewsViewer.getInterstitialAd(viewer).show();
                          }
                      }
                  }
        );
    }

}

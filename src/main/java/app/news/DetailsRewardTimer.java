/*
 * Counts down the reading reward on the details screen, then asks the server for points. Each tick
 * fills the progress bar. On finish the bar is hidden and a wait dialog is shown until the request
 * answers. Only a successful reply raises the user's balance and saves it through SessionManager,
 * and every outcome ends with a toast and shows the activity's interstitial ad if it has loaded.
 */
package app.news;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;

import app.session.SessionManager;
import com.torlarex.yahu.DetailsActivity;
import com.torlarex.yahu.R;
import com.torlarex.yahu.models.User;

import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A [CountDownTimer] that rewards points to the user and then shows an ad.
 */
public final class DetailsRewardTimer extends CountDownTimer {

    public final User user;
    public final DetailsActivity activity;

    public DetailsRewardTimer(User user, long millisInFuture, long countDownInterval,
                              DetailsActivity activity) {
        super(millisInFuture, countDownInterval);

        this.user = user;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.detailsProgressBar);
        // Progress is whole seconds elapsed out of a fixed 15000 ms, not taken from
        // millisInFuture: with 9500 ms left, (15000 - 9500) / 1000 = 5, so the bar tracks real
        // time only for a 15-second timer.
        progressBar.setProgress((int) ((15000 - millisUntilFinished) / 1000));
    }

    @Override
    public void onFinish() {
        ((ProgressBar) activity.findViewById(R.id.detailsProgressBar)).setVisibility(View.GONE);
        // The dialog stays up while the points request is in flight, and each callback path below
        // dismisses it before doing anything else.
        DetailsActivity.getDialog(activity).show();

        // The server is asked for 4 points, and the local increment on success uses the same 4, so
        // both numbers must change together.
        activity.api.addPoints(
                user.getId(), 4
        ).enqueue(new Callback<Unit>() {

                      @Override
                      public void onResponse(Call<Unit> call, Response<Unit> response) {
                          DetailsActivity.getDialog(activity).dismiss();

                          // Retrofit treats only 2xx codes as successful; any other code leaves
                          // the user's stored balance unchanged.
                          if (response.isSuccessful()) {
                              // Increment the user's balance by the reward.
                              user.setBalance(user.getBalance() + 4);

                              // Save the user's updated information.
                              SessionManager.saveUser(user);

                              // show a toast that notifies the user that points has been rewarded.
                              DetailsActivity.showToast(activity, "Points Rewarded Successfully");
                              if (DetailsActivity.getInterstitialAd(activity).isAdLoaded()) {
                                  DetailsActivity.getInterstitialAd(activity).show();
                              }
                          } else {
                              // show a toast that notifies the user that point rewarding was
                              // not successful.
                              DetailsActivity.showToast(activity, "Failed To Reward Points");
                              if (DetailsActivity.getInterstitialAd(activity).isAdLoaded()) {
                                  DetailsActivity.getInterstitialAd(activity).show();
                              }
                          }
                      }

                      // Reached when no HTTP reply arrives, such as on a network error; the user
                      // sees the same message as for a rejected request.
                      @Override
                      public void onFailure(Call<Unit> call, Throwable t) {
                          // show a toast that notifies the user that point rewarding was
                          // not successful.
                          DetailsActivity.getDialog(activity).dismiss();
                          DetailsActivity.showToast(activity, "Failed To Reward Points");
                          if (DetailsActivity.getInterstitialAd(activity).isAdLoaded()) {
                              DetailsActivity.getInterstitialAd(activity).show();
                          }
                      }
                  }
        );
    }
}

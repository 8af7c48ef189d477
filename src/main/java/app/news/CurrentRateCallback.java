/*
 * Handles the exchange-rate response for the profile screen. It closes the loading dialog first in
 * every case. It then either stores the rate on the activity and displays it, or shows an error
 * toast and closes the screen. WithdrawCallback later reads the stored rate through
 * ProfileActivity.getCurrentRate.
 */
package app.news;

import android.annotation.SuppressLint;

import androidx.appcompat.widget.AppCompatTextView;

import com.torlarex.yahu.ProfileActivity;
import com.torlarex.yahu.R;
import com.torlarex.yahu.models.CurrentRate;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for current exchange rate load
 */
public final class CurrentRateCallback implements Callback<CurrentRate> {

    public final ProfileActivity activity;

    public CurrentRateCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(Call<CurrentRate> call, Response<CurrentRate> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        ProfileActivity.getDialog(activity).dismiss();

        if (response.isSuccessful()) {
            Object o = response.body();

            // A successful response with an empty body falls through to the same error path as an
            // HTTP failure.
            if (o != null) {
                activity.currentRate = (CurrentRate) o;
                AppCompatTextView view = (AppCompatTextView) activity.findCachedView(R.id.profileCurrentRate);
                Intrinsics.checkNotNullExpressionValue(view, "profileCurrentRate");
                // For example, a rate of 100 is shown as "1 USD = 100 Points".
                view.setText("1 USD = " + ProfileActivity.getCurrentRate(activity).getRate() + " Points");

                return;
            }
        }

        ProfileActivity.showToast(activity, "Error");
        activity.finish();
    }

    @Override
    public void onFailure(Call<CurrentRate> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        ProfileActivity.getDialog(activity).dismiss();
        ProfileActivity.showToast(activity, "Error");
        activity.finish();
    }
}

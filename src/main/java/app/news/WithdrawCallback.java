/*
 * Runs the two-step withdraw on the profile screen. After the withdraw request succeeds, it
 * records that call on the activity and sends a negative addPoints for the same amount, converted
 * with the stored exchange rate. When that also succeeds, it lowers the locally saved balance by
 * the same figure, saves the user and closes the screen. Any HTTP error or network failure in
 * either step closes the loading dialog and shows a failure toast, leaving the screen open.
 */
package app.news;

import com.google.android.material.textfield.TextInputEditText;
import com.torlarex.yahu.ProfileActivity;
import com.torlarex.yahu.R;
import com.torlarex.yahu.models.CurrentRate;
import com.torlarex.yahu.models.User;

import app.news.api.ApiService;
import app.session.SessionManager;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for withdaw request
 */
public final class WithdrawCallback implements Callback<Unit> {

    public final ProfileActivity activity;

    public WithdrawCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Unit> call, Response<Unit> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        if (response.isSuccessful()) {
            // The server holds the withdraw request now, so a retry sends only the deduction.
            activity.recordedWithdraw = call;
            ApiService api = activity.api;

            if (api == null) {
                Intrinsics.throwUninitializedPropertyAccessException("api");
            }

            // The user must be signed in; checkNotNull throws if SessionManager has no current
            // user.
            User user = SessionManager.getCurrentUser();
            Intrinsics.checkNotNull(user);
            String id = user.getId();
            TextInputEditText input = (TextInputEditText) activity.findCachedView(R.id.profileAmountInput);
            Intrinsics.checkNotNullExpressionValue(input, "profileAmountInput");
            // The amount is read from the input field when this response arrives, then trimmed and
            // parsed; text that is not a whole number throws NumberFormatException.
            int amount = Integer.parseInt(String.valueOf(input.getText()).trim());
            CurrentRate rate = ProfileActivity.getCurrentRate(activity);
            // The rate converts dollars to points, so the negative argument is the number of
            // points to remove; for example, 5 at a rate of 100 sends -500.
            Call<Unit> call1 = api.addPoints(id, -(amount * rate.getRate()));
            Callback<Unit> callback = new Callback<Unit>() {
                @Override
                public void onResponse(Call<Unit> call, Response<Unit> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");

                    int balance;

                    if (response.isSuccessful()) {
                        User user = SessionManager.getCurrentUser();
                        Intrinsics.checkNotNull(user);
                        // The balance comes from the saved user, not the server response. It is
                        // reduced by the same product, recomputed from the field and rate; with 5
                        // and 100, a balance of 1200 becomes 700.
                        balance = user.getBalance();
                        TextInputEditText input = (TextInputEditText) activity.findCachedView(R.id.profileAmountInput);
                        Intrinsics.checkNotNullExpressionValue(input, "profileAmountInput");
                        int amount = Integer.parseInt(String.valueOf(input.getText()).trim());

                        CurrentRate rate = ProfileActivity.getCurrentRate(activity);
                        int amount2 = amount * rate.getRate();
                        user.setBalance(balance - amount2);
                        SessionManager.saveUser(user);
                        ProfileActivity.getDialog(activity).dismiss();
                        ProfileActivity.showToast(activity, "Withdraw Request Sent");
                        // Only this full-success path finishes the activity; in every branch the
                        // dialog is dismissed before the toast.
                        activity.finish();
                    } else {
                        ProfileActivity.getDialog(activity).dismiss();
                        ProfileActivity.showToast(activity, "Failed To Request For Withdraw");
                    }
                }

                @Override
                public void onFailure(Call<Unit> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");

                    ProfileActivity.getDialog(activity).dismiss();
                    ProfileActivity.showToast(activity, "Failed To Request For Withdraw");
                }
            };
            call1.enqueue(callback);
        } else {
            ProfileActivity.getDialog(activity).dismiss();
            ProfileActivity.showToast(activity, "Failed To Request For Withdraw");
        }
    }

    @Override
    public void onFailure(Call<Unit> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        ProfileActivity.getDialog(activity).dismiss();
        ProfileActivity.showToast(activity, "Failed To Request For Withdraw");
    }
}

/*
 * Runs a screen with a withdraw button and a payment method field. onCreate shows a
 * non-cancellable HUD and asks the API for the current rate, handing the response to
 * CurrentRateCallback. The static getters let code outside the class reach currentRate and the
 * HUD. Both inputs use the ProfileClickHandler class, built with 0 for the withdraw button and 1
 * for the payment method field.
 */
package com.torlarex.yahu;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.torlarex.yahu.models.CurrentRate;

import app.news.Utils;
import app.news.CurrentRateCallback;
import app.news.api.ApiService;
import androidx.appcompat.app.AppCompatActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import kotlin.Unit;
import retrofit2.Call;

import unnamed.ProfileClickHandler;

public final class ProfileActivity extends AppCompatActivity {
    public ApiService api;
    public KProgressHUD progressDialog;
    /**
     * This field is not assigned in this class, so getCurrentRate returns null until something
     * stores a rate.
     */
    public CurrentRate currentRate;
    /** The withdraw request that the server recorded while its balance deduction has not gone through. */
    public Call<Unit> recordedWithdraw;

    public static final void showToast(ProfileActivity activity, String str) {
        Toast.makeText(activity, str, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        KProgressHUD hud = new KProgressHUD(this);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setLabel("Please Wait");
        hud.setCancellable(false);
        hud.setAnimationSpeed(2);
        hud.setDimAmount(0.5F);
        progressDialog = hud;

        api = Utils.retrofit().create(ApiService.class);

        // The HUD is shown before the rate request goes out and cannot be cancelled by the user.
        // This class never dismisses it, so it stays until dismiss is called through getDialog.
        progressDialog.show();
        api.getCurrentRate().enqueue(new CurrentRateCallback(this));

        MaterialButton withdrawButton = (MaterialButton) findCachedView(R.id.profileRequestWithdrawBtn);
        Utils.setOnClick(withdrawButton, new ProfileClickHandler(0, this));

        TextInputEditText paymentMethodInput = (TextInputEditText) findCachedView(R.id.profilePaymentMethodInput);
        Utils.setOnClick(paymentMethodInput, new ProfileClickHandler(1, this));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // After onBackPressed(), the home item still falls through to super.onOptionsItemSelected.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public static final CurrentRate getCurrentRate(ProfileActivity activity) {
        return activity.currentRate;
    }

    public static final KProgressHUD getDialog(ProfileActivity activity) {
        return activity.progressDialog;
    }

    public HashMap _$_findViewCache;

    /**
     * Works the same way as MainActivity.findCachedView: it calls findViewById when the id is not
     * cached and reuses the stored view afterwards.
     */
    public View findCachedView(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }


}

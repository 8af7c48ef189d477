package com.torlarex.yahu;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.torlarex.yahu.models.CurrentRate;

import app.news.AppUtils;
import app.news.CurrentRateCallback;
import app.news.core.api.ApiService;
import e.e.a.e_2;

import h.b.c.i_2;

import java.util.HashMap;

import unnamed.ProfileClickHandler;

public final class ProfileActivity extends i_2 {
    public static final int zero = 0;
    public ApiService api;
    public e_2 progressDialog;
    public CurrentRate currentRate;

    public static final void showToast(ProfileActivity activity, String str) {
        Toast.makeText(activity, str, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        e_2 hud = new e_2(this);
        hud.e(e_2.b.SPIN_INDETERMINATE);
        hud.d("Please Wait");
        hud.b(false);
        hud.f = 2;
        hud.c(0.5F);
        progressDialog = hud;

        api = (ApiService) AppUtils.retrofit().b(ApiService.class);

        // f() is called before the rate request, and CurrentRateCallback receives this activity,
        // so the matching call must go through getDialog.
        progressDialog.f();
        api.getCurrentRate().O(new CurrentRateCallback(this));

        MaterialButton withdrawButton = (MaterialButton) findCachedView(R.id.profileRequestWithdrawBtn);
        // One handler class serves both views, told apart by the int: 0 for the withdraw button, 1
        // for the payment method input.
        AppUtils.setOnClick(withdrawButton, new ProfileClickHandler(zero, this));

        TextInputEditText paymentMethodInput = (TextInputEditText) findCachedView(R.id.profilePaymentMethodInput);
        AppUtils.setOnClick(paymentMethodInput, new ProfileClickHandler(1, this));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // After j.a(), the home item still falls through to super.onOptionsItemSelected.
        if (menuItem.getItemId() == android.R.id.home) {
            j.a();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Nothing in this class assigns currentRate, so this returns null until another class sets it.
     */
    public static final CurrentRate getCurrentRate(ProfileActivity activity) {
        return activity.currentRate;
    }

    public static final e_2 getDialog(ProfileActivity activity) {
        return activity.progressDialog;
    }

    public HashMap _$_findViewCache;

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

/*
 * Handles a tap in the profile screen's payment method picker. It closes the dialog and copies the
 * chosen entry from the methods list into the payment method input field.
 */
package app.news;

import android.content.DialogInterface;
import android.text.Editable;

import com.google.android.material.textfield.TextInputEditText;
import com.torlarex.yahu.ProfileActivity;
import com.torlarex.yahu.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for payment method select dialog button
 */
public final class PaymentMethodSelectListener implements DialogInterface.OnClickListener {

    public final ProfileActivity activity;

    public final List methods;

    public PaymentMethodSelectListener(ProfileActivity activity, List methods) {
        this.activity = activity;
        this.methods = methods;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        TextInputEditText input = (TextInputEditText) activity.findCachedView(R.id.profilePaymentMethodInput);
        Intrinsics.checkNotNullExpressionValue(input, "profilePaymentMethodInput");
        // `which` is the position of the tapped item, so methods must be in the same order as the
        // dialog's items; for example, which 1 copies methods.get(1).
        input.setText(Editable.Factory.getInstance().newEditable((CharSequence) methods.get(which)));
    }
}

package unnamed

import android.text.Editable
import androidx.appcompat.app.AlertDialog
import app.news.PaymentMethodSelectListener
import app.news.WithdrawCallback
import app.session.SessionManager
import com.google.android.material.textfield.TextInputEditText
import com.torlarex.yahu.ProfileActivity
import com.torlarex.yahu.R
import com.torlarex.yahu.models.Withdraw
import kotlin.jvm.internal.Lambda
import retrofit2.Response

// kind 0 validates and submits the withdraw form, kind 1 opens the payment method picker
class ProfileClickHandler(@JvmField val kind: Int, @JvmField val getIntroMobileInput: Any) : Lambda<Unit>(0), () -> Unit {

    /**
     * Any kind other than 0 or 1 throws.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                // Fields are checked in order (mobile, amount, method), and only the first blank
                // one is reported.
                var text: Editable? = (getIntroMobileInput as ProfileActivity).findViewById<TextInputEditText>(R.id.profileMobileInput).text
                if (text.isNullOrBlank()) {
                    ProfileActivity.showToast(getIntroMobileInput as ProfileActivity, "Enter Mobile Number")
                } else {
                    text = (getIntroMobileInput as ProfileActivity).findViewById<TextInputEditText>(R.id.profileAmountInput).text
                    if (text.isNullOrBlank()) {
                        ProfileActivity.showToast(getIntroMobileInput as ProfileActivity, "Enter Withdraw Amount")
                    } else {
                        text = (getIntroMobileInput as ProfileActivity).findViewById<TextInputEditText>(R.id.profilePaymentMethodInput).text
                        if (text.isNullOrBlank()) {
                            ProfileActivity.showToast(getIntroMobileInput as ProfileActivity, "Select Payment Method")
                        } else {
                            // The amount is scaled by the current rate before the balance check,
                            // so amount 50 at rate 2 needs a balance of at least 100. An amount
                            // that is not a whole number fitting in Int is asked for again, and the
                            // product is taken as a Long so that a large amount cannot wrap past
                            // the check.
                            val amount = (getIntroMobileInput as ProfileActivity).findViewById<TextInputEditText>(R.id.profileAmountInput).text.toString().trim().toIntOrNull()
                            if (amount == null) {
                                ProfileActivity.showToast(getIntroMobileInput as ProfileActivity, "Enter Withdraw Amount")
                            } else if (SessionManager.getCurrentUser()!!.balance >= amount.toLong() * ProfileActivity.getCurrentRate(getIntroMobileInput as ProfileActivity).rate) {
                                (getIntroMobileInput as ProfileActivity).progressDialog.show()
                                val withdraw = Withdraw()
                                // This throws if no user is in session.
                                withdraw.userId = SessionManager.getCurrentUser()!!.id
                                // The values are trimmed, but the blank checks above mean each is
                                // non-empty.
                                withdraw.mobile = (getIntroMobileInput as ProfileActivity).findViewById<TextInputEditText>(R.id.profileMobileInput).text.toString().trim()
                                withdraw.amount = (getIntroMobileInput as ProfileActivity).findViewById<TextInputEditText>(R.id.profileAmountInput).text.toString().trim()
                                withdraw.paymentMethod = (getIntroMobileInput as ProfileActivity).findViewById<TextInputEditText>(R.id.profilePaymentMethodInput).text.toString().trim()
                                withdraw.date = System.currentTimeMillis()
                                // A withdraw that the server already recorded is not sent again:
                                // only its balance deduction is retried.
                                val recorded = (getIntroMobileInput as ProfileActivity).recordedWithdraw
                                if (recorded != null) WithdrawCallback(getIntroMobileInput as ProfileActivity).onResponse(recorded, Response.success(Unit))
                                else (getIntroMobileInput as ProfileActivity).api.requestWithdraw(withdraw).enqueue(WithdrawCallback(getIntroMobileInput as ProfileActivity))
                            } else {
                                ProfileActivity.showToast(getIntroMobileInput as ProfileActivity, "Not Enough Balance")
                            }
                        }
                    }
                }
            }

            1 -> {
                val methods = listOf("bKash", "Bitcoin")
                val builder = AlertDialog.Builder(getIntroMobileInput as ProfileActivity)
                builder.setTitle("Payment Method")
                val items = methods.toTypedArray()
                // The listener gets the same list as the dialog items, so a chosen index maps
                // straight back to a method name.
                val selectListener = PaymentMethodSelectListener(getIntroMobileInput as ProfileActivity, methods)
                // Passing -1 leaves no method preselected.
                builder.setSingleChoiceItems(items, -1, selectListener)
                builder.create().show()
            }

            else -> throw NullPointerException()
        }
    }
}

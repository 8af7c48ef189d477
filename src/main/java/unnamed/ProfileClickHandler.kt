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
class ProfileClickHandler(@JvmField val kind: Int, @JvmField val activity: ProfileActivity) : Lambda<Unit>(0), () -> Unit {

    /**
     * Any kind other than 0 or 1 throws.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                // Fields are checked in order (mobile, amount, method), and only the first blank
                // one is reported.
                var text: Editable? = activity.findViewById<TextInputEditText>(R.id.profileMobileInput).text
                if (text.isNullOrBlank()) {
                    ProfileActivity.showToast(activity, "Enter Mobile Number")
                } else {
                    text = activity.findViewById<TextInputEditText>(R.id.profileAmountInput).text
                    if (text.isNullOrBlank()) {
                        ProfileActivity.showToast(activity, "Enter Withdraw Amount")
                    } else {
                        text = activity.findViewById<TextInputEditText>(R.id.profilePaymentMethodInput).text
                        if (text.isNullOrBlank()) {
                            ProfileActivity.showToast(activity, "Select Payment Method")
                        } else {
                            // The amount is scaled by the current rate before the balance check,
                            // so amount 50 at rate 2 needs a balance of at least 100. An amount
                            // that is not a whole number fitting in Int is asked for again, and the
                            // product is taken as a Long so that a large amount cannot wrap past
                            // the check.
                            val amount = activity.findViewById<TextInputEditText>(R.id.profileAmountInput).text.toString().trim().toIntOrNull()
                            if (amount == null) {
                                ProfileActivity.showToast(activity, "Enter Withdraw Amount")
                            } else if (SessionManager.getCurrentUser()!!.balance >= amount.toLong() * ProfileActivity.getCurrentRate(activity).rate) {
                                activity.progressDialog.show()
                                val withdraw = Withdraw()
                                // This throws if no user is in session.
                                withdraw.userId = SessionManager.getCurrentUser()!!.id
                                // The values are trimmed, but the blank checks above mean each is
                                // non-empty.
                                withdraw.mobile = activity.findViewById<TextInputEditText>(R.id.profileMobileInput).text.toString().trim()
                                withdraw.amount = activity.findViewById<TextInputEditText>(R.id.profileAmountInput).text.toString().trim()
                                withdraw.paymentMethod = activity.findViewById<TextInputEditText>(R.id.profilePaymentMethodInput).text.toString().trim()
                                withdraw.date = System.currentTimeMillis()
                                // A withdraw that the server already recorded is not sent again:
                                // only its balance deduction is retried.
                                val recorded = activity.recordedWithdraw
                                if (recorded != null) WithdrawCallback(activity).onResponse(recorded, Response.success(Unit))
                                else activity.api.requestWithdraw(withdraw).enqueue(WithdrawCallback(activity))
                            } else {
                                ProfileActivity.showToast(activity, "Not Enough Balance")
                            }
                        }
                    }
                }
            }

            1 -> {
                val methods = listOf("bKash", "Bitcoin")
                val builder = AlertDialog.Builder(activity)
                builder.setTitle("Payment Method")
                val items = methods.toTypedArray()
                // The listener gets the same list as the dialog items, so a chosen index maps
                // straight back to a method name.
                val selectListener = PaymentMethodSelectListener(activity, methods)
                // Passing -1 leaves no method preselected.
                builder.setSingleChoiceItems(items, -1, selectListener)
                builder.create().show()
            }

            else -> throw NullPointerException()
        }
    }
}

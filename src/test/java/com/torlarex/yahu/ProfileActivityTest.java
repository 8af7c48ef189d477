/*
 * Exercises ProfileActivity's withdraw form under Robolectric against the HTTP server held by
 * HostCase. Each test signs a user in with a point balance, opens the screen once the rate text
 * has loaded, fills mobile, amount and payment method, and clicks the request button. The checks
 * then read the toast, the withdraw bodies the server recorded, the balance on the server and in
 * SessionManager, and whether the activity finished. The cases cover a full success, the order of
 * client-side validation, a retry after the points deduction fails, and a stopped server.
 */
package com.torlarex.yahu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.session.SessionManager;

public class ProfileActivityTest extends HostCase {
    private ProfileActivity open() {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Polls until the rate line shows 100 points per USD, so the amount checks below run at a
        // known rate: at that rate a 1000-point balance covers at most 10 USD.
        await(() -> text(activity, R.id.profileCurrentRate).equals("1 USD = 100 Points"));
        return activity;
    }

    /**
     * Fills all three fields, clicks the request button and returns the latest toast text at once.
     * That suits validation messages; outcomes that wait on the server are read with awaitToast
     * instead.
     */
    private static String withdraw(ProfileActivity a, String mobile, String amount, String method) {
        ((TextView) a.findViewById(R.id.profileMobileInput)).setText(mobile);
        ((TextView) a.findViewById(R.id.profileAmountInput)).setText(amount);
        ((TextView) a.findViewById(R.id.profilePaymentMethodInput)).setText(method);
        a.findViewById(R.id.profileRequestWithdrawBtn).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void withdrawWholeBalanceViaPickedMethod() {
        signIn("p1", 1000);
        ProfileActivity activity = open();
        ((TextView) activity.findViewById(R.id.profileMobileInput)).setText("01700000000");
        ((TextView) activity.findViewById(R.id.profileAmountInput)).setText("10");
        // Clicking the method field opens a list AlertDialog, and picking position 1 must write
        // "Bitcoin" back into the field.
        activity.findViewById(R.id.profilePaymentMethodInput).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("bKash", list.getAdapter().getItem(0));
        assertEquals("Bitcoin", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        assertEquals("Bitcoin", text(activity, R.id.profilePaymentMethodInput));

        activity.findViewById(R.id.profileRequestWithdrawBtn).performClick();
        awaitToast("Withdraw Request Sent");
        JsonObject sent = server.withdraws.get(0);
        assertEquals("p1", sent.get("user_id").getAsString());
        assertEquals("01700000000", sent.get("mobile").getAsString());
        assertEquals("10", sent.get("amount").getAsString());
        assertEquals("Bitcoin", sent.get("payment_method").getAsString());
        // 10 USD at 100 points each is 1000 points, the whole balance, so both the server copy and
        // the session copy drop to 0.
        assertEquals(0, balanceOn(server, "p1"));
        assertEquals(0, SessionManager.getCurrentUser().getBalance());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withdrawChecksFieldsInOrderThenBalance() {
        signIn("p2", 1000);
        ProfileActivity activity = open();
        assertEquals("Enter Mobile Number", withdraw(activity, "", "", ""));
        assertEquals("Enter Withdraw Amount", withdraw(activity, "0170", "", ""));
        assertEquals("Select Payment Method", withdraw(activity, "0170", "10", ""));
        // Balance is checked only after all three fields pass: 11 USD needs 1100 points against
        // the 1000 available.
        assertEquals("Not Enough Balance", withdraw(activity, "0170", "11", "bKash"));
        // A non-whole amount gets the same message as an empty one, not a partial withdrawal.
        assertEquals("Enter Withdraw Amount", withdraw(activity, "0170", "2.5", "bKash"));
        // 30000000 × 100 is 3,000,000,000, past the int maximum of 2,147,483,647, and the request
        // must still be refused for lack of balance.
        assertEquals("Not Enough Balance", withdraw(activity, "0170", "30000000", "bKash"));
        assertTrue(server.withdraws.isEmpty());
        assertEquals(1000, balanceOn(server, "p2"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void failedDeductionIsRetriedWithoutASecondWithdrawRequest() {
        signIn("p4", 1000);
        ProfileActivity activity = open();
        // With the user gone the server answers 404 for that id, so the balance deduction fails
        // while the withdraw request itself is still recorded.
        JsonObject user = server.users.remove("p4");
        // The padded amount " 5 " is accepted, so the input is trimmed before parsing; 5 USD is
        // 500 points.
        withdraw(activity, "0170", " 5 ", "bKash");
        awaitToast("Failed To Request For Withdraw");
        assertEquals(1, server.withdraws.size());
        server.users.put("p4", user);
        withdraw(activity, "0170", " 5 ", "bKash");
        awaitToast("Withdraw Request Sent");
        // There is still one recorded request, because the second click only repeats the
        // deduction, leaving 1000 − 500 = 500 points.
        assertEquals(1, server.withdraws.size());
        assertEquals(500, balanceOn(server, "p4"));
        assertEquals(500, SessionManager.getCurrentUser().getBalance());
    }

    @Test
    public void serverFailuresOnWithdrawAndRate() {
        signIn("p3", 1000);
        ProfileActivity activity = open();
        // With the server stopped, both the withdraw post here and the rate fetch of the fresh
        // screen below fail.
        server.stop();
        withdraw(activity, "0170", "5", "bKash");
        awaitToast("Failed To Request For Withdraw");
        assertEquals(1000, SessionManager.getCurrentUser().getBalance());
        assertFalse(activity.isFinishing());

        ProfileActivity second = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // A screen that cannot load the rate shows "Error" and closes itself.
        awaitToast("Error");
        assertTrue(second.isFinishing());
    }
}

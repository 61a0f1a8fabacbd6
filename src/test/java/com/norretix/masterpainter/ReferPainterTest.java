/*
 * Exercises the refer-a-painter screen against the test server. It covers sending an SMS invite,
 * seeing the invitee in the history tab and sending a reminder from a dialog, and rejecting a
 * blank name, a blank or invalid number and a blank reminder. It also covers the how-it-works
 * screen and sharing the referral code across recreations. Setup replaces both tab fragments and
 * stores the country code, number pattern and campaign token before any screen is launched. Tests
 * wait for the referral code to appear, read history rows after forcing a layout, and count sent
 * SMS by scanning the server outbox by type and recipient.
 */
package com.norretix.masterpainter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.network.APIClient;
import com.norretix.masterpainter.views.activities.ReferContentActivity;
import com.norretix.masterpainter.views.activities.ReferPainterActivity;
import com.norretix.masterpainter.views.fragments.refer_painter.InviteHistoryFragment;
import com.norretix.masterpainter.views.fragments.refer_painter.InviteNewFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReferPainterTest extends StandInTest {

    /**
     * Both tab fragments are process-wide singletons; each test starts with new ones. The painter
     * has chosen the UAE (its country code, number pattern and referral campaign token).
     */
    @Before
    public void painterOfTheUae() throws Exception {
        // Done before login and launch, so no fragment state from an earlier test reaches the
        // screen built here.
        newSingletons(InviteNewFragment.class, InviteHistoryFragment.class);
        logIn(PAINTER, BRAND, CONTENT_KEY, "en");
        prefs().setStringPreference(Constants.Pref.COUNTRY_CODE, "971");
        // The pattern accepts nine digits beginning with 5. So 501112233 passes, and 401112244
        // fails the validation tested below.
        prefs().setStringPreference(Constants.Pref.PHONE_REGEX, "^5\\d{8}$");
        prefs().setStringPreference(Constants.Pref.CAMPAIGN_TOKEN, "UAE-REF-2026");
    }

    private static ReferPainterActivity openReferPainter() {
        ReferPainterActivity activity = launch(ReferPainterActivity.class, ReferPainterActivity::initIntent);
        // The referral code view filling in shows that the referral reply has been applied to the
        // screen.
        waitUntil(() -> text(activity, R.id.invite_referral_code).length() > 0);
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        View v = activity.findViewById(id);
        // Returns empty text when the view does not exist yet, so waits can poll before a tab's
        // views are created.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    private static void sendInvite(ReferPainterActivity activity, String name, String number) {
        ((EditText) activity.findViewById(R.id.invite_name_et)).setText(name);
        ((EditText) activity.findViewById(R.id.invite_mobile_et)).setText(number);
        // Cleared before each click, so the toast read afterwards belongs to this attempt only.
        ShadowToast.reset();
        activity.findViewById(R.id.invite_send_sms).performClick();
    }

    private static String waitForToast() {
        // Success toasts appear only after the server answers, so this polls until one is shown.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The history rows, laid out: headers as their text, invitees as "name : number". */
    private static List<String> historyRows(ReferPainterActivity activity) {
        RecyclerView list = activity.findViewById(R.id.invite_history_rv);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Invitee rows have a title view and section headers do not, so headers are read from
            // their own header text view.
            View title = row.findViewById(R.id.item_invitee_title);
            rows.add(((TextView) (title != null ? title : row.findViewById(R.id.invite_header_tv))).getText().toString());
        }
        return rows;
    }

    private static int smsTo(String number) {
        int n = 0;
        // Counts each outbox entry whose type is "sms" and whose recipient equals the number. One
        // invite or one reminder adds one to the count.
        for (Map<String, Object> m : server.outbox()) {
            if ("sms".equals(m.get("type")) && number.equals(m.get("to"))) n++;
        }
        return n;
    }

    private static void showHistory(ReferPainterActivity activity) {
        ((TabLayout) activity.findViewById(R.id.refer_tab)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // findViewById returns null until the history tab's views exist, so the wait also requires
        // at least one laid-out row.
        waitUntil(() -> activity.findViewById(R.id.invite_history_rv) != null && historyRows(activity).size() > 0);
    }

    @Test
    public void invitedFriendIsPendingInTheHistoryAndGetsAReminder() {
        ReferPainterActivity activity = openReferPainter();
        assertEquals("OMARH101", text(activity, R.id.invite_referral_code));
        assertEquals("971", text(activity, R.id.invite_country_code));

        sendInvite(activity, "Salim", "501112233");
        assertEquals(activity.getString(R.string.referral_success), waitForToast());
        assertEquals("", text(activity, R.id.invite_name_et));
        // The country code 971 and the typed 501112233 are joined to form the recipient. The
        // reminder sent below must raise this count to 2.
        assertEquals(1, smsTo("971501112233"));

        showHistory(activity);
        List<String> rows = historyRows(activity);
        String pending = activity.getString(R.string.referral_pending);
        String active = activity.getString(R.string.referral_active);
        // Expected order: the pending header, two pending invitees, the active header, then Yusuf.
        // The row list is passed as the failure message so a mismatch shows every row.
        assertEquals(rows.toString(), 5, rows.size());
        assertEquals(pending, rows.get(0));
        // Salim's place among the two pending rows is not fixed, so the test checks membership
        // only.
        assertTrue(rows.toString(), rows.subList(1, 3).contains("Salim : 971501112233"));
        assertEquals(active, rows.get(3));
        assertEquals("Yusuf : 971502223344", rows.get(4));

        RecyclerView list = activity.findViewById(R.id.invite_history_rv);
        // The row index is reused as the child index. This holds because all five rows fit in the
        // 3000-pixel layout.
        int salim = rows.indexOf("Salim : 971501112233");
        ShadowToast.reset();
        list.getChildAt(salim).findViewById(R.id.item_invitee_reminder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The reminder dialog opens with a prefilled message. Sending it unchanged produces the
        // second SMS counted below.
        assertEquals(activity.getString(R.string.please_make_your_first_purchase),
                ((TextView) dialog.findViewById(R.id.dialog_send_msg_et)).getText().toString());
        dialog.findViewById(R.id.dialog_send_tv).performClick();
        assertEquals(activity.getString(R.string.referral_success), waitForToast());
        assertTrue(!dialog.isShowing());
        assertEquals(2, smsTo("971501112233"));
    }

    @Test
    public void howItWorksShowsTheThreeSteps() {
        ReferPainterActivity activity = openReferPainter();
        activity.findViewById(R.id.how_it_work).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReferContentActivity.class.getName(), started.getComponent().getClassName());

        ReferContentActivity content = Robolectric.buildActivity(ReferContentActivity.class, started).setup().get();
        waitUntil(() -> text(content, R.id.step3_tv).length() > 0);
        assertEquals("Invite a painter friend by SMS.", text(content, R.id.step1_tv));
        assertEquals("Your friend registers with your referral code.", text(content, R.id.step2_tv));
        assertEquals("Your friend shows up as accepted in your invite history.", text(content, R.id.step3_tv));
    }

    @Test
    public void inviteNeedsANameAndAValidNumberAndTheReminderAMessage() {
        ReferPainterActivity activity = openReferPainter();
        // Outbox size before any attempt. It must be the same at the end, showing that none of the
        // rejected inputs sent anything.
        int sent = server.outbox().size();

        // A name of only spaces counts as empty. The next two attempts check a number of only
        // spaces and a number starting with 4, which fails the stored pattern.
        sendInvite(activity, " ", "501112244");
        // Validation toasts are read without waiting, so they appear during the click itself,
        // unlike the success toast, which follows a server reply.
        assertEquals(activity.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());
        sendInvite(activity, "Salim", " ");
        assertEquals(activity.getString(R.string.empty_mobile_number_validation), ShadowToast.getTextOfLatestToast());
        sendInvite(activity, "Salim", "401112244");
        assertEquals(activity.getString(R.string.toast_invalid_mobile_number), ShadowToast.getTextOfLatestToast());

        showHistory(activity);
        RecyclerView list = activity.findViewById(R.id.invite_history_rv);
        // Khalid is one of the seeded invitees. His reminder button opens the dialog whose message
        // is then blanked.
        list.getChildAt(historyRows(activity).indexOf("Khalid : 971509998877"))
                .findViewById(R.id.item_invitee_reminder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_send_msg_et)).setText("  ");
        dialog.findViewById(R.id.dialog_send_tv).performClick();
        assertEquals(activity.getString(R.string.please_enter_msg), ShadowToast.getTextOfLatestToast());
        // The dialog stays open after the rejected send, so the message can still be typed.
        assertTrue(dialog.isShowing());
        assertEquals(sent, server.outbox().size());
    }

    @Test
    public void theInviteScreenTurnedSharesItsCodeOnceItHasIt() {
        // Uses ActivityController directly so that the same activity can be recreated twice.
        ActivityController<ReferPainterActivity> controller = Robolectric.buildActivity(ReferPainterActivity.class,
                new Intent(app(), ReferPainterActivity.class)).setup();
        waitUntil(() -> text(controller.get(), R.id.invite_referral_code).length() > 0);

        // Turned while the server is out of reach: no referral data, so share has nothing to share.
        System.setProperty(APIClient.HOST_PROPERTY, "http://127.0.0.1:1");
        controller.recreate();
        // The toast shows that the failed request has been handled before share is tapped.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        controller.get().findViewById(R.id.invite_share_referral).performClick();
        // With no code loaded, the share click starts no activity.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // Turned again with the server back: the screen shown has the code, and shares it.
        System.setProperty(APIClient.HOST_PROPERTY, server.baseUrl());
        controller.recreate();
        ReferPainterActivity activity = controller.get();
        waitUntil(() -> text(activity, R.id.invite_referral_code).length() > 0);
        assertEquals("OMARH101", text(activity, R.id.invite_referral_code));
        activity.findViewById(R.id.invite_share_referral).performClick();
        // The share click starts a chooser whose EXTRA_INTENT holds the actual share intent. The
        // text of that intent must end with the code.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Referral Code: OMARH101"));
    }
}

package com.norretix.masterpainter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.norretix.masterpainter.views.activities.ContactUsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

public class ContactUsActivityTest extends StandInTest {

    private static String text(ContactUsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waiting for a non-empty phone field is the sign that the contact details have arrived, so
     * the assertions that follow do not race the load.
     */
    private static ContactUsActivity open() {
        logIn(PAINTER, BRAND, CONTENT_KEY, "en");
        ContactUsActivity activity = launch(ContactUsActivity.class, ContactUsActivity::initIntent);
        waitUntil(() -> !text(activity, R.id.contact_phone).isEmpty());
        return activity;
    }

    /**
     * The first click opens the dialog; the message is then typed and the dialog's send button
     * clicked. Idling the main looper runs whatever that click posted. The dialog is returned
     * whether or not it closed, so callers can check either outcome.
     */
    private static Dialog typeMessage(ContactUsActivity activity, String message) {
        activity.findViewById(R.id.contact_send_message).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_send_msg_et)).setText(message);
        dialog.findViewById(R.id.dialog_send_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void showsTheContactDetailsAndOpensTheWebsite() {
        ContactUsActivity activity = open();

        assertEquals("Painters' Club Dubai", text(activity, R.id.contact_title));
        assertEquals("PO Box 1234, Dubai", text(activity, R.id.contact_desc));
        assertEquals("971800123456", text(activity, R.id.contact_phone));
        assertEquals("97142223333", text(activity, R.id.contact_fax));
        assertEquals("club@uae.example.com", text(activity, R.id.contact_mail));

        // The click is expected to start a view intent with the website address as its data, which
        // the shadow records instead of opening a browser.
        activity.findViewById(R.id.contact_web_link).performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://www.uae.example.com", browse.getDataString());
    }

    @Test
    public void aMessageSentReachesTheStandInAndClosesTheDialog() {
        ContactUsActivity activity = open();
        // The outbox size taken before sending marks where new mail starts, so get(before) below
        // is the first mail this test produced.
        int before = server.outbox().size();

        Dialog dialog = typeMessage(activity, "Hello");
        waitUntil(() -> server.outbox().size() > before);

        Map<String, Object> mail = server.outbox().get(before);
        assertEquals("Hello", mail.get("body"));
        assertEquals(PAINTER, mail.get("mobile"));
        assertEquals("support@uae.example.com", mail.get("to"));
        waitUntil(() -> !dialog.isShowing());
    }

    @Test
    public void aBlankMessageIsNotSent() {
        ContactUsActivity activity = open();
        List<Map<String, Object>> before = server.outbox();

        // Three spaces stand for a blank message, so the screen is expected to trim it before
        // checking.
        Dialog dialog = typeMessage(activity, "   ");

        assertTrue(dialog.isShowing());
        // The latest dialog still being this one shows that no further dialog opened, and an equal
        // outbox shows nothing was queued.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(before, server.outbox());
    }

    @Test
    public void tappingThePhoneDialsOnceCallPhoneIsGranted() {
        ContactUsActivity activity = open();
        TextView phone = activity.findViewById(R.id.contact_phone);

        // Without the permission, the first tap only asks for it; Robolectric records that request
        // as a started intent with the permission-request action.
        phone.performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // After the grant, the same tap dials: the number shown without a plus sign is dialled as
        // tel: followed by a plus and the same digits.
        phone.performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+971800123456", call.getDataString());
    }
}

package com.norretix.masterpainter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.crmModel.commonModel.Status;
import com.norretix.common.helper.UserHelper;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.network.APIClient;
import com.norretix.masterpainter.common.view_models.AccountViewModel;
import com.norretix.masterpainter.common.view_models.CommonViewModel;
import com.norretix.masterpainter.views.activities.AccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

public class AccountActivityTest extends StandInTest {
    private static final String YUSUF = "971502223344";

    private Locale locale;

    /** The painter chose English on the first screen; switching to Arabic changes the JVM's locale. */
    @Before
    public void english() {
        locale = Locale.getDefault();
        prefs().setStringPreference(Constants.Pref.SELECTED_LANGUAGE, "English");
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static AccountActivity openAccount() {
        AccountActivity activity = launch(AccountActivity.class, AccountActivity::initIntent);
        waitUntil(() -> text(activity, R.id.account_contact_tv).length() > 0);
        return activity;
    }

    private static String text(AccountActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void select(AccountActivity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text the city spinner shows. */
    private static String selectedCity(AccountActivity activity) {
        return ((TextView) ((Spinner) activity.findViewById(R.id.account_city_spinner)).getSelectedView()).getText().toString();
    }

    private static void pickDate(AccountActivity activity, int year, int month, int day) {
        activity.findViewById(R.id.account_dob_et).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String save(AccountActivity activity) {
        ShadowToast.reset();
        activity.findViewById(R.id.account_update_tv).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String field(JsonObject customer, String group, String name) {
        for (JsonElement e : customer.getAsJsonObject(group).getAsJsonArray("field")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject().get("value").getAsString();
            }
        }
        return null;
    }

    @Test
    public void editedProfileIsSavedAndShownAgainAndArabicTurnsTheAppRightToLeft() {
        logIn(PAINTER, BRAND, CONTENT_KEY, "en");
        AccountActivity activity = openAccount();
        assertEquals("Omar", text(activity, R.id.account_name_et));
        assertEquals("12-04-1985", text(activity, R.id.account_dob_et));
        assertEquals("Dubai", selectedCity(activity));

        ((EditText) activity.findViewById(R.id.account_name_et)).setText("Omar Haddad");
        select(activity, R.id.account_city_spinner, 2);
        pickDate(activity, 1990, 2, 5);
        assertEquals("05-03-1990", text(activity, R.id.account_dob_et));
        assertEquals(activity.getString(R.string.profie_updated_successfully), save(activity));

        JsonObject stored = server.customer(PAINTER);
        assertEquals("Omar Haddad", stored.get("firstname").getAsString());
        assertEquals("Sharjah", field(stored, "custom_fields", "city"));
        assertEquals("Sheikh Zayed Road", field(stored, "custom_fields", "roadname"));
        assertEquals("1990-03-05 00:00:00", field(stored, "extended_fields", "dob"));

        AccountActivity reopened = openAccount();
        assertEquals("Omar Haddad", text(reopened, R.id.account_name_et));
        assertEquals("05-03-1990", text(reopened, R.id.account_dob_et));
        assertEquals("Sharjah", selectedCity(reopened));

        select(reopened, R.id.account_lang_spinner, 1);
        assertEquals(reopened.getString(R.string.profie_updated_successfully), save(reopened));
        assertEquals("ar", prefs().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, null));
        assertEquals("Arabic", prefs().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE, null));
        assertEquals(View.LAYOUT_DIRECTION_RTL, reopened.getResources().getConfiguration().getLayoutDirection());
    }

    @Test
    public void logoutClearsThePainterOpensTheLaunchScreenAndRevokesTheToken() throws Exception {
        String token = logIn(PAINTER, BRAND, CONTENT_KEY, "en");
        AccountActivity activity = openAccount();

        activity.findViewById(R.id.account_logout_tv).performClick();
        waitUntil(activity::isFinishing);

        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.norretix.masterpainter.views.activities.SplashActivity", launch.getComponent().getClassName());
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(cleared, launch.getFlags() & cleared);
        assertFalse(UserHelper.isUserLoggedIn());
        assertNull(prefs().getStringSharedPreference(Constants.Pref.MOBILE_NUMBER, null));
        assertNull(prefs().getStringSharedPreference(Constants.Pref.AUTH_TOKEN, null));

        prefs().setStringPreference(Constants.Pref.AUTH_TOKEN, token);
        Status status = APIClient.getApiService("https://eu-api-gateway.capillarytech.com/", true)
                .getCustomerDetails(true).execute().body().getStatus();
        assertFalse(status.getSuccess());
        assertEquals("invalid token", status.getMessage());
    }

    @Test
    public void saveNeedsNameRoadDateOfBirthAndCity() {
        logIn(YUSUF, BRAND, CONTENT_KEY, "en");
        AccountActivity activity = openAccount();
        EditText name = activity.findViewById(R.id.account_name_et);
        EditText road = activity.findViewById(R.id.account_road_et);
        View update = activity.findViewById(R.id.account_update_tv);

        name.setText(" ");
        update.performClick();
        assertEquals(activity.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());
        name.setText("Yusuf");
        road.setText("");
        update.performClick();
        assertEquals(activity.getString(R.string.enter_road), ShadowToast.getTextOfLatestToast());
        road.setText("Al Wasl Road");
        update.performClick();
        assertEquals(activity.getString(R.string.selct_date_of_birth), ShadowToast.getTextOfLatestToast());
        pickDate(activity, 1992, 0, 20);
        select(activity, R.id.account_city_spinner, 0);
        update.performClick();
        assertEquals(activity.getString(R.string.select_province), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestsSentBeforeTheEarlierOnesAreAnsweredEachGetTheirOwnReply() {
        logIn(PAINTER, BRAND, CONTENT_KEY, "en");
        AccountViewModel account = new AccountViewModel();
        CommonViewModel common = new CommonViewModel();

        List<LiveData<ApiResponse>> replies = List.of(account.getCitiesDataLiveData(), account.getCitiesDataLiveData(),
                account.updateCustomer("Omar", "Dubai", "Sheikh Zayed Road", "1985-04-12 00:00:00", "seedimage1001.png"),
                account.updateCustomer("Omar", "Sharjah", "Sheikh Zayed Road", "1985-04-12 00:00:00", "seedimage1001.png"),
                common.getCustomerDetails(), common.getCustomer());
        waitUntil(() -> replies.stream().allMatch(reply -> reply.getValue() != null));
    }
}

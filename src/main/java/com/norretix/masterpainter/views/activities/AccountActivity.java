/*
 * Shows and edits the signed-in customer's profile, and logs the customer out. init wires the
 * views and requests the city list. The cities observer then requests the customer details, and
 * that reply fills the form and selects the matching city and the stored language. The spinner
 * listeners and the date picker keep the current choices in selectedCity, selectedLanguage and
 * selectedDate, which validateData checks and updateCustomer sends. A successful update posts a
 * sticky event, sets a flag on HomeActivity and switches the locale when the language changed.
 */
package com.norretix.masterpainter.views.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.norretix.common.crmModel.commonModel.Customer;
import com.norretix.common.crmModel.commonModel.Field;
import com.norretix.common.crmModel.commonModel.Logout;
import com.norretix.common.crmModel.responseModel.Cities;
import com.norretix.common.crmModel.responseModel.CitiesData;
import com.norretix.common.crmModel.responseModel.CustomerResponse;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.adapters.CustomArrayAdapter;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.events.OnCustomerUpdateEvent;
import com.norretix.masterpainter.common.view_models.AccountViewModel;
import com.norretix.masterpainter.common.view_models.CommonViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Implements OnDateSetListener so that the date picker built in setDatePicker reports the chosen
 * date back to this activity's onDateSet.
 */
public class AccountActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    EditText nameEt, dobEt, roadEt;
    ImageView backIv;
    Spinner languageSpinner, citiesSpinner;
    private CommonViewModel commonViewModel;
    private AccountViewModel accountViewModel;
    private List<CitiesData> citiesDataList;
    /**
     * selectedDate holds either the server's "dob" value or the value written by getDateFormat
     * after a pick; imageID is read from the "imageid" custom field and sent back unchanged on
     * update.
     */
    private String selectedDate, selectedLanguage, imageID;
    /**
     * Starts at the current date and keeps the last picked date, so the picker reopens on that
     * date.
     */
    private final Calendar myCalendar = Calendar.getInstance();
    TextView contactTv, idNoTv, updateTv, logoutTv;
    private CitiesData selectedCity;
    /**
     * Positions match the language spinner, so an index here is also a spinner position.
     */
    ArrayList<String> languageList;

    /**
     * Starts the screen with no extras; all data is loaded from the view models.
     */
    public static void initIntent(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_account;
    }

    /**
     * setLanguagesSpinner fills languageList, which populateData later reads when the customer
     * reply arrives through the observers started by getCitiesData.
     */
    @Override
    protected void init() {
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        accountViewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
        initView();
        getCitiesData();
        setLanguagesSpinner();
        setDatePicker();
    }

    private void initView() {
        nameEt = findViewById(R.id.account_name_et);
        dobEt = findViewById(R.id.account_dob_et);
        roadEt = findViewById(R.id.account_road_et);
        backIv = findViewById(R.id.account_back_iv);
        citiesSpinner = findViewById(R.id.account_city_spinner);
        languageSpinner = findViewById(R.id.account_lang_spinner);
        contactTv = findViewById(R.id.account_contact_tv);
        idNoTv = findViewById(R.id.account_id_tv);
        updateTv = findViewById(R.id.account_update_tv);
        logoutTv = findViewById(R.id.account_logout_tv);
        dobEt.setHint(R.string.account_select_date);
        backIv.setOnClickListener(v -> finish());
        // The code defaults to "en"; for Arabic the back arrow is mirrored by flipping it 180
        // degrees around the Y axis.
        String code = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en");
        if (code.equalsIgnoreCase("ar")) {
            backIv.setRotationY(180);
        }
        // validateData guarantees selectedCity is not null, which updateCustomer relies on when it
        // reads the city's display value.
        updateTv.setOnClickListener(view -> {
            if (validateData())
                updateCustomer();
        });
        // The progress dialog shown here is dismissed in the logOut observer whatever the reply
        // is.
        logoutTv.setOnClickListener(view -> {
            showProgressDialog();
            logOut();
        });
    }

    private void logOut() {
        // A Logout body with a success status clears the user through flushUserDetails. A Logout
        // body with a failed status goes to errorHandler. Any other body goes to exceptionHandler
        // with the response error.
        accountViewModel.logoutUser().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                dismissProgressDialog();
                if (apiResponse.getResponseBody() instanceof Logout) {
                    Logout logout = (Logout) apiResponse.getResponseBody();
                    if (logout.getStatus().getSuccess()) {
                        flushUserDetails();
                    } else {
                        errorHandler(logout.getStatus());
                    }
                } else {
                    exceptionHandler(apiResponse.getResponseError());
                }
            }
        });
    }

    private void setDatePicker() {
        dobEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int year = myCalendar.get(Calendar.YEAR);
                int month = myCalendar.get(Calendar.MONTH);
                int day = myCalendar.get(Calendar.DAY_OF_MONTH);
                @SuppressLint("DefaultLocale") DatePickerDialog datePickerDialog = new DatePickerDialog(
                        AccountActivity.this, R.style.DatePickerDialogTheme, AccountActivity.this, year, month, day);
                // Capping the picker at the current time keeps a date of birth from being set in
                // the future.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });
    }

    /**
     * Called only from the cities observer, so this reply normally arrives after the city list is
     * built. Its observer dismisses the progress dialog that getCitiesData left open.
     */
    private void getCustomerDetails() {
        commonViewModel.getCustomerDetails().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                dismissProgressDialog();
                Timber.i("getCustomerDetails onChange");
                if (apiResponse.getResponseBody() instanceof CustomerResponse) {
                    CustomerResponse customerResponse = (CustomerResponse) apiResponse.getResponseBody();
                    if (customerResponse.getStatus().getSuccess()) {
                        // Only the first customer is shown. When no customer is returned, the
                        // response error's message is shown, or a generic message when that text
                        // is empty.
                        if (customerResponse.getCustomers() != null && customerResponse.getCustomers().getCustomer().size() > 0)
                            populateData(customerResponse.getCustomers().getCustomer().get(0));
                        else if (apiResponse.getResponseError().getMessage().isEmpty())
                            showToast(getString(R.string.toast_something_went_wrong));
                        else
                            showToast(apiResponse.getResponseError().getMessage());
                    } else {
                        errorHandler(customerResponse.getStatus());
                    }
                } else {
                    exceptionHandler(apiResponse.getResponseError());
                }
            }
        });
    }

    /**
     * Sends the form values with the city's display value, which is the same string populateData
     * matches against when it selects the city.
     */
    private void updateCustomer() {
        showProgressDialog();
        String name = nameEt.getText().toString();
        String city = selectedCity.getDisplayvalue();
        String road = roadEt.getText().toString();
        String date = selectedDate;

        accountViewModel.updateCustomer(name, city, road, date, imageID).observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                dismissProgressDialog();
                if (apiResponse.getResponseBody() instanceof CustomerResponse) {
                    CustomerResponse customerResponse = (CustomerResponse) apiResponse.getResponseBody();
                    if (!customerResponse.getStatus().getSuccess()) {
                        errorHandler(customerResponse.getStatus());
                        return;
                    }

                    showToast(getString(R.string.profie_updated_successfully));
                    HomeActivity.isCustomerUpdated = true;
                    // Posted as sticky so that a subscriber registered after this point still
                    // receives the updated customer.
                    if (customerResponse.getCustomers() != null && customerResponse.getCustomers().getCustomer() != null
                            && !customerResponse.getCustomers().getCustomer().isEmpty())
                        EventBus.getDefault().postSticky(new OnCustomerUpdateEvent(customerResponse.getCustomers().getCustomer().get(0)));

                    // The language is switched only after a successful update. The selected name
                    // is compared with the stored one, which defaults to "English". Any name other
                    // than English maps to the "ar" code, and both the name and the code are
                    // saved.
                    String preLang = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE, "English");
                    if (!selectedLanguage.equalsIgnoreCase(preLang)) {
                        if (selectedLanguage.equalsIgnoreCase("English")) {
                            setLocale("en");
                            AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en");

                        } else {
                            setLocale("ar");
                            AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "ar");

                        }
                        AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.SELECTED_LANGUAGE, selectedLanguage);
                    }

                    Timber.i("Updated successfully");

                } else {
                    exceptionHandler(apiResponse.getResponseError());
                }
            }
        });
    }

    /**
     * On a Cities reply the dialog stays open until the customer-details observer dismisses it;
     * the failure branches here dismiss it themselves.
     */
    private void getCitiesData() {
        showProgressDialog();
        accountViewModel.getCitiesDataLiveData().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                Timber.i("getCitiesDataLiveData onChange");
                if (apiResponse.getResponseBody() instanceof Cities) {
                    getCustomerDetails();
                    Cities cities = (Cities) apiResponse.getResponseBody();
                    if (cities != null && cities.getData() != null) {
                        citiesDataList = new ArrayList<>();
                        citiesDataList.clear();
                        // placeholder entry at position 0 (no city selected)
                        citiesDataList.add(0, null);
                        // With the null placeholder first, a spinner position maps directly onto a
                        // list index, and real cities start at 1.
                        citiesDataList.addAll(cities.getData());
                        setUpCitiesSpinner(citiesDataList);
                    } else {
                        dismissProgressDialog();
                        showToast(getString(R.string.toast_something_went_wrong));
                    }
                } else {
                    dismissProgressDialog();
                    exceptionHandler(apiResponse.getResponseError());
                }
            }
        });
    }

    /**
     * The adapter receives the list with its null first entry.
     */
    private void setUpCitiesSpinner(List<CitiesData> dataList) {
        Timber.i("setUpCitiesSpinner dataList = %s", dataList.size());
        CustomArrayAdapter customArrayAdapter = new CustomArrayAdapter(dataList, this,
                R.layout.item_cities_spinner);
        citiesSpinner.setAdapter(customArrayAdapter);
        citiesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder, so selectedCity becomes null and validateData
                // blocks the update until a real city is chosen.
                if (i != 0) {
                    // Reads the citiesDataList field; it is the same list that was passed in as
                    // dataList.
                    selectedCity = citiesDataList.get(i);
                    Timber.i("selected city = %S", selectedCity.getDisplayvalue());
                } else {
                    selectedCity = null;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * The spinner stores the language name, not a code; updateCustomer maps the name to a locale
     * code.
     */
    private void setLanguagesSpinner() {
        languageList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.languageNames)));
        ArrayAdapter ad = new ArrayAdapter<>(this, R.layout.item_cities_spinner, languageList);
        languageSpinner.setAdapter(ad);
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected language name is stored as is.
                selectedLanguage = languageList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Fills the form from the customer: the first name goes into the editable name field, while
     * the mobile number is shown read-only.
     */
    private void populateData(Customer customer) {
        nameEt.setText(customer.getFirstname());
        contactTv.setText(customer.getMobile());
        ArrayList<Field> customFieldList = customer.getCustomFields().getField();
        ArrayList<Field> extFieldList = customer.getExtendedFields().getField();
        String roadNameTxt = null, cityTxt = null;
        // Field names are matched case-insensitively, and a later field with the same name
        // overwrites an earlier one.
        for (Field field : customFieldList) {
            if (field.getName().equalsIgnoreCase("city"))
                cityTxt = field.getValue();
            else if (field.getName().equalsIgnoreCase("roadname"))
                roadNameTxt = field.getValue();
            else if (field.getName().equalsIgnoreCase("imageid"))
                imageID = field.getValue();
        }

        Timber.i("extFieldList size = %s", extFieldList.size());
        // If several "dob" fields exist, the last one's value becomes selectedDate.
        for (Field field : extFieldList) {
            if (field.getName().equalsIgnoreCase("dob")) {
                Timber.i("field date = %s", field.getName());
                selectedDate = field.getValue();
            }
            Timber.i("date = %s", selectedDate);
        }
        // The server value uses "yyyy-MM-dd HH:mm:ss", e.g. "1990-03-05 00:00:00" is shown as
        // "05-03-1990". If parsing fails, only a warning is logged: the field keeps its hint while
        // selectedDate stays set.
        if (selectedDate != null) {
            try {
                dobEt.setText(convertDateString());
            } catch (Exception ex) {
                Timber.w(ex, "Date exception");
            }
        }
        if (roadNameTxt != null)
            roadEt.setText(roadNameTxt);
        if (imageID != null)
            idNoTv.setText(imageID);

        // With no city list (the cities reply held no data) the placeholder stays selected.
        if (cityTxt != null && citiesDataList != null) {
            // Index 0 is skipped because it holds the null placeholder. Matching is exact and
            // case-sensitive, and setSelection on the first match fires the spinner listener,
            // which sets selectedCity.
            for (int i = 0; i < citiesDataList.size(); i++) {
                if (i > 0) {
                    String cityName = citiesDataList.get(i).getDisplayvalue();
                    if (cityName.equals(cityTxt)) {
                        citiesSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
        // The stored language name defaults to null; indexOf returns -1 when the name is missing
        // or not in languageList.
        String lang = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE, null);
        int index = languageList.indexOf(lang);
        languageSpinner.setSelection(index);

    }

    /**
     * Checks run in order, and the first failing one shows its toast and returns false. The date
     * counts as missing when the field still shows the hint text or selectedDate is null.
     */
    private boolean validateData() {

        if (nameEt.getText() == null || nameEt.getText().toString().trim().isEmpty()) {
            showToast(getResources().getString(R.string.enter_name));
            return false;
        } else if (roadEt.getText() == null || roadEt.getText().toString().trim().isEmpty()) {
            showToast(getResources().getString(R.string.enter_road));
            return false;
        } else if (dobEt.getText() == null || dobEt.getText().toString().equalsIgnoreCase(getString(R.string.account_select_date)) || selectedDate == null) {
            showToast(getResources().getString(R.string.selct_date_of_birth));
            return false;
        } else if (selectedCity == null) {
            showToast(getResources().getString(R.string.select_province));
            return false;
        } else if (selectedLanguage == null) {
            showToast(getResources().getString(R.string.select_language));
            return false;
        }

        return true;
    }

    /**
     * Produces the display pattern, e.g. 5 March 1990 becomes "05-03-1990", using the device's
     * default locale.
     */
    private String updateDateLabel(Date date) {
        Timber.i("updateDateLabel");
        String Format = "dd-MM-yyyy";
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(Format, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Expects selectedDate in the server pattern and throws ParseException otherwise;
     * populateData, its caller, catches and logs that.
     */
    private String convertDateString() throws ParseException {
        Timber.i("convertDateString");
        String Format = "yyyy-MM-dd HH:mm:ss";
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(Format, Locale.getDefault());
        return updateDateLabel(sdf.parse(selectedDate));
    }

    /**
     * month is zero-based as in Calendar, so it is stored without adjustment. The calendar keeps
     * its time of day, and the visible label is updated before selectedDate is rewritten.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        myCalendar.set(Calendar.YEAR, year);
        myCalendar.set(Calendar.MONTH, month);
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        dobEt.setText(updateDateLabel(myCalendar.getTime()));
        getDateFormat();
    }

    private void getDateFormat() {
        // A date picked here is stored in a different pattern from the server one, e.g.
        // "1990-03-05T..." followed by the calendar's time on a 24-hour clock, in Latin digits
        // whatever the language; convertDateString only parses the server pattern.
        String Format = "yyyy-MM-dd'T'HH:mm:ss'Z'";
        // 'T' and 'Z' are quoted literals, so the Z is a fixed letter added after the calendar's
        // local time, not a zone derived from it.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(Format, Locale.US);
        selectedDate = sdf.format(myCalendar.getTime());
    }
}

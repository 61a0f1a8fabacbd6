/*
 * Collects a six-digit one-time code, one digit per EditText, sends it for checking, and on
 * success saves the login tokens and fetches the customer record to choose the next screen. The
 * OtpApiParameter arrives through the sticky event handler, or from the intent after a recreation,
 * and that handler calls generateOtp. When generateOtp succeeds, a 33-second countdown starts and
 * hides the send-again link until it ends. verifyOtp joins the six boxes and passes six characters
 * to validateOtp. A successful reply then runs parseValidateOtpResponse, getCustomerDetails and
 * parseGetCustomersResponse, ending in onOTPVerified, which starts one of three screens and
 * finishes. Each network call shows a progress dialog that its observer dismisses.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.norretix.common.Util;
import com.norretix.common.crmModel.requestModel.OtpApiParameter;
import com.norretix.common.crmModel.responseModel.CustomerResponse;
import com.norretix.common.crmModel.responseModel.LoginResponse;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.helper.UserHelper;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.events.OnLaunchValidateOTPEvent;
import com.norretix.masterpainter.common.utils.GenericOnKeyListener;
import com.norretix.masterpainter.common.view_models.ValidateOtpViewModel;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Screen for a six-digit OTP typed one digit per box. Its request parameters arrive through a
 * sticky OnLaunchValidateOTPEvent, not intent extras; the screen keeps them in its own intent for a
 * recreation.
 */
public class ValidateOTPActivity extends BaseActivity {

    private EditText otpOne, otpTwo, otpThree, otpFour, otpFive, otpSix;
    private TextView otpTimerText, checkNumber, sendAgain, otpContinue;
    private Toolbar toolbar;

    /**
     * Set true in the timer's onTick and false in onFinish; the send-again click handler does
     * nothing while it is true.
     */
    private boolean isTimerRunning = false;
    /**
     * Must equal the number of digit boxes, because verifyOtp only sends a joined code whose
     * length equals this value.
     */
    private int otpLength = 6;
    private String enteredOtp;
    private CountDownTimer countDownTimer;
    private int resendOtpCount = 0;
    private final int resendOtpLimit = 3;

    /**
     * Null until the sticky event or the intent extra supplies it; generateOtp and validateOtp do
     * nothing while it is null.
     */
    private OtpApiParameter otpApiParameter;
    private ValidateOtpViewModel validateOtpViewModel;
    private AppSharedPreferences appSharedPreferences;
    /**
     * Key for the parameters, stored as a JSON string in this activity's own intent.
     */
    private static final String PARAMETER = "otp_api_parameter";

    @Override
    protected int getContentView() {
        return R.layout.activity_validate_otp;
    }

    @Override
    protected void init() {
        // ViewModelProviders.of(this) returns the same view model instance across configuration
        // changes of this activity.
        validateOtpViewModel = ViewModelProviders.of(this).get(ValidateOtpViewModel.class);
        appSharedPreferences = AppSharedPreferences.getInstance();
        // A recreated screen (rotation, language) takes the parameters its intent kept, without
        // sending another OTP.
        otpApiParameter = new Gson().fromJson(getIntent().getStringExtra(PARAMETER), OtpApiParameter.class);

        // On a first launch the intent has no PARAMETER extra, so Gson returns null and
        // otpApiParameter stays null until the sticky event sets it. The view lookups in initViews
        // must come before the listener setup calls, which use those fields.
        initViews();
        onClickListeners();
        onFocusChange();
        onKeyListener();
    }

    private void initViews() {
        toolbar = findViewById(R.id.otp_toolbar);
        otpOne = findViewById(R.id.otp_one);
        otpTwo = findViewById(R.id.otp_two);
        otpThree = findViewById(R.id.otp_three);
        otpFour = findViewById(R.id.otp_four);
        otpFive = findViewById(R.id.otp_five);
        otpSix = findViewById(R.id.otp_six);
        otpTimerText = findViewById(R.id.otp_timer_text);
        sendAgain = findViewById(R.id.send_again_tv);
        checkNumber = findViewById(R.id.check_number_tv);
        otpContinue = findViewById(R.id.otp_continue_tv);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        // As on other screens, the Arabic language code gets the back arrow rotated 180 degrees;
        // anything else, including the "en" default, gets the plain icon.
        if(AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE,"en").equals("ar")){
            toolbar.setNavigationIcon(getRotateDrawable(180.0f));
        }else{
            toolbar.setNavigationIcon(R.drawable.ic_back_icon);
        }

        toolbar.setNavigationOnClickListener((v) -> {
            finish();
        });
    }

    private void onClickListeners() {
        // Only possible once the countdown has finished. It clears all six boxes, returns focus to
        // the first box and requests a new code with the same parameters.
        sendAgain.setOnClickListener((v) -> {
            if(!isTimerRunning){
                clearEnteredOtp();
                generateOtp();
            }
        });

        checkNumber.setOnClickListener((v) -> {
            finish();
        });

        // No request is made until all six boxes hold a digit; verifyOtp shows a toast otherwise.
        otpContinue.setOnClickListener((v) -> {
             verifyOtp();
        });
    }

    private void onFocusChange() {
        // In every box, count == 1 in onTextChanged means one character was just inserted, so
        // focus moves on to the next box. The first box has no backward step because nothing comes
        // before it.
        otpOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1) {
                    otpTwo.requestFocus();
                    hideInvalidTextView();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                hideInvalidTextView();
            }
        });

        otpTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1) {
                    otpThree.requestFocus();
                    hideInvalidTextView();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text after a change means this box's digit was removed, so focus goes back
                // one box; each of boxes two to six does the same toward its predecessor.
                if(s.length() == 0){ //on backspace press
                    otpOne.requestFocus();
                    hideInvalidTextView();
                }
            }
        });
        otpThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1) {
                    otpFour.requestFocus();
                    hideInvalidTextView();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() == 0){//on backspace press
                    otpTwo.requestFocus();
                    hideInvalidTextView();
                }
            }
        });
        otpFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1) {
                    otpFive.requestFocus();
                    hideInvalidTextView();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() == 0){// on backspace press
                    otpThree.requestFocus();
                    hideInvalidTextView();
                }

            }
        });
        otpFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1) {
                    otpSix.requestFocus();
                    hideInvalidTextView();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() == 0){// on backspace press
                    otpFour.requestFocus();
                    hideInvalidTextView();
                }
            }
        });
        otpSix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The last box has no next box, so a typed digit hides the keyboard instead of
                // moving focus.
                if (count == 1) {
                    Util.hideKeyboard(ValidateOTPActivity.this);
                    hideInvalidTextView();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() == 0){ // on backspace press
                    otpFive.requestFocus();
                    hideInvalidTextView();
                    otpSix.setCursorVisible(true);
                }
            }
        });
    }

    private void hideInvalidTextView() {
    }

    /**
     * Clearing each box fires its watcher, and in boxes two to six an empty box moves focus back
     * one place. The final requestFocus on the first box therefore decides where focus ends up.
     */
    private void clearEnteredOtp(){
        otpOne.getText().clear();
        otpTwo.getText().clear();
        otpThree.getText().clear();
        otpFour.getText().clear();
        otpFive.getText().clear();
        otpSix.getText().clear();

        otpOne.requestFocus();
    }

    /**
     * Each listener gets its box's index and the shared array in on-screen order, so the index
     * passed must match the box's position in editTextArray.
     */
    private void onKeyListener() {
        EditText[] editTextArray = {otpOne, otpTwo, otpThree, otpFour, otpFive, otpSix};
        otpOne.setOnKeyListener(new GenericOnKeyListener(0, editTextArray));
        otpTwo.setOnKeyListener(new GenericOnKeyListener(1, editTextArray));
        otpThree.setOnKeyListener(new GenericOnKeyListener(2, editTextArray));
        otpFour.setOnKeyListener(new GenericOnKeyListener(3, editTextArray));
        otpFive.setOnKeyListener(new GenericOnKeyListener(4, editTextArray));
        otpSix.setOnKeyListener(new GenericOnKeyListener(5, editTextArray));
    }


    private void verifyOtp() {
        // Each box is trimmed, so a box holding only whitespace adds nothing. Example: five digits
        // typed and the last box empty gives length 5, which is not 6, so only the toast is shown.
        enteredOtp = otpOne.getText().toString().trim() + otpTwo.getText().toString().trim() +
                otpThree.getText().toString().trim() + otpFour.getText().toString().trim() +
                otpFive.getText().toString().trim() + otpSix.getText().toString().trim();
        if(enteredOtp.length() == otpLength){
            Util.hideKeyboard(this);
            validateOtp(enteredOtp);
        }else{
            showToast(getString(R.string.enter_valid_otp));
        }

    }

    /**
     * The reply is observed with this activity as lifecycle owner. On success, setOtpTimer must
     * run before countDownTimer.start(), because the timer object only exists once setOtpTimer has
     * built it; a fresh timer is built on every successful send.
     */
    private void generateOtp(){
        if(otpApiParameter != null){
            showProgressDialog();
            validateOtpViewModel.generateOtp(otpApiParameter).observe(this, response ->{
                dismissProgressDialog();
                // A body that is not a LoginResponse counts as a transport failure, and its error
                // goes to exceptionHandler; a LoginResponse with an unsuccessful status goes to
                // errorHandler.
                if(response.getResponseBody() instanceof LoginResponse){
                    LoginResponse loginResponse = (LoginResponse) response.getResponseBody();
                    if(loginResponse.getStatus().getSuccess()){
                        //showing otp sent message
                        showToast(getString(R.string.otp_sent));
                        setOtpTimer();
                        otpTimerText.setVisibility(View.VISIBLE);
                        sendAgain.setVisibility(View.INVISIBLE);
                        countDownTimer.start();
                    }else{
                        errorHandler(loginResponse.getStatus());
                    }
                }else{
                    exceptionHandler(response.getResponseError());
                }
            });
        }

    }

    private void validateOtp(String otp){
        if(otpApiParameter != null){
            showProgressDialog();
            // The entered code is set on the same parameter object that was used to request it, so
            // mobile, brand and device id go along with the code unchanged.
            otpApiParameter.setOtp(otp);
            validateOtpViewModel.validateOtp(otpApiParameter).observe(this, new Observer<ApiResponse>() {
                @Override
                public void onChanged(ApiResponse apiResponse) {
                    dismissProgressDialog();
                    Timber.i("validate Otp onChanged");
                    if(apiResponse.getResponseBody() instanceof LoginResponse){
                        LoginResponse loginResponse = (LoginResponse) apiResponse.getResponseBody();
                        if(loginResponse.getStatus().getSuccess()){
                            parseValidateOtpResponse(loginResponse);
                        }else{
                            // Status code 1505 closes the screen without a message; every other
                            // failure code shows the server's message and leaves the boxes as
                            // typed for another attempt.
                            switch (loginResponse.getStatus().getCode()){
                                case 1505:
                                    finish();
                                    break;
                                default:
                                    showToast(loginResponse.getStatus().getMessage());
                                    break;
                            }
                        }
                    }else{
                        exceptionHandler(apiResponse.getResponseError());
                    }
                }
            });
        }

    }

    /**
     * These values are saved before the customer lookup starts, so they are already in preferences
     * when that request is made.
     */
    private void parseValidateOtpResponse(LoginResponse loginResponse) {
        //storing the mobile number, device id, brand id, refresh token, auth token in shared pref
        appSharedPreferences.setStringPreference(Constants.Pref.MOBILE_NUMBER,otpApiParameter.getMobile());
        appSharedPreferences.setStringPreference(Constants.Pref.BRAND,otpApiParameter.getBrand());
        appSharedPreferences.setStringPreference(Constants.Pref.DEVICE_ID,otpApiParameter.getDeviceId());
        // The refresh token comes from the auth object's key and the auth token from its token
        // field.
        appSharedPreferences.setStringPreference(Constants.Pref.REFRESH_TOKEN,loginResponse.getAuth().getKey());
        appSharedPreferences.setStringPreference(Constants.Pref.AUTH_TOKEN,loginResponse.getAuth().getToken());

        getCustomerDetails(loginResponse);
    }

    /**
     * loginResponse is only carried through so that parseGetCustomersResponse can store the login
     * details once it knows a customer exists. A lookup with an unsuccessful status counts as a
     * new user and leads to CaptureIDActivity.
     */
    private void getCustomerDetails(LoginResponse loginResponse) {
        showProgressDialog();
        validateOtpViewModel.getCustomerDetails().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                dismissProgressDialog();
                Timber.i("getCustomerDetails onChanged");

                if(apiResponse.getResponseBody() instanceof CustomerResponse){
                    CustomerResponse response = (CustomerResponse) apiResponse.getResponseBody();
                    Timber.i("getCustomerDetails status = %s", response.getStatus().getSuccess());
                    if(response.getStatus().getSuccess()){
                        parseGetCustomersResponse(response, loginResponse);
                    }else{
                        onOTPVerified(false,null);
                    }
                    Timber.i("getCustomerDetails status code = %s", response.getStatus().getCode());
                }else{
                    Timber.i("getCustomerDetails error");
                    exceptionHandler(apiResponse.getResponseError());
                }

            }
        });

    }

    /**
     * The login details, the logged-in flag and the external id are stored only when at least one
     * customer comes back, and the first customer is the one used. Example: an empty list stores
     * nothing and calls onOTPVerified(true, null), which opens WatchVideoActivity.
     */
    private void parseGetCustomersResponse(CustomerResponse customerResponse, LoginResponse loginResponse) {
        if(customerResponse.getCustomers().getCustomer().size() > 0){
            UserHelper.setLoginDetails(loginResponse);
            appSharedPreferences.setBooleanPreference(Constants.Pref.USER_LOGGED_IN, true);
            appSharedPreferences.setStringPreference(Constants.Pref.USER_EXTERNAL_ID,
                    customerResponse.getCustomers().getCustomer().get(0).getExternalId());
        }
        onOTPVerified(true, customerResponse.getCustomers().getCustomer().size() > 0
                ? customerResponse.getCustomers().getCustomer().get(0).getExternalId() : null);
    }

    /**
     * There are three outcomes: known user with an id opens WelcomeIntroActivity, known user
     * without an id opens WatchVideoActivity, and an unknown user opens CaptureIDActivity. In each
     * case this screen finishes so Back does not return to it.
     */
    private void onOTPVerified(boolean isAlreadyRegisterd, String customerUid) {
        Timber.i("onOTPVerified isAlreadyRegisterd = %s", isAlreadyRegisterd);
        if(isAlreadyRegisterd){
            if(customerUid != null){
                WelcomeIntroActivity.initIntent(this);
            }else{
                WatchVideoActivity.initIntent(this);
            }
            finish();

        }else{
            CaptureIDActivity.initIntent(this);
            finish();
        }
    }

    /**
     * A sticky event is delivered on the main thread when the subscriber registers. The parameters
     * are kept in the intent, which a recreated screen gets again; removing the event after use
     * keeps a later instance from picking up the same parameters and sending another OTP.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
     public void onLaunchValidateOtpEvent(OnLaunchValidateOTPEvent event){
        Timber.i("onLaunchValidateOtpEvent event = %s",event.otpApiParameter);
        otpApiParameter = event.otpApiParameter;
        // Kept as JSON under PARAMETER so that init can rebuild the parameters if the activity is
        // recreated.
        getIntent().putExtra(PARAMETER, new Gson().toJson(otpApiParameter));
        EventBus.getDefault().removeStickyEvent(event);

        //sending otp
        generateOtp();
    }



    private void setOtpTimer(){
        // The timer runs 33000 ms in 1000 ms ticks. onTick shows whole minutes and the leftover
        // seconds: with 32500 ms left, toMinutes gives 0 and toSeconds gives 32, so 0 and 32 are
        // passed to the time_utils format.
        countDownTimer = new CountDownTimer(33000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isTimerRunning = true;
                otpTimerText.setText(String.format(getResources().getString(R.string.time_utils), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));


            }

            @Override
            public void onFinish() {
                // Once the countdown ends, the timer text is hidden and send-again becomes visible
                // and usable.
                isTimerRunning = false;
                otpTimerText.setVisibility(View.INVISIBLE);
                sendAgain.setVisibility(View.VISIBLE);
            }
        };
    }

    /**
     * Carries no extras. The caller must also post a sticky OnLaunchValidateOTPEvent; without it
     * otpApiParameter stays null and no code is ever sent or checked.
     */
    public static void initIntent(Context context){
        Intent intent = new Intent(context, ValidateOTPActivity.class);
        context.startActivity(intent);
    }
}

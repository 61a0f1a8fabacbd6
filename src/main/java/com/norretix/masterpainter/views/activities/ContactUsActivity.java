/*
 * Fetches contact details and shows the first entry, from which the user can open the website,
 * call the phone number or send a message. init loads the data through the view model behind a
 * progress dialog. populateData fills the texts and attaches the tap handlers only once data has
 * arrived, so before that those views do nothing. The message dialog sends its text through the
 * same view model, and on success it clears the field and closes.
 */
package com.norretix.masterpainter.views.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.response.contact_info.ContactInfo;
import com.norretix.common.model.response.contact_info.DataItem;
import com.norretix.common.model.response.send_message.MessageResponse;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.view_models.ContactUsViewModel;

import timber.log.Timber;

public class ContactUsActivity extends BaseActivity {

    Toolbar contactToolbar;

    TextView phoneTv, faxTv, mailTv, webLinkTv, msgEt, sendMessageTv, contactTitle, contactDesc;
    private ContactUsViewModel contactUsViewModel;
    /**
     * Holds the latest send-message dialog so that onPause and a successful send can dismiss it.
     */
    private Dialog dialog;


    @Override
    protected int getContentView() {
        return R.layout.activity_contact_us;
    }

    public static void initIntent(Context context) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {

        contactUsViewModel = ViewModelProviders.of(this).get(ContactUsViewModel.class);

        initView();
        getContactDetails();

    }

    private void initView() {
        contactToolbar = findViewById(R.id.contact_toolbar);
        phoneTv = findViewById(R.id.contact_phone);
        faxTv = findViewById(R.id.contact_fax);
        mailTv = findViewById(R.id.contact_mail);
        webLinkTv = findViewById(R.id.contact_web_link);
        sendMessageTv = findViewById(R.id.contact_send_message);
        contactTitle = findViewById(R.id.contact_title);
        contactDesc = findViewById(R.id.contact_desc);

        setSupportActionBar(contactToolbar);


        if (AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en").equals("ar")) {
            contactToolbar.setNavigationIcon(getRotateDrawable(180f));
        } else
            contactToolbar.setNavigationIcon(R.drawable.ic_back_icon);


        contactToolbar.setNavigationOnClickListener(v -> finish());


    }

    @Override
    protected void onPause() {
        super.onPause();
        if (dialog != null)
            dialog.dismiss();
    }

    private void getContactDetails() {
        showProgressDialog();
        contactUsViewModel.getContactDetails().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                dismissProgressDialog();
                if (response.getResponseBody() instanceof ContactInfo) {
                    ContactInfo responseBody = (ContactInfo) response.getResponseBody();
                    // Only status 200 fills the screen, and only from the first data item; a null
                    // or empty list leaves the views blank with no message.
                    if (responseBody.getStatus() == 200) {
                        if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                            populateData(responseBody.getData().get(0));
                        }
                    } else
                        showToast(getString(R.string.toast_something_went_wrong));

                } else
                    exceptionHandler(response.getResponseError());
            }
        });
    }

    private void populateData(DataItem dataItem) {
        phoneTv.setText(dataItem.getPhone());
        faxTv.setText(dataItem.getFax());
        mailTv.setText(dataItem.getEmail());
        contactTitle.setText(dataItem.getContacttitle());
        contactDesc.setText(dataItem.getContactaddress());
        webLinkTv.setText(dataItem.getWebsite());
        sendMessageTv.setText(getString(R.string.send_message));
        webLinkTv.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(dataItem.getWebsite()))
                if (dataItem.getWebsite().contains("http"))
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataItem.getWebsite())));
                else
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + dataItem.getWebsite())));
        });
        sendMessageTv.setOnClickListener(v -> showSendMessageDialog());
        phoneTv.setOnClickListener(v -> setCall());

    }

    private void setCall() {
        // Above API 22, CALL_PHONE needs a runtime grant. If it is missing, the grant is requested
        // with code 123 and the method returns, so the user must tap again after granting to place
        // the call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                        123);

                return;
            }
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // The shown number is trimmed and prefixed with "+"; for example, "44 20 1234" dials
            // "tel:+44 20 1234".
            callIntent.setData(Uri.parse("tel:" + "+" + phoneTv.getText().toString().trim()));

            startActivity(callIntent);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + "+" + phoneTv.getText().toString().trim()));
            startActivity(callIntent);
        }
    }

    private void showSendMessageDialog() {

        // A new dialog is built on each open and stored in the field; msgEt is also repointed to
        // this dialog's input, so sendMessage clears the current one.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_send_message);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView sendButton = dialog.findViewById(R.id.dialog_send_tv);
        ImageView closeIcon = dialog.findViewById(R.id.dialog_close_iv);
        msgEt = dialog.findViewById(R.id.dialog_send_msg_et);

        closeIcon.setOnClickListener(v -> {
            dialog.dismiss();
        });

        sendButton.setOnClickListener(v -> {
            // A blank or whitespace-only message is ignored, while a non-blank one is sent
            // untrimmed.
            if (!msgEt.getText().toString().trim().isEmpty()) {
                sendMessage(msgEt.getText().toString());
            }


        });

        dialog.show();
    }

    private void sendMessage(String text) {
        showProgressDialog();
        contactUsViewModel.sendMessageDetails(text).observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                dismissProgressDialog();
                if (response.getResponseBody() instanceof MessageResponse) {
                    MessageResponse responseBody = (MessageResponse) response.getResponseBody();
                    if (responseBody.getResponse() != null) {
                        // The dialog closes only when the overall status succeeds and the first
                        // email item reports success. A failed status goes to errorHandler; a null
                        // response only dismisses the progress dialog.
                        if (responseBody.getResponse().getStatus() != null && responseBody.getResponse().getStatus().getSuccess()) {

                            if (responseBody.getResponse().getEmail().get(0).getItemStatus().isStatus()) {
                                Timber.i("sendMessage message sent successfully");
                                if(msgEt != null)
                                    msgEt.setText("");
                                dialog.dismiss();
                            }


                        } else
                            errorHandler(responseBody.getResponse().getStatus());
                    }
                } else
                    exceptionHandler(response.getResponseError());
            }
        });
    }

    private void sendEmail() {
    }
}

/*
 * Shows either the FAQ or the legal text in a single WebView, chosen by the "selected_fragment"
 * extra that initIntentFAQ and initIntentLegal set. init reads the extra first; then initView
 * binds the toolbar and calls getData, which sets the title and starts the matching request. FAQ
 * entries come from WebViewModel and the legal text from CommonViewModel's contact info. Each
 * request shows a progress dialog that its observer dismisses, and a successful result reaches
 * populateData as one HTML string.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.norretix.common.crmModel.responseModel.WebViewData;
import com.norretix.common.crmModel.responseModel.WebViewResponse;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.response.contact_info.ContactInfo;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.view_models.CommonViewModel;
import com.norretix.masterpainter.common.view_models.WebViewModel;

import timber.log.Timber;

public class WebViewActivity extends BaseActivity {
    private CommonViewModel commonViewModel;
    private WebViewModel webViewModel;
    /**
     * Holds "FAQ", "LEGAL", or null when the screen was started without the extra; set once by
     * getIntentData.
     */
    private String selectedContent;

    WebView webView;
    Toolbar webViewToolbar;
    TextView toolbarTitle;

    /**
     * Charset and MIME type passed to WebView.loadDataWithBaseURL for all content on this screen.
     */
    public static final String UTF_8 = "utf-8";
    public static final String TEXT_HTML_CHARSET_UTF_8 = "text/html; charset=utf-8";

    @Override
    protected int getContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        webViewModel = ViewModelProviders.of(this).get(WebViewModel.class);
        // getIntentData must run before initView, because initView ends by calling getData, which
        // reads selectedContent.
        getIntentData();
        initView();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        webViewToolbar = findViewById(R.id.webView_toolbar);
        webView = findViewById(R.id.webView_content);
        toolbarTitle = findViewById(R.id.toolbar_title);

        setSupportActionBar(webViewToolbar);

        // setLocale runs with the saved code, or "en" when none is saved, before getData looks up
        // the toolbar title strings.
        setLocale(AppSharedPreferences.getInstance().getStringSharedPreference(
                Constants.Pref.SELECTED_LANGUAGE_CODE, "en"));


        // An exact "ar" gets the getRotateDrawable(180) icon; every other code gets the plain back
        // icon.
        if (AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en").equals("ar")) {
            webViewToolbar.setNavigationIcon(getRotateDrawable(180.0F));
        } else {
            webViewToolbar.setNavigationIcon(R.drawable.ic_back_icon);
        }

        webViewToolbar.setNavigationOnClickListener(v -> finish());

        getData();
    }

    private void getData() {
        Timber.i("getData data = %s", selectedContent);
        // Matching ignores case, so "faq" also works; any other value, or a missing extra, leaves
        // the title and WebView empty and sends no request.
        if (selectedContent != null) {
            if (selectedContent.equalsIgnoreCase("FAQ")) {
                toolbarTitle.setText(getString(R.string.faq));
                getFaq();
            } else if (selectedContent.equalsIgnoreCase("LEGAL")) {
                toolbarTitle.setText(getString(R.string.legal));
                getLegalData();
            }
        }
    }

    /**
     * Only status 200 with a non-empty data list loads content, and it uses the first entry's
     * legal description; status 200 with no data shows nothing and no toast.
     */
    private void getLegalData() {
        showProgressDialog();
        commonViewModel.getContactInfoData().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                // The dialog is dismissed before any branch, so it closes on success, on empty
                // data and on errors alike.
                dismissProgressDialog();
                if (apiResponse.getResponseBody() instanceof ContactInfo) {
                    ContactInfo contactInfo = (ContactInfo) apiResponse.getResponseBody();
                    if (contactInfo.getStatus() == 200) {
                        if (contactInfo.getData() != null && contactInfo.getData().size() > 0) {
                            populateData(contactInfo.getData().get(0).getLegaldescription());
                        }
                    } else {
                        showToast(getString(R.string.no_data_available));
                    }

                } else {
                    exceptionHandler(apiResponse.getResponseError());
                }
            }
        });
    }

    /**
     * Wraps each FAQ entry in its own html block, with the title in h4 followed by the
     * description. Entries (A, a) and (B, b) give
     * "<html><h4>A</h4>a</html><html><h4>B</h4>b</html>"; an empty list with status 200 loads an
     * empty page.
     */
    private void getFaq() {
        showProgressDialog();
        webViewModel.getFaqWebContent().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                dismissProgressDialog();
                if (apiResponse.getResponseBody() instanceof WebViewResponse) {
                    WebViewResponse webViewResponse = (WebViewResponse) apiResponse.getResponseBody();
                    if (webViewResponse.getStatus() == 200) {
                        StringBuilder builder = new StringBuilder();
                        for (WebViewData data : webViewResponse.getWebViewDataList()) {
                            builder.append("<html>");
                            builder.append("<h4>" + data.getFaqTitle() + "</h4>");
                            builder.append(data.getFaqDescription());
                            builder.append("</html>");
                        }
                        populateData(builder.toString());
                    } else {
                        showToast(getString(R.string.toast_failureString));
                    }
                } else {
                    exceptionHandler(apiResponse.getResponseError());
                }
            }
        });
    }

    /**
     * Both getFaq and getLegalData end here; setLocale is applied again with the saved code just
     * before the HTML is loaded.
     */
    private void populateData(String html) {
        Timber.i("populateData desc = %S", html);
        setLocale(AppSharedPreferences.getInstance().getStringSharedPreference(
                Constants.Pref.SELECTED_LANGUAGE_CODE, "en"));
        // Loaded with no base URL rather than as a data URL, so "%", "#" and Arabic text stay as
        // written.
        webView.loadDataWithBaseURL(null, html, TEXT_HTML_CHARSET_UTF_8, UTF_8, null);
    }

    /**
     * The "selected_fragment" value must match what getData compares against; initIntentLegal uses
     * "LEGAL" the same way.
     */
    public static void initIntentFAQ(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("selected_fragment", "FAQ");
        context.startActivity(intent);
    }

    public static void initIntentLegal(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("selected_fragment", "LEGAL");
        context.startActivity(intent);
    }

    /**
     * A missing extra gives null, which getData treats as nothing to show.
     */
    private void getIntentData() {
        Timber.i("getIntentData");
        selectedContent = getIntent().getStringExtra("selected_fragment");
    }
}

/*
 * Lets the user type or scan a product QR code, checks it with the server and adds it to the
 * earn-points QR list. The scan button starts a ZXing scan whose result comes back to
 * onActivityResult, which fills the text field and checks the code. The add button either checks
 * and adds in one go or adds a code already checked. The fields bitmap, content and isChecked hold
 * the current code between these steps, and openQRListFragment() hands it to
 * EarnPointsQRListFragment as a sticky AddQrCodeEvent.
 */
package com.norretix.masterpainter.views.fragments.earn_points;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.response.QRPromotion;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseFragment;
import com.norretix.masterpainter.common.events.AddQrCodeEvent;
import com.norretix.masterpainter.common.events.ShowEarnPointsFragmentsEvent;
import com.norretix.masterpainter.common.utils.EarnPointsSelectedData;
import com.norretix.masterpainter.common.utils.RoundRectCornerImageView;
import com.norretix.masterpainter.common.utils.Utilities;
import com.norretix.masterpainter.common.view_models.CaptureIDViewModel;
import com.norretix.masterpainter.common.view_models.EarnPointsScanQRViewModel;
import com.norretix.masterpainter.views.activities.CaptureActivityPortrait;
import com.norretix.masterpainter.views.activities.QRCodeErrorActivity;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class EarnPointsScanQRFragment extends BaseFragment {

    private static final int SCAN_REQUEST = 1888;
    private static final int MY_CAMERA_PERMISSION_CODE = 100;

    private TextView addQRCode;
    /**
     * Single shared instance from instance(), so the held code, image and flags survive while the
     * user moves to the list and back.
     */
    private static EarnPointsScanQRFragment earnPointsScanQRFragment = null;
    private TextView qrCodeText;
    private ScrollView scrollView;
    /**
     * True once the server has accepted the code now in the text field; any edit of the field sets
     * it back to false.
     */
    private boolean isChecked = false;
    /**
     * Blocks repeat taps on the add button until the five-second timer in its listener clears it.
     */
    private boolean clicked = false;

    /**
     * Image and code waiting to be added. bitmap is cleared after each add, but content is kept,
     * so it still names the last code added.
     */
    private Bitmap bitmap;
    private String content;
    private CaptureIDViewModel captureIDViewModel;
    private ImageView scanImage;
    private RoundRectCornerImageView capturedImage;
    private EarnPointsScanQRViewModel earnPointsScanQRViewModel;

    public static EarnPointsScanQRFragment instance() {
        if (earnPointsScanQRFragment == null) {
            earnPointsScanQRFragment = new EarnPointsScanQRFragment();
        }
        return earnPointsScanQRFragment;
    }


    @Override
    protected void init() {
        // Scoped to the activity, so each init() gets the view model instance held for that
        // activity rather than a new one per fragment.
        earnPointsScanQRViewModel = ViewModelProviders.of(getActivity()).get(EarnPointsScanQRViewModel.class);
    }

    @Override
    protected View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan_qr, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A held code that already passed the check is dropped on resume, and the preview goes
        // back to the divider colour. The field text stays, and because isChecked is now false,
        // the next add tap checks it again.
        if (bitmap != null && content != null && isChecked) {
            bitmap = null;
            content = null;
            isChecked = false;
            capturedImage.setImageResource(R.color.dividerColor);
        }
    }

    private void initViews(View view) {

        capturedImage = view.findViewById(R.id.capturedImage_iv);

        scanImage = view.findViewById(R.id.scan_iv);
        addQRCode = view.findViewById(R.id.add_qr_tv);
        qrCodeText = view.findViewById(R.id.scan_qr_et);
        scrollView = view.findViewById(R.id.qr_scrollView);

        scanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // forSupportFragment routes the scan result to this fragment's onActivityResult.
                // Saving the barcode image is needed because onActivityResult ignores results
                // without an image path.
                IntentIntegrator integrator = IntentIntegrator.forSupportFragment(EarnPointsScanQRFragment.this);

                integrator.setCaptureActivity(CaptureActivityPortrait.class);
                integrator.setBarcodeImageEnabled(true);
                integrator.setOrientationLocked(true);
                integrator.initiateScan();

            }
        });

        qrCodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit invalidates the earlier check, so a changed code has to pass the server
                // again before it can be added.
                if (isChecked) {
                    isChecked = false;
                }
            }
        });

        addQRCode.setOnClickListener(v -> {
            // While clicked is true, taps are ignored; the flag is cleared 5000 ms after the
            // accepted tap, whichever branch ran.
            if (!clicked) {
                    clicked = true;
                    // An empty field with codes already saved just opens the list, so the user can
                    // go on without adding another code.
                    if (qrCodeText.getText().toString().trim().isEmpty() && EarnPointsSelectedData.getInstance().qrCodes != null && !EarnPointsSelectedData.getInstance().qrCodes.isEmpty()){
                        qrCodeText.setText("");
                        EventBus.getDefault().post(new ShowEarnPointsFragmentsEvent(EarnPointsQRListFragment.instance()));
                    } else {
                        Timber.i("onAddClick = %s", isChecked);
                        // Only a checked, non-empty field is added without asking the server
                        // again. An empty field with nothing saved reaches validateCode, which
                        // returns at once because the field is empty.
                        if (isChecked && !qrCodeText.getText().toString().trim().isEmpty()) {
                            openQRListFragment();
                        } else {
                            // isClick true means a successful check opens the list at once, but
                            // only if no scan of this same code is held.
                            validateCode(qrCodeText.getText().toString().trim(), true);
                        }
                    }
                // The Handler is created on the main thread inside the click callback, so the
                // reset runs there too.
                new Handler().postDelayed(() -> clicked = false, 5000);
            }
        });

    }

    private void openQRListFragment() {
        Timber.i("openQRListFragment");
        qrCodeText.setText("");
        // The sticky post lets EarnPointsQRListFragment pick the code up when it subscribes after
        // being shown. The event is built from bitmap and content before bitmap is cleared below.
        EventBus.getDefault().postSticky(new AddQrCodeEvent(bitmap, content));
        EventBus.getDefault().post(new ShowEarnPointsFragmentsEvent(EarnPointsQRListFragment.instance()));
        bitmap = null;
        // The preview is emptied and then painted with the divider colour, the same look onResume
        // gives when no code is held.
        capturedImage.setImageBitmap(null);
        capturedImage.setImageResource(R.color.dividerColor);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        Timber.i("onActivityResult content = %s", result.getContents());

        Timber.i("onActivityResult path = %s", result.getBarcodeImagePath());
        // The scanner returns null contents when the scan is cancelled; the code held before stays.
        if (result.getContents() != null && result.getBarcodeImagePath() != null) {
            content = result.getContents();

            // The saved scan file is only checked for existence. The preview is a new QR image
            // drawn from the content at the size of capturedImage, with generateBarCode used if
            // that throws.
            File file = new File(result.getBarcodeImagePath());
            if (file.exists()) {
                Timber.i("onActivityResult isExists");

                try {
                    bitmap = Utilities.generateQRCode(content, BarcodeFormat.QR_CODE, capturedImage.getWidth(), capturedImage.getHeight(), Color.BLACK);
                } catch (Exception e) {
                    bitmap = generateBarCode(content);
                }

                capturedImage.setImageBitmap(bitmap);
            }

            if (content != null) {
                // Setting the text runs the watcher and clears isChecked before the new check
                // starts, so only this check's answer can set it again. isClick is false, so
                // success only marks the code as checked and the user still has to tap add.
                qrCodeText.setText(content);
                validateCode(content, false);
            }
        }
    }

    private void validateCode(String code, boolean isClick) {
        Timber.i("validateCode code = %s, isClick = %s", code, isClick);
        // This guard reads the field itself, untrimmed, rather than the code argument.
        if (!qrCodeText.getText().toString().isEmpty()) {

            // When the shared qrCodes is null, the duplicate check is skipped and the branch below
            // asks the server directly.
            if (EarnPointsSelectedData.getInstance().qrCodes != null) {
                List<String> codes = new ArrayList<>(EarnPointsSelectedData.getInstance().qrCodes.values());
                // A code already saved shows a toast instead of calling the server. The field text
                // is trimmed and upper-cased before it is compared with the stored values.
                if (!codes.contains(code.toUpperCase())) {
                    showProgressBar();
                    // The observer is tied to this fragment's lifecycle, so no answer reaches it
                    // after the fragment is destroyed. Each call registers a new observer on
                    // whatever LiveData the view model returns for the code.
                    earnPointsScanQRViewModel.getIsRedeemable(code).observe(this, new Observer<ApiResponse>() {
                        @Override
                        public void onChanged(ApiResponse apiResponse) {
                            dismissProgressBar();
                            if (apiResponse.getResponseBody() instanceof QRPromotion) {
                                QRPromotion qrPromotion = (QRPromotion) apiResponse.getResponseBody();
                                // A code is accepted only when the status reports success and its
                                // code is 200; anything else opens QRCodeErrorActivity.
                                if (qrPromotion.getStatus().getSuccess() && qrPromotion.getStatus().getCode() == 200) {
                                    isChecked = true;

                                    if (isClick) {
                                        Timber.i("bitmap = %s", bitmap);
                                        // A held scan of another code (the field was edited) is
                                        // replaced by this one.
                                        if (bitmap == null || !code.equals(content)) {
                                            // With a held scan of this same code, nothing is added
                                            // here. isChecked is now true, so the next add tap
                                            // sends that scan through the isChecked branch of the
                                            // click listener.
                                            bitmap = generateBarCode(code);
                                            content = code;
                                            openQRListFragment();
                                        }
                                    }
                                } else {

                                    QRCodeErrorActivity.initIntent(getActivity());

                                }
                            } else {
                                // A body that is not a QRPromotion is treated as a failure, and
                                // its error goes to the fragment's shared error handler.
                                frgExceptionHandler(apiResponse.getResponseError());
                            }
                        }
                    });
                } else {
                    // this code is already in the list
                    showToast(getString(R.string.product_is_added));
                }
            } else {
                // There is no saved list here to compare against, so any code in the field goes to
                // the server.
                earnPointsScanQRViewModel.getIsRedeemable(code).observe(this, new Observer<ApiResponse>() {
                    @Override
                    public void onChanged(ApiResponse apiResponse) {
                        dismissProgressBar();
                        if (apiResponse.getResponseBody() instanceof QRPromotion) {
                            QRPromotion qrPromotion = (QRPromotion) apiResponse.getResponseBody();
                            if (qrPromotion.getStatus().getSuccess() && qrPromotion.getStatus().getCode() == 200) {
                                isChecked = true;

                                if (isClick) {
                                    Timber.i("else bitmap = %s", bitmap);
                                    if (bitmap == null || !code.equals(content)) {
                                        // On this path the queued image is the bundled default_qr
                                        // drawable, not one generated from the code.
                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_qr);
                                        content = code;
                                        openQRListFragment();
                                    }
                                }
                            } else {

                                QRCodeErrorActivity.initIntent(getActivity());

                            }
                        } else {
                            frgExceptionHandler(apiResponse.getResponseError());
                        }
                    }
                });
            }
        }
    }

    private Bitmap generateBarCode(String content) {
        Timber.i("generateBarCode");
        Bitmap bitmap = null;
        // The size comes from the screen width: on a 1080-pixel-wide screen the image is 540 by
        // 216 pixels.
        int widthPixel = getResources().getDisplayMetrics().widthPixels;
        try {
            // The encoder draws a QR code. A WriterException leaves the result null, which callers
            // store and pass on as it is.
            bitmap = new BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, widthPixel / 2, widthPixel / 5);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}

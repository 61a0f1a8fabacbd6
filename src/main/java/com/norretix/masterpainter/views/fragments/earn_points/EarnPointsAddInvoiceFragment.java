/*
 * Lets the user attach one invoice photo, from the camera or the gallery, upload it, and then
 * return to the invoice list. Tapping the camera icon clears any earlier photo, checks the camera
 * permission and offers a camera/gallery chooser. The activity result decodes the image into
 * `bitmap`, and a background task compresses it into `byteArray` and sets `isImageLoaded`. Tapping
 * Add then chains three view-model calls: get a unique id, get a signed URL for "<id>.jpg", and
 * upload the bytes to it. After a successful upload, a sticky AddInvoiceEvent carries the bitmap
 * and file name, the invoice list fragment is requested over the event bus, and local state is
 * cleared.
 */
package com.norretix.masterpainter.views.fragments.earn_points;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.response.GetS3Url;
import com.norretix.common.model.response.GetUniqueId;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseFragment;
import com.norretix.masterpainter.common.events.AddInvoiceEvent;
import com.norretix.masterpainter.common.events.ShowEarnPointsFragmentsEvent;
import com.norretix.masterpainter.common.utils.EarnPointsSelectedData;
import com.norretix.masterpainter.common.utils.RoundRectCornerImageView;
import com.norretix.masterpainter.common.view_models.CaptureIDViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class EarnPointsAddInvoiceFragment extends BaseFragment {
    /**
     * Request codes for startActivityForResult; the results are told apart in onActivityResult.
     */
    private static final int CAMERA_REQUEST = 0;
    private static final int GALLERY_REQUEST = 1;
    /**
     * Permission request codes. Only MY_CAMERA_PERMISSION_CODE is passed to requestPermissions
     * here.
     */
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    private static final int MY_GALLERY_PERMISSION_CODE = 101;
    /**
     * Process-wide shared fragment. The field is assigned only in instance(), so every later call
     * returns the first object created.
     */
    private static EarnPointsAddInvoiceFragment addInvoiceFragment = null;
    private RoundRectCornerImageView capturedImage;
    private ImageView cameraImage;
    private TextView addInvoice;
    /**
     * File the camera writes to. It is read back both for decoding and for the EXIF orientation.
     */
    private String imageFilePath;
    private String imageId;
    private Bitmap bitmap;
    private ProgressBar imageProgress;
    /**
     * Photo compressed to JPEG at quality 60. Non-null means a photo is ready to upload, and
     * clearData sets it back to null.
     */
    private byte[] byteArray;
    private CaptureIDViewModel captureIDViewModel;
    Intent gotIntent;
    /**
     * False from each camera or gallery launch until the background compression has stored
     * `byteArray`. Add refuses to upload while it is false.
     */
    private boolean isImageLoaded = false;

    public static EarnPointsAddInvoiceFragment instance() {
        if (addInvoiceFragment == null) {
            addInvoiceFragment = new EarnPointsAddInvoiceFragment();
        }
        return addInvoiceFragment;
    }

    /**
     * Builds a new bitmap rotated by angle, with filtering on. For 90 or 270 degrees the width and
     * height swap, so a 4000x3000 source becomes 3000x4000.
     */
    private static Bitmap rotateImage(Bitmap source, float angle) {
        Timber.i("rotateImage");
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    @Override
    protected void init() {
        // The view model is scoped to the host activity rather than to this fragment.
        captureIDViewModel = ViewModelProviders.of(getActivity()).get(CaptureIDViewModel.class);
    }

    @Override
    protected View getFragmentView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_invoice, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        capturedImage = view.findViewById(R.id.capturedImage_iv);
        cameraImage = view.findViewById(R.id.camera_iv);
        addInvoice = view.findViewById(R.id.add_invoice_tv);
        imageProgress = view.findViewById(R.id.imge_progress);
        imageProgress.setVisibility(View.GONE);

        addInvoice.setOnClickListener(v -> {
            // Add accepts either a new photo or invoices already collected in
            // EarnPointsSelectedData, and otherwise asks the user to add a photo.
            if (byteArray != null || (EarnPointsSelectedData.getInstance().invoices != null
                    && !EarnPointsSelectedData.getInstance().invoices.isEmpty())) {
                if (byteArray != null) {
                    // Uploads only after the compression task has marked the bytes ready. Until
                    // then it shows a wait message.
                    if (isImageLoaded) {
                        showProgressBar();
                        generateUniqueId();
                    } else {
                        showToast(getString(R.string.loading_please_wait));
                    }

                } else {

                    // With no new photo but existing invoices, Add goes straight back to the
                    // invoice list.
                    EventBus.getDefault().post(new ShowEarnPointsFragmentsEvent
                            (EarnPointsInvoiceListFragment.instance()));
                    clearData();
                }
            } else {

                showToast(getString(R.string.add_photograh));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing before the chooser opens means a cancelled pick leaves a blank preview instead
        // of the previous photo.
        cameraImage.setOnClickListener(view -> {
            clearData();
            checkPermissions();

        });
    }

    private void clearData() {
        // Resets only when something is set. The preview falls back to the divider color.
        if (imageFilePath != null || bitmap != null || byteArray != null) {

            imageFilePath = null;
            bitmap = null;
            byteArray = null;
            capturedImage.setImageResource(R.color.dividerColor);
        }
    }

    private void checkPermissions() {
        // Permissions are requested while the camera is not granted. Storage alone does not hold
        // the chooser back: from Android 13 on it is never granted, and a picked image comes with
        // its own read grant.
        if (ContextCompat.checkSelfPermission(getActivity(), CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{CAMERA, READ_EXTERNAL_STORAGE},
                    MY_CAMERA_PERMISSION_CODE);
        } else {

            // With the camera already granted, the user picks the source. After a fresh grant,
            // onRequestPermissionsResult goes straight to the camera.
            openDialog();
        }
    }

    private void openDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_camera_galery_layout);
        // A transparent window background lets the dialog layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView camera = dialog.findViewById(R.id.camera_tv);
        TextView gallery = dialog.findViewById(R.id.gallery_tv);
        // Each option launches its intent and then dismisses the dialog.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchCamera();
                dialog.dismiss();
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchGallery();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void launchGallery() {
        // Reset so that Add waits until the newly picked image has been compressed.
        isImageLoaded = false;
        try {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, GALLERY_REQUEST);
        } catch (Exception e) {
            if (isAdded()) {
                showToast(getString(R.string.toast_something_went_wrong));
            }
        }
    }

    private void launchCamera() {
        isImageLoaded = false;
        try {
            Uri fileUri;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // From Lollipop on, the photo goes to the app's external files directory and is shared
            // through a FileProvider whose authority is the package name plus the provider string.
            // Older versions pass a plain file URI on shared storage. Both use the fixed name
            // photo.jpg, so each capture overwrites the last.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                File imageFile = new File(getActivity().getExternalFilesDir(null), "photo.jpg");
                fileUri = FileProvider.getUriForFile(getActivity(),
                        getActivity().getApplicationContext().getPackageName() + getString(R.string.provider),
                        imageFile);
                imageFilePath = imageFile.getAbsolutePath();
            } else {
                imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/photo.jpg";
                fileUri = Uri.fromFile(new File(imageFilePath));
            }
            // EXTRA_OUTPUT makes the camera write the full image to fileUri. That is why the
            // camera result is read from imageFilePath and not from the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CAMERA_REQUEST);
        } catch (Exception e) {
            if (isAdded()) {
                showToast(getString(R.string.toast_something_went_wrong));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_CAMERA_PERMISSION_CODE:
                // Index 0 is CAMERA, the first permission in the array requested by
                // checkPermissions.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                }
                break;
            case MY_GALLERY_PERMISSION_CODE:
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    launchGallery();
                }
                break;

        }

    }

    /**
     * First step of the upload chain. A successful status with a non-null id is kept in imageId
     * and passed on. A failed status shows the failure toast, and any other body goes to the base
     * error handler. Both failure paths dismiss the progress bar that Add showed.
     */
    private void generateUniqueId() {


        captureIDViewModel.getUniIdLiveData().observe(this, apiResponse -> {
            if (apiResponse.getResponseBody() instanceof GetUniqueId) {
                GetUniqueId getUniId = (GetUniqueId) apiResponse.getResponseBody();

                if (getUniId.getStatus().getSuccess() && getUniId.getUniqueid() != null) {

                    imageId = getUniId.getUniqueid();
                    getS3Data(getUniId.getUniqueid());
                } else {
                    dismissProgressBar();
                    showToast(getResources().getString(R.string.failureString));
                }


            } else {
                dismissProgressBar();
                frgExceptionHandler(apiResponse.getResponseError());
            }
        });
    }


    private void getS3Data(String uniqueId) {
        // Asks for a signed URL for the file name "<id>.jpg", for example "abc.jpg" for id "abc".
        // The same name later goes into AddInvoiceEvent.
        this.captureIDViewModel.getS3Data(uniqueId + ".jpg").observe(this, new Observer<ApiResponse>() {

            @Override
            public void onChanged(ApiResponse apiResponse) {

                if (apiResponse.getResponseBody() instanceof GetS3Url) {

                    GetS3Url getS3Url = (GetS3Url) apiResponse.getResponseBody();
                    if (getS3Url.data != null) {
                        uploadImage(getS3Url.data);
                    } else {
                        dismissProgressBar();
                        showToast(getResources().getString(R.string.failureString));
                    }

                } else {
                    dismissProgressBar();
                    frgExceptionHandler(apiResponse.getResponseError());

                }


            }
        });
    }


    /**
     * Final step of the chain. It does nothing if the bytes were cleared meanwhile. The progress
     * bar is dismissed on any response.
     */
    private void uploadImage(String signedUrlStr) {
        if (byteArray != null) {
            this.captureIDViewModel.uplodImage(signedUrlStr, byteArray).observe(this, new Observer<ApiResponse>() {

                @Override
                public void onChanged(ApiResponse apiResponse) {

                    Timber.i("uploadImage onChanged");
                    dismissProgressBar();
                    // A failed upload adds no invoice and keeps the photo, so Add can try again.
                    if (apiResponse.getResponseBody() == null) {
                        frgExceptionHandler(apiResponse.getResponseError());
                        return;
                    }
                    // Posted sticky so that a subscriber registering after this moment still
                    // receives the new invoice.
                    EventBus.getDefault().postSticky(new AddInvoiceEvent(bitmap, imageId + ".jpg"));

                    EventBus.getDefault().post(new ShowEarnPointsFragmentsEvent
                            (EarnPointsInvoiceListFragment.instance()));
                    // Clearing after navigating means a later Add with no new photo goes straight
                    // to the list.
                    clearData();

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            // The camera's returned intent is not used, because the image is already in
            // imageFilePath.
            imageProgress.setVisibility(View.VISIBLE);
            setImageBitMap(true);
        } else if (requestCode == GALLERY_REQUEST && resultCode == Activity.RESULT_OK) {
            // The gallery result is kept so that setImageBitMap can read the picked URI.
            gotIntent = intent;
            imageFilePath = MediaStore.Images.Media.DATA;
            setImageBitMap(false);
        }
    }

    /**
     * Decodes the picked image on the calling thread, then compresses it on a pool thread. The
     * camera path decodes the full-size file; the gallery path decodes the content stream and
     * shows it at once.
     */
    private void setImageBitMap(boolean camera) {
        if (isAdded()) {
            try {
                if (camera) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    // With inJustDecodeBounds false, the pixels are decoded at full resolution,
                    // not just the size.
                    bitmap = BitmapFactory.decodeFile(imageFilePath, options);
                    Timber.i("setImageBitMap bitmap = %s", bitmap);
                } else {
                    if (gotIntent != null) {
                        Uri imageUri = gotIntent.getData();
                        String[] filePath = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getActivity().getContentResolver().query(imageUri, filePath,
                                null, null, null);
                        cursor.moveToFirst();
                        cursor.getString(cursor.getColumnIndex(filePath[0]));
                        cursor.close();
                        bitmap = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(gotIntent.getData()));
                        // Forces 400x400 without keeping the aspect ratio, so a 1200x800 image is
                        // stretched to a square, with filtering off.
                        bitmap = Bitmap.createScaledBitmap(bitmap, 400, 400, false);
                        capturedImage.setImageBitmap(bitmap);
                    } else {
                        // With no intent, `bitmap` keeps its current value, which is null after
                        // clearData, and getByteArray then returns null.
                        showToast("Cancelled");
                    }
                }
                showProgressBar();
                // getByteArray runs on the thread pool. onPostExecute runs on the main thread,
                // where the bytes and the ready flag are set together.
                new AsyncTask<Void, Void, byte[]>() {
                    @Override
                    protected byte[] doInBackground(final Void... params) {
                        Timber.i("doInBackground");
                        return getByteArray();
                    }

                    @Override
                    protected void onPostExecute(byte[] result) {
                        try {
                            Timber.i("onPostExecute");
                            byteArray = result;
                            isImageLoaded = true;
                            // The camera preview is rotated by EXIF. The rotation affects only the
                            // preview: `byteArray` was already compressed from the unrotated
                            // bitmap.
                            if (camera) {
                                BitmapDrawable drawable = new BitmapDrawable(getResources(),
                                        getBitMap());
                                capturedImage.setImageDrawable(drawable);
                            } else {
                                // Encoding to Base64 and decoding again returns the same bytes.
                                // `bitmap`, and so the one sent with AddInvoiceEvent, becomes the
                                // decoded quality-60 JPEG.
                                String convertedString = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                byte[] decodedBytes = Base64.decode(convertedString, Base64.DEFAULT);
                                bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                                capturedImage.setImageBitmap(bitmap);
                                Timber.i("onPostExecute check img");
                            }
                            imageProgress.setVisibility(View.GONE);
                            dismissProgressBar();
                            super.onPostExecute(result);
                            Timber.i("Done setting");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Compresses the current bitmap to JPEG at quality 60. It returns null when there is no
     * bitmap, which leaves Add with nothing to upload.
     */
    private byte[] getByteArray() {
        if (bitmap == null) {
            return null;
        } else {
            Timber.i("getByteArray bitMap = %S", bitmap);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            return stream.toByteArray();
        }

    }

    /**
     * Reads the EXIF orientation of imageFilePath. Only 90, 180 and 270 degrees rotate the bitmap.
     * Normal, undefined and mirrored values return it unchanged, and an exception, such as an
     * unreadable file, leaves null.
     */
    private Bitmap getBitMap() {
        Bitmap rotatedBitmap = null;
        try {
            ExifInterface ei = new ExifInterface(imageFilePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = rotateImage(bitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = rotateImage(bitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = rotateImage(bitmap, 270);
                    break;

                case ExifInterface.ORIENTATION_NORMAL:

                default:
                    rotatedBitmap = bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Timber.i("getBitMap old = %s", bitmap);
        Timber.i("getBitMap = %s", rotatedBitmap);

        return rotatedBitmap;
    }


}

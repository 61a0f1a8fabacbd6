/*
 * Lets the user take or pick a photo, previews it, and uploads it as JPEG before opening
 * registration. Tapping the camera icon clears any earlier image, checks permissions and offers
 * camera or gallery. onActivityResult decodes the chosen image into the shared bitmap field, and a
 * background task compresses it into byteArray, setting isImageLoaded when it finishes. Continue
 * then chains three server calls: a unique id is fetched, that id plus ".png" gets an upload
 * target, and byteArray is uploaded there. On success, RegistrationActivity receives the same
 * id-plus-".png" name; at every failing step the progress dialog is dismissed and an error is
 * shown.
 */
package com.norretix.masterpainter.views.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.response.GetS3Url;
import com.norretix.common.model.response.GetUniqueId;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.utils.RoundRectCornerImageView;
import com.norretix.masterpainter.common.view_models.CaptureIDViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;

import timber.log.Timber;

public class CaptureIDActivity extends BaseActivity {
    private Toolbar toolbar;
    /**
     * Request codes route the results: onActivityResult picks the camera or gallery decode path by
     * them, and onRequestPermissionsResult picks which launch follows a grant.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int GALLERY_REQUEST = 1999;
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    private static final int MY_GALLERY_PERMISSION_CODE = 101;

    TextView continueText;
    RoundRectCornerImageView capturedImage;
    ImageView cameraImage;
    /**
     * For the camera this is the absolute path of the capture file. For the gallery it is set to
     * "_data" and used as the column name queried from the content resolver.
     */
    String imageFilePath;
    private CaptureIDViewModel captureIDViewModel;
    /**
     * bitmap holds the decoded image, which for the camera is rotated by EXIF. byteArray holds its
     * JPEG bytes; a null byteArray means there is no photo yet.
     */
    Bitmap bitmap;
    byte[] byteArray;
    private Intent gotIntent;
    /**
     * False from each launch until background compression finishes; Continue refuses to upload
     * while it is false.
     */
    private boolean isImageLoaded = false;
    /**
     * Set from the unique-id response and reused so that the uploaded name and the name passed to
     * registration match.
     */
    private String imageId;
    ProgressBar imageProgress;

    @Override
    protected int getContentView() {
        return R.layout.activity_capture_id;
    }

    public static void initIntent(Context context) {
        Intent intent = new Intent(context, CaptureIDActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void init() {
        captureIDViewModel = ViewModelProviders.of(this).get(CaptureIDViewModel.class);
        initView();

        // Three cases: with no bytes it asks for a photo; with bytes but compression still running
        // it shows a loading toast; otherwise it shows the progress dialog, which the chained
        // callbacks dismiss.
        continueText.setOnClickListener(v -> {

            if (byteArray != null) {
                if (isImageLoaded) {
                    showProgressDialog();
                    generateUniqueId();
                } else {
                    showToast(getString(R.string.loading_please_wait));
                }
            } else {
                showToast(getString(R.string.add_photograh));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is attached on every resume. Before the permission check it clears the
        // path, bitmap and bytes and restores the default preview, so an old photo cannot be
        // uploaded with a new pick.
        cameraImage.setOnClickListener(v -> {
            if (imageFilePath != null || bitmap != null || byteArray != null) {
                imageFilePath = null;
                bitmap = null;
                byteArray = null;
                capturedImage.setImageResource(R.drawable.default_image);

            }
            checkPermissions();


        });
    }


    private void initView() {
        toolbar = findViewById(R.id.capturedImage_toolbar);
        capturedImage = findViewById(R.id.capturedImage_iv);
        cameraImage = findViewById(R.id.camera_iv);
        continueText = findViewById(R.id.continue_tv);
        imageProgress = findViewById(R.id.imge_progress);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);

        // For Arabic the back arrow is the standard icon rotated 180 degrees, to suit
        // right-to-left layout.
        if (AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en").equals("ar")) {
            toolbar.setNavigationIcon(getRotateDrawable(180f));
        } else
            toolbar.setNavigationIcon(R.drawable.ic_back_icon);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    private void generateUniqueId() {
        // On success with a non-null id, it stores imageId and moves on to getS3Data while the
        // progress dialog stays up. A body of any other type is treated as a transport error.
        captureIDViewModel.getUniIdLiveData().observe(this, response -> {
            if (response.getResponseBody() instanceof GetUniqueId) {
                GetUniqueId responseBody = (GetUniqueId) response.getResponseBody();
                if (responseBody.getStatus().getSuccess() && responseBody.getUniqueid() != null) {
                    imageId = responseBody.getUniqueid();
                    // call get S3 api
                    getS3Data(responseBody.getUniqueid());
                } else {
                    dismissProgressDialog();
                    showToast(getResources().getString(R.string.failureString));
                }
            } else {
                dismissProgressDialog();
                exceptionHandler(response.getResponseError());
            }
        });
    }

    private void getS3Data(String uniqueid) {
        // Requests an upload target for "<id>.png"; the returned data string is passed unchanged
        // to uploadImage as the destination for byteArray.
        captureIDViewModel.getS3Data(uniqueid + ".png").observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (response.getResponseBody() instanceof GetS3Url) {
                    GetS3Url responseBody = (GetS3Url) response.getResponseBody();
                    if (responseBody.data != null) {
                        //call upload api
                        uploadImage(responseBody.data);
                    } else {
                        dismissProgressDialog();
                        showToast(getResources().getString(R.string.failureString));

                    }
                } else {
                    dismissProgressDialog();
                    exceptionHandler(response.getResponseError());
                }
            }
        });
    }

    private void uploadImage(String data) {
        // Any emitted response dismisses the progress dialog; only a stored upload opens
        // registration.
        captureIDViewModel.uplodImage(data, byteArray).observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                Timber.i("uploadImage onChanged");
                dismissProgressDialog();
                if (response.getResponseBody() instanceof JsonObject) {
                    // launch registration activty
                    // pass unique id
                    RegistrationActivity.initIntent(CaptureIDActivity.this, imageId + ".png");
                } else {
                    exceptionHandler(response.getResponseError());
                }

            }
        });
    }


    /**
     * Camera and storage are requested together under MY_CAMERA_PERMISSION_CODE when either is
     * missing (storage only up to Android 12; from 13 on it is never granted). A grant then opens
     * the camera directly, not the chooser dialog.
     */
    private void checkPermissions() {
        // Only the first grant result, for camera, is checked afterwards, so a storage denial
        // still lets the camera open.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) { //Permission is not granted
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_CAMERA_PERMISSION_CODE);
        } else
            openDialog();
    }


    private void openDialog() {
        // Each option starts its picker first and then dismisses the dialog; returning from either
        // picker lands in onActivityResult.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_camera_galery_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView cameraTv = dialog.findViewById(R.id.camera_tv);
        TextView galleryTv = dialog.findViewById(R.id.gallery_tv);

        cameraTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCamera();
                dialog.dismiss();
            }
        });


        galleryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchGallery();
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    private void launchGallery() {
        try {
            // Reset before the picker opens so that Continue stays blocked until the new image has
            // been compressed.
            isImageLoaded = false;
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(photoPickerIntent, GALLERY_REQUEST);
        } catch (SecurityException securityException) {
            showToast(getResources().getString(R.string.failureString));
        }
    }

    private void launchCamera() {
        isImageLoaded = false;
        try {

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri photoURI;

            // On API 21 and up, the photo goes to the app-specific external directory and is
            // shared through a FileProvider URI whose authority is the package name plus the
            // R.string.provider suffix. Older versions use a plain file URI in shared storage. The
            // name is always "photo.jpg", so each capture overwrites the last.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                File photFile = new File(getExternalFilesDir(null), "photo.jpg");
                photoURI = FileProvider.getUriForFile(CaptureIDActivity.this, getApplicationContext().getPackageName() + getString(R.string.provider), photFile);
                imageFilePath = photFile.getAbsolutePath();
            } else {
                imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/photo.jpg";
                photoURI = Uri.fromFile(new File(imageFilePath));
            }

            // The camera writes the full image to this URI and returns no bitmap in the result
            // intent; that is why the path is kept in imageFilePath.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(cameraIntent, CAMERA_REQUEST);
        } catch (SecurityException securityException) {
            showToast(getResources().getString(R.string.failureString));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a grant for the request's first permission, camera, leads to a launch; a denial
        // leaves the screen unchanged.
        switch (requestCode) {
            case MY_CAMERA_PERMISSION_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                }
                break;

            case MY_GALLERY_PERMISSION_CODE:
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    launchGallery();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera result carries no data, so the image is read back from imageFilePath and the
        // inline spinner is shown. A gallery result keeps the intent for its content URI and sets
        // the column name to query.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            imageProgress.setVisibility(View.VISIBLE);
            setImageBitMap(true);
        } else if (requestCode == GALLERY_REQUEST && resultCode == Activity.RESULT_OK) {
            gotIntent = data;
            imageFilePath = "_data";
            setImageBitMap(false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setImageBitMap(boolean isCamera) {
        try {

            // Check from where image selected
            if (isCamera) {
                // With inJustDecodeBounds false and no sample size, the file is decoded at full
                // resolution.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(imageFilePath, options);
                Timber.i("setImageBitMap bitmap = %s",bitmap);
                // Turned as its EXIF orientation says, so the upload matches the preview.
                bitmap = getBitMap();
            } else {
                if (gotIntent != null) {
                    // Create scaled bitmap and get bitmap from scaled bitmap
                    Uri selectedImage = gotIntent.getData();
                    String[] filePathColumn = {imageFilePath};

                    // Get the cursor
                    Cursor cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    String imgDecodableString;
                    try {
                        // Move to first row
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        imgDecodableString = cursor.getString(columnIndex);
                    } finally {
                        // The finally block closes the cursor even when moving to the row or
                        // reading the column throws.
                        cursor.close();
                    }
                    bitmap = BitmapFactory.decodeFile(imgDecodableString);
                    // Scales without filtering to exactly 400 by 400, so the aspect ratio is not
                    // kept; for example, a 3000x2000 photo becomes 400x400.
                    bitmap = Bitmap.createScaledBitmap(bitmap, 400, 400, false);
                } else
                    showToast("Cancelled");

            }


            // Shown on the main thread while compression runs on the thread pool; onPostExecute
            // hides both it and the spinner.
            progressDialog.show();

            // doInBackground reads the bitmap field off the main thread. onPostExecute runs on the
            // main thread, so byteArray and isImageLoaded are written there; a null result leaves
            // byteArray null.
            new AsyncTask<Void, Void, byte[]>() {

                @Override
                protected byte[] doInBackground(Void... param) {
                    Timber.i("doInBackground");
                    return getByteArray();
                }

                @Override
                protected void onPostExecute(byte[] imageBytes) {
                    Timber.i("onPostExecute");
                    byteArray = imageBytes;
                    isImageLoaded = true;
                    if (isCamera) {
                        // The preview shows the same EXIF-rotated bitmap that byteArray was
                        // compressed from.
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                        capturedImage.setImageDrawable(drawable);
                    } else {
                        // The JPEG bytes are Base64-encoded and decoded back to the same bytes,
                        // then decoded into bitmap. The gallery preview therefore shows the
                        // quality-60 image that will be uploaded.
                        byte[] decodedString = Base64.decode(Base64.encodeToString(byteArray, Base64.DEFAULT), Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        capturedImage.setImageBitmap(bitmap);
                        Timber.i("onPostExecute check img");

                    }
                    imageProgress.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    super.onPostExecute(imageBytes);
                    Timber.i("Done setting");
                }

            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Prevents the progress dialog from staying attached while the activity is not in the
        // foreground.
        if (progressDialog.isShowing())
            dismissProgressDialog();
    }

    /**
     * Compresses at JPEG quality 60. If compress throws (no bitmap, e.g. a photo that could not be
     * decoded), null is returned, so Continue asks for a photo instead of uploading nothing.
     */
    private byte[] getByteArray() {
        ByteArrayOutputStream blob = new ByteArrayOutputStream();
        try {
            Timber.i("getByteArray");
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, blob);
            Timber.i("getByteArray length = %S", blob.toByteArray().length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return blob.toByteArray();
    }

    /**
     * Reads the EXIF orientation of the file at imageFilePath. The values 90, 180 and 270 rotate
     * bitmap by that many degrees; normal, undefined or any other value, such as a mirrored one,
     * returns it unchanged. If reading EXIF throws, null is returned.
     */
    private Bitmap getBitMap() {
        Bitmap rotatedBitmap = null;
        try {
            ExifInterface exif = new ExifInterface(imageFilePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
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
        return rotatedBitmap;
    }

    /**
     * Builds a new bitmap from the whole source with the rotation applied and filtering on; for
     * example, a 4000x3000 image rotated 90 degrees becomes 3000x4000.
     */
    private Bitmap rotateImage(Bitmap source, float angle) {
        Timber.i("rotateImage");
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }


}

/*
 * Gives its subclass screens a shared lifecycle: onCreate sets the subclass's layout, prepares a
 * loading dialog that can't be cancelled, then calls init(), so init can use both the views and
 * the dialog. From onStart to onStop the activity is registered with EventBus and receives String
 * events on the main thread, and a logout message wipes the user and restarts the app at its
 * launch screen. It also offers error reporting by toast, locale switching at runtime and a
 * rotated back icon.
 */
package com.norretix.masterpainter.common.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.norretix.common.crmModel.commonModel.Status;
import com.norretix.common.helper.UserHelper;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.events.MessageEvent;
import com.norretix.masterpainter.common.push_notfication.WebEngageHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

import timber.log.Timber;

/**
 * Every screen: sets getContentView(), then runs init(). While shown, the screen is registered
 * with EventBus, and a "logout" message clears the user.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * It is created in onCreate before init(), so subclass code that runs after that point can use
     * it.
     */
    protected ProgressDialog progressDialog;

    protected abstract int getContentView();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration needs the @Subscribe method below, and EventBus throws if an object is
        // registered twice; pairing this with onStop keeps each registration single.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction so that no dialog window stays attached to
        // the finished activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if (MessageEvent.LOGOUT.equals(message)) {
            flushUserDetails();
        }
    }

    public void showProgressDialog() {
        // The isFinishing check keeps the dialog from being shown on a closing activity, and the
        // isShowing check makes a second call do nothing.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the server's message, or the general one when there is none.
     */
    public void errorHandler(Status status) {
        // A null status, a null message and an empty message all fall back to the general text; a
        // message made only of spaces is shown as it is.
        if (status != null && status.getMessage() != null && !status.getMessage().isEmpty()) {
            showToast(status.getMessage());
        } else {
            showToast(getString(R.string.toast_something_went_wrong));
        }
    }

    public void exceptionHandler(Object error) {
        Timber.e("exceptionHandler %s", error);
        showToast(getString(R.string.toast_something_went_wrong));
    }

    /**
     * Applies the language code to this screen's resources; "ar" lays it out right to left.
     */
    public void setLocale(String languageCode) {
        // Locale.setDefault changes the default for the whole JVM, not just this screen, which is
        // why the account test restores it afterwards.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        // The new direction is applied to views already on screen; "ar" gives
        // LAYOUT_DIRECTION_RTL, as the account test checks.
        getWindow().getDecorView().setLayoutDirection(configuration.getLayoutDirection());
    }

    /**
     * The back icon turned by the given angle, for right-to-left screens.
     */
    public Drawable getRotateDrawable(float angle) {
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_back_icon);
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Rotating about the bitmap's centre keeps the icon in place, so an angle of 180 turns the
        // back arrow to face the other way.
        canvas.rotate(angle, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        icon.draw(canvas);
        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * Clears the stored user and opens the app's launch screen on a cleared task.
     */
    public void flushUserDetails() {
        UserHelper.flushUserWholeData();
        WebEngageHelper.logoutUser();
        // This intent opens the manifest's launcher activity. NEW_TASK together with CLEAR_TASK
        // removes every activity in the task, so back can't return to a signed-in screen.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}

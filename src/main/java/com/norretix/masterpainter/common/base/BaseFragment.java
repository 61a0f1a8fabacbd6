package com.norretix.masterpainter.common.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norretix.common.crmModel.commonModel.Status;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.events.OnNavMenuClickEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import timber.log.Timber;

/**
 * Every fragment: init() runs (its view models), then its view comes from getFragmentView(). While
 * shown, a fragment with @Subscribe methods is registered with EventBus.
 */
public abstract class BaseFragment extends Fragment {

    private ProgressDialog progressDialog;

    protected abstract View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void init();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);
        init();
        return getFragmentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // A fragment without @Subscribe methods has nothing to receive.
            Timber.d("%s receives no events", getClass().getSimpleName());
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        dismissProgressBar();
        super.onDestroyView();
    }

    public void showProgressBar() {
        if (progressDialog != null && !progressDialog.isShowing() && isAdded()) {
            progressDialog.show();
        }
    }

    public void dismissProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void frgErrorHandler(Status status) {
        if (status != null && status.getMessage() != null && !status.getMessage().isEmpty()) {
            showToast(status.getMessage());
        } else if (getActivity() != null) {
            showToast(getString(R.string.toast_something_went_wrong));
        }
    }

    public void frgExceptionHandler(Object error) {
        Timber.e("frgExceptionHandler %s", error);
        if (getActivity() != null) {
            showToast(getString(R.string.toast_something_went_wrong));
        }
    }

    /**
     * Asks the home screen to open its side menu.
     */
    public void onNavigationClickListener() {
        EventBus.getDefault().post(new OnNavMenuClickEvent());
    }
}

/*
 * Shows the three referral steps in a dialog. onCreateView inflates the layout and binds the step
 * fields and the OK button; onActivityCreated then gets a ReferPainterViewModel and subscribes to
 * its referral content. Each emitted response fills the steps from the first data item when the
 * body is a ReferContent with status 200 and a non-empty list; otherwise the fields keep their
 * layout text. One instance is shared through a static field until it is destroyed.
 */
package com.norretix.masterpainter.views.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.response.refer_content.DataItem;
import com.norretix.common.model.response.refer_content.ReferContent;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.view_models.ReferPainterViewModel;

import java.util.List;

import timber.log.Timber;

public class ReferralContentDialog extends DialogFragment {

    private TextView okTv;
    private ReferPainterViewModel referPainterViewModel;
    private TextView step1Cnt;
    private TextView step2Cnt;
    private TextView step3Cnt;
    /**
     * Shared instance for getInstance; onDestroy clears it only if it still refers to that dialog.
     */
    private static ReferralContentDialog dialog;

    /**
     * Once created, this same instance is returned until it is destroyed, because it is held in a
     * static field.
     */
    public static ReferralContentDialog getInstance() {
        if (dialog == null) {
            dialog = new ReferralContentDialog();
        }
        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_referral_content, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so each new dialog instance gets its own view model.
        referPainterViewModel = ViewModelProviders.of(this)
                .get(ReferPainterViewModel.class);
        getContent();
    }

    private void initViews(final View view) {
        step1Cnt = view.findViewById(R.id.step1_tv);
        step2Cnt = view.findViewById(R.id.step2_tv);
        step3Cnt = view.findViewById(R.id.step3_tv);
        okTv = view.findViewById(R.id.dialog_ok_tv);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dismiss();
            }
        });
    }

    private void getContent() {
        Timber.i("getContent");
        // The view lifecycle owner stops updates once the dialog's view is gone; this runs after
        // onCreateView, so the owner and step fields exist.
        referPainterViewModel.getGetReferralContent().observe(getViewLifecycleOwner(), new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // instanceof is false for a null body too, so such responses leave the views
                // untouched.
                if (response.getResponseBody() instanceof ReferContent){
                    ReferContent referContent = (ReferContent)response.getResponseBody();
                    if (referContent.getStatus() == 200 && referContent.getData() != null && referContent.getData().size()>0){
                        setData(referContent.getData());
                    }
                }
            }
        });
    }

    /**
     * Only the first item is read; the caller has checked that the list is non-empty, so get(0)
     * has an element to return.
     */
    private void setData(List<DataItem> data) {
        Timber.i("setData step1 = %s",data.get(0).getStep1());
        step1Cnt.setText(data.get(0).getStep1());
        step2Cnt.setText(data.get(0).getStep2());
        step3Cnt.setText(data.get(0).getStep3());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance goes with its host, so getInstance() hands out a new one after this.
        if (dialog == this)
            dialog = null;
    }
}

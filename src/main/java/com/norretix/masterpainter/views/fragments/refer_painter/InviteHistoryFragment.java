/*
 * Shows the user's referral invitees as a list with a pending section followed by an active
 * section, each led by a header row. Data reaches populateData by two paths: the view model's
 * referral-data LiveData, observed as soon as the view is built, and a sticky ReferInviteDataEvent
 * delivered through EventBus. Both paths rebuild the adapter's inviteeList in place. An
 * OnAdapterItemSelectedEvent's position indexes that same list, and an invitee row opens a dialog
 * that sends the referral again through the view model.
 */
package com.norretix.masterpainter.views.fragments.refer_painter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.crmModel.referral_model.post_response.ReferrPostResponse;
import com.norretix.common.crmModel.referral_model.response.Customer;
import com.norretix.common.crmModel.referral_model.response.InviteeItem;
import com.norretix.common.crmModel.referral_model.response.ReferralResponse;
import com.norretix.common.crmModel.referral_model.response.ReferralTypeItem;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.adapters.InviteHistoryAdapter;
import com.norretix.masterpainter.common.base.BaseFragment;
import com.norretix.masterpainter.common.events.OnAdapterItemSelectedEvent;
import com.norretix.masterpainter.common.events.ReferInviteDataEvent;
import com.norretix.masterpainter.common.utils.InviteeHolder;
import com.norretix.masterpainter.common.view_models.ReferPainterViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Invited user history with pending and active users
 */

public class InviteHistoryFragment extends BaseFragment {
    /**
     * One shared instance is created on the first getInstance call and reused until it is
     * destroyed, so its fields carry over between uses.
     */
    private static InviteHistoryFragment inviteHistoryFragment;
    private ReferPainterViewModel referPainterViewModel;
    private Dialog dialog;
    private Customer customer;
    private InviteHistoryAdapter adapter;
    private RecyclerView historyRv;
    /**
     * populateData reads only the referral-type entries whose type equals this exact,
     * case-sensitive value, and skips every other type.
     */
    private String mobile = "MOBILE";

    /**
     * Creates the shared instance lazily, so callers get the same fragment until onDestroy clears
     * it.
     */
    public static InviteHistoryFragment getInstance() {
        if (inviteHistoryFragment == null) {
            inviteHistoryFragment = new InviteHistoryFragment();
        }
        return inviteHistoryFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroyed fragment is not shown again: the next call builds a new one.
        if (inviteHistoryFragment == this) {
            inviteHistoryFragment = null;
        }
    }

    @Override
    protected void init() {
        // The view model is scoped to the activity, so this fragment shares one
        // ReferPainterViewModel, and the referral data it holds, with other fragments that request
        // it the same way.
        referPainterViewModel = ViewModelProviders.of(getActivity()).get(ReferPainterViewModel.class);
    }

    @Override
    protected View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite_history, container, false);
        // initView starts the fetch, and the fetch uses referPainterViewModel, so init must have
        // run before this point.
        initView(view);

        return view;
    }

    private void initView(View view) {
        Timber.i("initView");
        historyRv = view.findViewById(R.id.invite_history_rv);
        // A new adapter is made for each view. Its public inviteeList is the list that
        // populateData fills and that the item-selected handler indexes.
        adapter = new InviteHistoryAdapter();
        historyRv.setAdapter(adapter);
        getRefferalDetails();
    }

    private void getRefferalDetails() {
        showProgressBar();
        // The view is the lifecycle owner, so callbacks stop once it is destroyed. The
        // progress bar is dismissed before any branching, whatever the outcome.
        referPainterViewModel.getGetReferralData().observe(getViewLifecycleOwner(), new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                dismissProgressBar();
                // Any body other than a ReferralResponse is treated as a failed call, and its
                // error goes to the base exception handler.
                if (apiResponse.getResponseBody() instanceof ReferralResponse) {
                    ReferralResponse referralResponse = (ReferralResponse) apiResponse.getResponseBody();
                    // Success needs a non-null status with code 200. A 200 without a customer, or
                    // a response with no status, ends in the generic toast. Any other status goes
                    // to frgErrorHandler.
                    if (referralResponse.getResponse().getStatus() != null && referralResponse.getResponse().getStatus().getCode() == 200) {
                        if (referralResponse.getResponse().getCustomer() != null) {
                            populateData(referralResponse.getResponse().getCustomer());
                        } else {
                            showToast(getString(R.string.toast_something_went_wrong));
                        }
                    } else {
                        if (referralResponse.getResponse().getStatus() != null) {
                            frgErrorHandler(referralResponse.getResponse().getStatus());
                        } else {
                            showToast(getString(R.string.toast_something_went_wrong));
                        }
                    }
                } else {
                    frgExceptionHandler(apiResponse.getResponseError());
                }
            }
        });

    }

    private void populateData(Customer customer) {
        // The list is cleared first, so a missing or empty invitee block leaves it empty. On that
        // path the method returns without calling notifyDataSetChanged.
        adapter.inviteeList.clear();
        if (customer.getInvitees() != null
                && customer.getInvitees().getReferralType() != null
                && !customer.getInvitees().getReferralType().isEmpty()) {
            Timber.i("populateData refer");

            ArrayList<InviteeHolder> pendingInvitees = new ArrayList<>();
            ArrayList<InviteeHolder> activeInvitees = new ArrayList<>();
            for (ReferralTypeItem referralTypeItem : customer.getInvitees().getReferralType()) {
                // Each MOBILE entry that has invitees starts its own pair of headers. Two such
                // entries would therefore give two pending headers and two active headers.
                if (referralTypeItem.getType().equals(mobile)
                        && referralTypeItem.getInvitee() != null
                        && !referralTypeItem.getInvitee().isEmpty()) {
                    Timber.i("populateData invite size  = %s", referralTypeItem.getInvitee().size());

                    InviteeHolder pendingHeader = new InviteeHolder();
                    pendingHeader.setHeader(getString(R.string.referral_pending));
                    pendingHeader.setInviteeItem(null);

                    pendingInvitees.add(pendingHeader);

                    InviteeHolder activeHeader = new InviteeHolder();
                    activeHeader.setHeader(getString(R.string.referral_active));
                    activeHeader.setInviteeItem(null);

                    activeInvitees.add(activeHeader);

                    for (InviteeItem inviteeItem :
                            referralTypeItem.getInvitee()) {
                        // isActive splits the invitees: false goes to pending and true goes to
                        // active. Example: A pending, B active, then A pending again gives pending
                        // [header, A] and active [header, B], because the identifier check drops
                        // the second A.
                        if (!inviteeItem.isActive()) {
                            InviteeHolder holder = new InviteeHolder();
                            holder.setHeader(getString(R.string.referral_pending));
                            holder.setInviteeItem(inviteeItem);
                            Timber.i("populateData pending invite size  = %s", pendingInvitees.size());
                            // An invitee already in the section is not added again.
                            if (pendingInvitees.size() > 1) {
                                for (InviteeHolder inviteeHolder : pendingInvitees) {
                                    if (inviteeHolder.getInviteeItem() != null) {
                                        if (inviteeItem.getIdentifier().equals(inviteeHolder.getInviteeItem().getIdentifier())) {
                                            holder = null;
                                            break;
                                        }
                                    }

                                }
                                if (holder != null) {
                                    pendingInvitees.add(holder);
                                }
                            } else {
                                pendingInvitees.add(holder);
                            }

                        } else {
                            InviteeHolder holder = new InviteeHolder();
                            holder.setHeader(getString(R.string.referral_active));
                            holder.setInviteeItem(inviteeItem);
                            Timber.i("populateData active invite size  = %s", activeInvitees.size());
                            // Same pattern as the pending branch.
                            if (activeInvitees.size() > 1) {
                                for (InviteeHolder inviteeHolder : activeInvitees) {
                                    if (inviteeHolder.getInviteeItem() != null) {
                                        if (inviteeItem.getIdentifier().equals(inviteeHolder.getInviteeItem().getIdentifier())) {
                                            holder = null;
                                            break;
                                        }
                                    }
                                }
                                if (holder != null) {
                                    activeInvitees.add(holder);
                                }
                            } else {
                                activeInvitees.add(holder);
                            }

                        }
                    }

                }
            }

            adapter.inviteeList.clear();
            // The pending section always goes in first, with its header, even when it holds no
            // invitees.
            adapter.inviteeList.addAll(pendingInvitees);
            if (!activeInvitees.isEmpty()) {
                // A size of 1 is just the header, so the active section, header included, is added
                // only when it holds at least one invitee. Example: A and C both pending gives
                // [pending header, A, C].
                if (activeInvitees.size() > 1) {
                    adapter.inviteeList.addAll(activeInvitees);
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    private void showSendMessageDialog(final String name, final String identifier) {
        // Each call builds a new Dialog and stores it in the field, so the callback in sendSMS can
        // dismiss it.
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dailog_send_message);
        // The dialog is full width and as tall as its content. The transparent window background
        // means only the layout's own drawing shows.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView sendTv = dialog.findViewById(R.id.dialog_send_tv);
        TextView msgEt = dialog.findViewById(R.id.dialog_send_msg_et);
        msgEt.setText(getString(R.string.please_make_your_first_purchase));

        sendTv.setOnClickListener(v -> {
            // The send goes ahead only when the text is not blank. sendSMS is given the invitee's
            // name and identifier.
            if (!msgEt.getText().toString().trim().isEmpty()) {
                showProgressBar();
                sendSMS(name, identifier);
            } else {
                showToast(getString(R.string.please_enter_msg));
            }
        });

        dialog.show();
    }

    private void sendSMS(String name, String identifier) {
        // This is the empty string when no campaign token is stored, and it is passed on
        // unchanged.
        String campaignToken = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.CAMPAIGN_TOKEN, "");
        // The observer uses the fragment itself as lifecycle owner, not its view.
        referPainterViewModel.sendGetReferralData(name, identifier, campaignToken).observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                dismissProgressBar();
                if (apiResponse.getResponseBody() instanceof ReferrPostResponse) {
                    ReferrPostResponse referralPostResponse = (ReferrPostResponse) apiResponse.getResponseBody();
                    if (referralPostResponse.getStatus() != null && referralPostResponse.getStatus().getCode() == 200) {
                        if (referralPostResponse.getCustomers() != null && referralPostResponse.getCustomers().getCustomer().size() > 0) {
                            // Only the first customer's item status is read, and its success flag
                            // must equal the string "true". If the flag is anything else after a
                            // 200, or the status is not 200, nothing is shown and the dialog stays
                            // open.
                            if (referralPostResponse.getCustomers().getCustomer().get(0).getItemStatus().getSuccess().equals("true")) {
                                dialog.dismiss();
                                showToast(getString(R.string.referral_success));
                            }
                        } else {
                            showToast(getString(R.string.toast_something_went_wrong));
                        }
                    }
                } else {
                    frgExceptionHandler(apiResponse.getResponseError());
                }
            }
        });
    }

    @Subscribe
    public void onOnAdapterItemSelectedEvent(OnAdapterItemSelectedEvent event) {
        // The event's position indexes the adapter list as populateData built it. Header rows hold
        // a null item, so they open no dialog.
        InviteeHolder holder = adapter.inviteeList.get(event.itemPosition);
        if (holder != null) {
            if (holder.getInviteeItem() != null) {
                showSendMessageDialog(holder.getInviteeItem().getName(), holder.getInviteeItem().getIdentifier());
            }
        }
    }

    @Subscribe(sticky = true)
    public void onReferInviteDataEvent(ReferInviteDataEvent event) {
        Timber.i("ReferInviteDataEvent");
        customer = event.customer;
        populateData(customer);
        EventBus.getDefault().removeStickyEvent(event);
    }
}

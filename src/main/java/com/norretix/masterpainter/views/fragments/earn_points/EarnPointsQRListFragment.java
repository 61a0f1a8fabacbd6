/*
 * Collects the QR codes accepted in the earn-points flow in a three-column grid and passes them to
 * the confirm step. init() builds a new adapter in QR mode and reloads it from
 * EarnPointsSelectedData.qrCodes. Each code reaches the grid as a sticky AddQrCodeEvent, which
 * onAddQrCodeEvent applies and then removes. The continue button writes the codes back to the
 * shared data and shows EarnPointsConfirmFragment. The adapter's qrData map maps each code image
 * to its text and carries a null-to-null placeholder once this class fills it.
 */
package com.norretix.masterpainter.views.fragments.earn_points;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.adapters.InvoiceQRCustomAdapter;
import com.norretix.masterpainter.common.base.BaseFragment;
import com.norretix.masterpainter.common.events.AddQrCodeEvent;
import com.norretix.masterpainter.common.events.ShowEarnPointsFragmentsEvent;
import com.norretix.masterpainter.common.utils.EarnPointsSelectedData;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class EarnPointsQRListFragment extends BaseFragment{
    /**
     * Lazily created shared instance; instance() returns the same object on every call, while
     * init() still replaces its adapter.
     */
    private static EarnPointsQRListFragment earnPointsQRListFragment = null;
    private InvoiceQRCustomAdapter invoiceQRCustomAdapter;
    private TextView continueTv;
    private RecyclerView recyclerView;

    public static EarnPointsQRListFragment instance(){
        if(earnPointsQRListFragment == null){
            earnPointsQRListFragment = new EarnPointsQRListFragment();
        }
        return earnPointsQRListFragment;
    }


    @Override
    protected void init() {
        Timber.i("init");
        invoiceQRCustomAdapter = new InvoiceQRCustomAdapter();
        // The false flag puts the shared adapter class into QR mode, so it works on qrData instead
        // of invoiceData.
        invoiceQRCustomAdapter.isInvoiceList = false;
        if (EarnPointsSelectedData.getInstance().qrCodes != null && EarnPointsSelectedData.getInstance().qrCodes.size() > 0){
            invoiceQRCustomAdapter.qrData.clear();
            // The placeholder is put in before the saved codes and is what the size check in
            // continue counts beyond. For example, three saved codes give a size of 4.
            invoiceQRCustomAdapter.qrData.put(null,null);
            invoiceQRCustomAdapter.qrData.putAll(EarnPointsSelectedData.getInstance().qrCodes);
            invoiceQRCustomAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.i("getFragmentView");
        View view = inflater.inflate(R.layout.fragment_invoice_list, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Timber.i("onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        // No work beyond the base class.
        super.onResume();
    }

    private void initViews(View view) {
        Timber.i("initViews");
        continueTv = view.findViewById(R.id.continue_tv);
        recyclerView = view.findViewById(R.id.invoice_rv);

        // initViews() uses the adapter built in init(), so init() needs to have run before the
        // view is created.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(invoiceQRCustomAdapter);

            continueTv.setOnClickListener(v -> {
                // A size above 1 means at least one real code besides the placeholder; with the
                // placeholder alone the toast asks the user to add a QR code.
                if (invoiceQRCustomAdapter.qrData.size() > 1){
                    Map<Bitmap, String> map = new HashMap<>();
                    for (Map.Entry<Bitmap, String> entry : invoiceQRCustomAdapter.qrData.entrySet()) {
                        // The null check drops the placeholder, so only scanned or typed codes are
                        // stored.
                        if (entry.getValue() != null){
                            map.put(entry.getKey(), entry.getValue());
                        }
                    }
                    EarnPointsSelectedData selectedData = EarnPointsSelectedData.getInstance();
                    // A new map is stored, so later changes to the adapter's qrData do not alter
                    // what the confirm step reads.
                    selectedData.qrCodes = new HashMap<>(map);
                    // %S upper-cases the formatted value; for a size it just prints the number,
                    // such as 2.
                    Timber.i("qr code data = %S", selectedData.qrCodes.size());
                    EventBus.getDefault().post(new ShowEarnPointsFragmentsEvent(EarnPointsConfirmFragment.instance()));
                } else {
                    showToast(getString(R.string.please_add_QR_code));
                }

            });


    }


    /**
     * Sticky delivery on the main thread lets a code posted by EarnPointsScanQRFragment before
     * this fragment subscribes still be added, with the adapter updated on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAddQrCodeEvent(AddQrCodeEvent event) {
        Timber.i("onAddQrCodeEvent size = %S", invoiceQRCustomAdapter.qrData.size());
        // An empty map receives the placeholder and the code together, so the whole list is
        // refreshed; otherwise the code is announced as inserted at the last index, size minus
        // one.
        if (invoiceQRCustomAdapter.qrData.isEmpty()){
            invoiceQRCustomAdapter.qrData.put(null,null);
            invoiceQRCustomAdapter.qrData.put(event.bitmap,event.content);
            invoiceQRCustomAdapter.notifyDataSetChanged();
        } else {
            invoiceQRCustomAdapter.qrData.put(event.bitmap,event.content);
            invoiceQRCustomAdapter.notifyItemInserted(invoiceQRCustomAdapter.qrData.size() - 1);
        }
        // Removing the sticky event keeps the same code from being added again when the fragment
        // subscribes later.
        EventBus.getDefault().removeStickyEvent(event);
    }
}

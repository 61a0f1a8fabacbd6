/*
 * Shows the invoices picked for earning points in a three-column grid and passes them to the QR
 * scan step. init() builds a fresh adapter and refills it from the shared EarnPointsSelectedData.
 * getFragmentView() wires the grid and the continue button. Invoices are added one at a time
 * through sticky AddInvoiceEvent posts. Whenever this class first fills the adapter's invoiceData
 * map, it adds a null-to-null entry, so real invoices are only present once the size reaches 2.
 */
package com.norretix.masterpainter.views.fragments.earn_points;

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
import com.norretix.masterpainter.common.events.AddInvoiceEvent;
import com.norretix.masterpainter.common.events.ShowEarnPointsFragmentsEvent;
import com.norretix.masterpainter.common.utils.EarnPointsSelectedData;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class EarnPointsInvoiceListFragment extends BaseFragment {

    /**
     * Single shared fragment handed out by instance(); it is created on the first call and reused
     * after that, so its fields last until init() runs again.
     */
    private static EarnPointsInvoiceListFragment earnPointsInvoiceListFragment = null;
    private InvoiceQRCustomAdapter invoiceQRCustomAdapter;
    private TextView continueTv;
    private RecyclerView recyclerView;

    public static EarnPointsInvoiceListFragment instance(){
        if(earnPointsInvoiceListFragment == null){
            earnPointsInvoiceListFragment = new EarnPointsInvoiceListFragment();
        }
        return earnPointsInvoiceListFragment;
    }


    @Override
    protected void init() {
        Timber.i("init");
        // A new adapter is made on each init(), so invoices shown earlier come back only through
        // EarnPointsSelectedData.invoices, which the continue button writes.
        invoiceQRCustomAdapter = new InvoiceQRCustomAdapter();
        invoiceQRCustomAdapter.isInvoiceList = true;
        if (EarnPointsSelectedData.getInstance().invoices != null && EarnPointsSelectedData.getInstance().invoices.size() > 0){
            invoiceQRCustomAdapter.invoiceData.clear();
            // The null-to-null entry goes in before the saved invoices; continue counts it in its
            // size check and then drops it because its value is null.
            invoiceQRCustomAdapter.invoiceData.put(null,null);
            invoiceQRCustomAdapter.invoiceData.putAll(EarnPointsSelectedData.getInstance().invoices);
            invoiceQRCustomAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_list, container, false);
        // initViews() gives the grid and the click listener the adapter made in init(), so it
        // expects init() to have run first.
        initViews(view);
        return view;
    }


    private void initViews(View view) {
        Timber.i("initViews");
        continueTv = view.findViewById(R.id.continue_tv);
        recyclerView = view.findViewById(R.id.invoice_rv);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(invoiceQRCustomAdapter);

            continueTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A size of 1 means only the null entry is there. For example, the placeholder
                    // plus two invoices gives 3, so the check passes; the placeholder alone gives
                    // 1, and the toast is shown.
                    if (invoiceQRCustomAdapter.invoiceData.size() > 1){
                        Map map = new HashMap<>();
                        // Only entries with a non-null value are copied, which leaves out the
                        // placeholder; the copy is stored in the shared data so a later init() can
                        // rebuild the list.
                        for (Map.Entry entry : invoiceQRCustomAdapter.invoiceData.entrySet()) {
                            if (entry.getValue() != null){
                                System.out.println(entry.getKey());
                                map.put(entry.getKey(), entry.getValue());
                            }
                        }
                        EarnPointsSelectedData.getInstance().invoices = new HashMap<>(map);
                        // The scan step is opened by posting an event that carries the
                        // EarnPointsScanQRFragment instance.
                        EventBus.getDefault().post(new ShowEarnPointsFragmentsEvent(EarnPointsScanQRFragment.instance()));
                    } else {
                        showToast(getString(R.string.please_add_invoice_list));
                    }

                }
            });


    }


    /**
     * Sticky delivery lets an invoice posted while this fragment is not subscribed reach it once
     * it subscribes; the main thread mode keeps the adapter updates on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAddInvoiceEvent(AddInvoiceEvent event) {
        Timber.i("onAddInvoiceEvent");
        // An empty map gets the placeholder first and a full refresh, since two rows appear at
        // once; otherwise only the new row is announced, at the last index.
        if (invoiceQRCustomAdapter.invoiceData.isEmpty()){
            invoiceQRCustomAdapter.invoiceData.put(null,null);
            invoiceQRCustomAdapter.invoiceData.put(event.bitmap,event.imageId);
            invoiceQRCustomAdapter.notifyDataSetChanged();
        } else {
            invoiceQRCustomAdapter.invoiceData.put(event.bitmap,event.imageId);
            invoiceQRCustomAdapter.notifyItemInserted(invoiceQRCustomAdapter.invoiceData.size() - 1);
        }
        // Removing the sticky event stops the same invoice from being delivered and added again on
        // the next subscription.
        EventBus.getDefault().removeStickyEvent(event);
    }
}

/*
 * RecyclerView adapter that shows either invoice thumbnails or scanned QR codes, switched by
 * isInvoiceList. Each list lives in an insertion-ordered map from Bitmap to String, and row i is
 * read as the i-th key and value. At position 0, an entry with a null bitmap is drawn as an "add
 * more" tile that posts a ShowEarnPointsFragmentsEvent to open the add-invoice or scan-QR
 * fragment. The close buttons remove an entry from this adapter's map and also remove the first
 * entry with the same string from the shared EarnPointsSelectedData maps, keeping the two in step.
 */
package com.norretix.masterpainter.common.adapters;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.events.ShowEarnPointsFragmentsEvent;
import com.norretix.masterpainter.common.utils.EarnPointsSelectedData;
import com.norretix.masterpainter.common.utils.RoundRectCornerImageView;
import com.norretix.masterpainter.common.utils.Utilities;
import com.norretix.masterpainter.views.fragments.earn_points.EarnPointsAddInvoiceFragment;
import com.norretix.masterpainter.views.fragments.earn_points.EarnPointsScanQRFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Shows either invoiceData or qrData, as chosen by isInvoiceList. Both maps keep insertion order,
 * so position i is the i-th entry and the Bitmap key sits beside its String value.
 */
public class InvoiceQRCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keyed by Bitmap so a thumbnail and its name travel together. A LinkedHashMap accepts one
     * null key, which the add-more tile can use.
     */
    public Map<Bitmap, String> invoiceData = new LinkedHashMap<>();
    public Map<Bitmap, String> qrData = new LinkedHashMap<>();
    /**
     * A boxed Boolean that is unboxed in every branch, so it must never be null. It is read both
     * when rows are created and when they are bound, so after flipping it the whole list must be
     * refreshed.
     */
    public Boolean isInvoiceList = false;

    public InvoiceQRCustomAdapter() {

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View rowLayout;

        if (isInvoiceList) {
            rowLayout = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_invoice, viewGroup, false);
            return new InvoiceViewHolder(rowLayout);
        } else {
            rowLayout = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_scan_qr, viewGroup, false);

            return new QRViewHolder(rowLayout);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Keys and values are copied into fresh lists on every bind. The index lines up because
        // both views iterate in the same insertion order: with {null → null, b1 → "a.jpg"},
        // position 1 binds ("a.jpg", b1).
        if (isInvoiceList)
            ((InvoiceViewHolder) holder).onBind(i, new ArrayList<>(invoiceData.values()).get(i),
                    new ArrayList<>(invoiceData.keySet()).get(i));
        else
            ((QRViewHolder) holder).onBind(i, new ArrayList<>(qrData.values()).get(i),
                    new ArrayList<>(qrData.keySet()).get(i));

    }

    @Override
    public int getItemCount() {
        if (isInvoiceList)
            return invoiceData == null ? 0 : invoiceData.size();
        else
            return qrData == null ? 0 : qrData.size();
    }

    class InvoiceViewHolder extends RecyclerView.ViewHolder {

        public InvoiceViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        void onBind(int pos, String imageName, Bitmap bitmap) {

            Timber.i("onBind pos = %s, bitmap = %S", pos, bitmap);
            Timber.i("onBind pos = %s, id = %S", pos, imageName);

            // Only position 0 with a null bitmap becomes the add tile, so the placeholder entry
            // has to be inserted first.
            if (pos == 0 && bitmap == null) {
                itemView.findViewById(R.id.add_more_parent).setVisibility(View.VISIBLE);

                itemView.findViewById(R.id.item_parent).setVisibility(View.GONE);

                itemView.findViewById(R.id.add_more_parent).setOnClickListener(v -> {
                    EventBus.getDefault().post(new ShowEarnPointsFragmentsEvent(
                            EarnPointsAddInvoiceFragment.instance()));
                });
            } else {
                RoundRectCornerImageView mInvoiceImage = itemView.findViewById(R.id.item_invoice_iv);
                FrameLayout parent = itemView.findViewById(R.id.item_parent);

                BitmapDrawable drawable = new BitmapDrawable(itemView.getResources(), bitmap);

                mInvoiceImage.setImageDrawable(drawable);

                parent.setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.add_more_parent).setVisibility(View.GONE);

                itemView.findViewById(R.id.item_invoice_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The singleton invoices map is the selection shared with other screens,
                        // so removing a row here must also drop it there.
                        Map<Bitmap, String> invoices = EarnPointsSelectedData.getInstance().invoices;


                        if (invoices != null && !invoices.isEmpty()) {

                            Timber.i("close init size = %S", invoiceData.size());

                            for (Map.Entry<Bitmap, String> entry : invoices.entrySet()) {
                                // The match is by string value at this row's current position. The
                                // loop breaks right after removing, because continuing to iterate
                                // an entry set that was just changed would throw
                                // ConcurrentModificationException.
                                if (entry.getValue().equals(new ArrayList<>(invoiceData.values()).get(getAdapterPosition()))) {
                                    invoices.remove(entry.getKey());
                                    break;
                                }
                            }
                        }

                        // Removing through values() deletes the first entry with an equal string,
                        // so if two rows share a name, the earlier one is removed.
                        invoiceData.values().remove(new ArrayList<>(invoiceData.values()).get(getAdapterPosition()));

                        Timber.i("close final size = %S", invoiceData.size());
                        // getAdapterPosition still reports the old slot here, because no layout
                        // pass has run since the data changed.
                        notifyItemRemoved(getAdapterPosition());
                    }
                });
            }
        }
    }

    class QRViewHolder extends RecyclerView.ViewHolder {

        public QRViewHolder(@NonNull View itemView) {
            super(itemView);
        }


        /**
         * The parameter qrData hides the adapter's map of the same name, which is why the map is
         * reached through InvoiceQRCustomAdapter.this below.
         */
        public void onBind(int pos, String qrData, Bitmap bitmapQR) {

            LinearLayout mQRCodeLL;
            ImageView mQRCodeIV;

            Timber.i("onBind pos = %s, bitmap = %S", pos, bitmapQR);
            // The add tile needs all three: position 0, null text and null bitmap.
            if (pos == 0 && qrData == null && bitmapQR == null) {
                itemView.findViewById(R.id.add_more_parent).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.item_parent).setVisibility(View.GONE);

                itemView.findViewById(R.id.add_more_parent).setOnClickListener(v -> {


                    // Before the scan screen opens, the shared qrCodes map is rebuilt from this
                    // adapter's entries with non-null text, which leaves out the placeholder. If
                    // no shared map exists yet, a plain HashMap is created, and that map keeps no
                    // order.
                    if (EarnPointsSelectedData.getInstance().qrCodes != null) {

                        EarnPointsSelectedData.getInstance().qrCodes.clear();

                        for (Map.Entry<Bitmap, String> entry : InvoiceQRCustomAdapter.this.qrData.entrySet()) {
                            if (entry.getValue() != null) {
                                EarnPointsSelectedData.getInstance().qrCodes.put(entry.getKey(), entry.getValue());

                            }
                        }

                    } else {

                        EarnPointsSelectedData.getInstance().qrCodes = new HashMap<>();
                        for (Map.Entry<Bitmap, String> entry : InvoiceQRCustomAdapter.this.qrData.entrySet()) {
                            if (entry.getValue() != null) {
                                EarnPointsSelectedData.getInstance().qrCodes.put(entry.getKey(), entry.getValue());

                            }
                        }
                    }


                    // The event is posted only after the shared map has been filled.
                    EventBus.getDefault().post(new ShowEarnPointsFragmentsEvent(
                            EarnPointsScanQRFragment.instance()));
                });
            } else {

                mQRCodeIV = itemView.findViewById(R.id.item_qr_iv);

                mQRCodeLL = itemView.findViewById(R.id.item_parent);
                try {


                    // The QR image is regenerated from its text at the view's current size. Any
                    // exception falls back to the stored bitmap.
                    mQRCodeIV.setImageBitmap(Utilities.generateQRCode(qrData, BarcodeFormat.QR_CODE, mQRCodeIV.getWidth(),
                            mQRCodeIV.getHeight(), Color.BLACK));

                } catch (Exception e) {

                    mQRCodeIV.setImageBitmap(bitmapQR);
                }

                TextView mQrText = itemView.findViewById(R.id.item_qr_code_tv);

                mQrText.setText(qrData);

                mQRCodeLL.setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.add_more_parent).setVisibility(View.GONE);

                itemView.findViewById(R.id.item_qr_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Map<Bitmap, String> qrCodes = EarnPointsSelectedData.getInstance().qrCodes;


                        if (qrCodes != null && !qrCodes.isEmpty()) {

                            Timber.i("close init size = %S", InvoiceQRCustomAdapter.this.qrData.size());

                            for (Map.Entry<Bitmap, String> entry : qrCodes.entrySet()) {
                                if (entry.getValue().equals(new ArrayList<>(InvoiceQRCustomAdapter.this.qrData.values()).get(getAdapterPosition()))) {
                                    qrCodes.remove(entry.getKey());
                                    break;

                                }
                            }
                        }

                        // If the position is NO_POSITION (-1), get throws. The exception is
                        // printed and removal continues with the key-based remove below.
                        try {
                            InvoiceQRCustomAdapter.this.qrData.values().remove(
                                    new ArrayList<>(InvoiceQRCustomAdapter.this.qrData.values()).get(getAdapterPosition()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Removing by this row's bitmap key covers the case where the value-based
                        // removal above failed. When that removal already succeeded, this is
                        // usually a no-op.
                        InvoiceQRCustomAdapter.this.qrData.remove(bitmapQR);

                        notifyItemRemoved(getAdapterPosition());
                    }
                });
            }
        }
    }
}

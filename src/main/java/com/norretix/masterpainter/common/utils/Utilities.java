package com.norretix.masterpainter.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.norretix.common.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Image, code and URL helpers of the screens.
 */
public class Utilities {

    private Utilities() {
    }

    /**
     * Loads url into imageView through Utils.loadImage; with no url the placeholder shows.
     */
    public static void loadImageUsingPicasso(Context context, ImageView imageView, String url, int placeholder, int error) {
        Utils.loadImage(context, imageView, url, placeholder, error);
    }

    /**
     * Draws content as a code of the given format, in color on white.
     */
    public static Bitmap generateQRCode(String content, BarcodeFormat format, int width, int height, int color) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? color : Color.WHITE);
            }
        }
        return bitmap;
    }

    /**
     * baseUrl with the parameters as its query.
     */
    public static String createUrl(String baseUrl, HashMap<String, String> queryParams) {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}

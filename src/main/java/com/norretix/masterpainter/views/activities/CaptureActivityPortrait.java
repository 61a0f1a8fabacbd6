package com.norretix.masterpainter.views.activities;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The code scanner, held in portrait by its manifest entry.
 */
public class CaptureActivityPortrait extends CaptureActivity {
}

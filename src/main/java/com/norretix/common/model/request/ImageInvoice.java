package com.norretix.common.model.request;

/**
 * One entry of "image_invoice" in an invoice image request; no member is used.
 */
public class ImageInvoice {
}

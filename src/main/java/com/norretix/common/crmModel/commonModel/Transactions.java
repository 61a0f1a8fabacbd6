/*
 * Maps the "transaction" array to a list of TransactionItem. The getter returns null when the key
 * is absent.
 */
package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The customer's transactions under the "transaction" key.
 */
public class Transactions {

    @Expose
    @SerializedName("transaction")
    private List<TransactionItem> transaction;

    public List<TransactionItem> getTransaction() {
        return transaction;
    }
}

package co.ixsara.theanfieldwrap.data;

import serialization.JsonName;

import json.TransactionObject;

/**
 * JSON mapping for a transaction entry; not a Parceler bean, so it has no parcel wrapper.
 */
public class Transaction {

    @JsonName("value")
    int value;

    @JsonName("entry_date")
    String entryDate;

    @JsonName("transaction_type")
    String transactionType;

    /**
     * The JSON key "type" maps to contentType, separate from transaction_type.
     */
    @JsonName("type")
    String contentType;

    /**
     * The JSON key "title" is held as iapTitle.
     */
    @JsonName("title")
    String iapTitle;

    /**
     * The nested "object" value is bound into a TransactionObject and is null when absent.
     */
    @JsonName("object")
    TransactionObject contentObject;

    public Transaction() {

    }

    public Transaction(int value, String entryDate, String transactionType,
                       String contentType, String iapTitle,
                       TransactionObject contentObject) {
        this.value = value;
        this.entryDate = entryDate;
        this.transactionType = transactionType;
        this.contentType = contentType;
        this.iapTitle = iapTitle;
        this.contentObject = contentObject;
    }

    public TransactionObject getContentObject() {
        return contentObject;
    }

    public String getContentType() {
        return contentType;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getIapTitle() {
        return iapTitle;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public int getValue() {
        return value;
    }

    public void setContentObject(TransactionObject contentObject) {
        this.contentObject = contentObject;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public void setIapTitle(String iapTitle) {
        this.iapTitle = iapTitle;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setValue(int value) {
        this.value = value;
    }

}

/*
 * Holds one purchase or transaction entry as decoded from JSON by Gson. It has an integer value,
 * string date and type fields, and the linked item kept as a raw JsonObject for callers to read as
 * needed. It has no Parceler annotation, so it is not passed through the Parcel adapters used for
 * Podcast and Subscription.
 */
package co.ixsara.theanfieldwrap.data;

import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonObject;

public class Transaction {

    /**
     * Mapped from "value". It is 0 when the key is missing.
     */
    @SerializedName("value")
    int value;

    @SerializedName("entry_date")
    String entryDate;

    @SerializedName("transaction_type")
    String transactionType;

    /**
     * The JSON key "type" fills contentType, which sits apart from transaction_type.
     */
    @SerializedName("type")
    String contentType;

    /**
     * The JSON key "title" maps to iapTitle.
     */
    @SerializedName("title")
    String iapTitle;

    /**
     * The nested "object" value is bound into a JsonObject and is null when absent.
     */
    @SerializedName("object")
    JsonObject contentObject;

    public Transaction() {

    }

    /**
     * The argument order follows the field declarations: value, entryDate, transactionType,
     * contentType, iapTitle, contentObject.
     */
    public Transaction(int value, String entryDate, String transactionType,
                       String contentType, String iapTitle,
                       JsonObject contentObject) {
        this.value = value;
        this.entryDate = entryDate;
        this.transactionType = transactionType;
        this.contentType = contentType;
        this.iapTitle = iapTitle;
        this.contentObject = contentObject;
    }

    public JsonObject getContentObject() {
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

    public void setContentObject(JsonObject contentObject) {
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

/*
 * Reply to the wallet calls getWallet, creditUserAccount and purchaseItem in DataRepository. Gson
 * fills "context" and "wallet", and status and message live in BaseResponse.
 */
package co.ixsara.theanfieldwrap.data.responses;

import com.google.gson.annotations.SerializedName;

import co.ixsara.theanfieldwrap.data.Wallet;
import co.ixsara.theanfieldwrap.networking.BaseResponse;

public class GetWalletResponse extends BaseResponse {

    @SerializedName("context")
    String context;
    @SerializedName("wallet")
    Wallet wallet;

    public GetWalletResponse() {
    }

    public String getContext() {
        return context;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    /**
     * Status and message go to the BaseResponse constructor, and context and wallet are stored
     * unchanged.
     */
    public GetWalletResponse(boolean status, String message, String context, Wallet wallet) {
        super(status, message);
        this.context = context;
        this.wallet = wallet;
    }
}

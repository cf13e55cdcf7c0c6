/*
 * Holds a wallet that Gson parses from JSON, mapping "wallet_id", "balance" and "transactions"
 * onto fields through @SerializedName; unlike User and Video, it has no @Parcel mark.
 */
package co.ixsara.theanfieldwrap.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Wallet {

    /**
     * Primitive ints, so absent keys leave walletId and balance at 0, while transactions stays
     * null.
     */
    @SerializedName("wallet_id")
    int walletId;

    @SerializedName("balance")
    int balance;

    @SerializedName("transactions")
    List<Transaction> transactions;

    public Wallet() {
    }

    public int getBalance() {
        return balance;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public int getWalletId() {
        return walletId;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }

    public Wallet(int walletId, int balance, List<Transaction> transactions) {
        this.walletId = walletId;
        this.balance = balance;
        this.transactions = transactions;
    }
}

/*
 * One payment record of six strings. The transaction id, both dates and the amount can be read
 * back, while ccode and mode are write-only here.
 */
package com.ralmezo.magazines.BeanClass;

/**
 * A subscription payment of the user.
 */
public class Subscription {
    private String transactionid;
    private String transactiondate;
    private String enddate;
    /**
     * Stays a String, so formatting and arithmetic are left to the caller.
     */
    private String amount;
    private String ccode;
    private String mode;

    public String getTransactionid() {
        return transactionid;
    }

    public void setTransactionid(String transactionid) {
        this.transactionid = transactionid;
    }

    public String getTransactiondate() {
        return transactiondate;
    }

    public void setTransactiondate(String transactiondate) {
        this.transactiondate = transactiondate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}

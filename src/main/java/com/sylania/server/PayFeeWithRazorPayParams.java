package com.sylania.server;

/**
 * A fee payment made through Razorpay: which fee, for which student, the transaction number and
 * the amount in rupees.
 */
public class PayFeeWithRazorPayParams {

    private int feeId;
    private int studentId;
    private String txNo;
    private int amt;

    public int getFeeId() {
        return feeId;
    }

    public void setFeeId(int feeId) {
        this.feeId = feeId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getTxNo() {
        return txNo;
    }

    public void setTxNo(String txNo) {
        this.txNo = txNo;
    }

    /**
     * Whole rupees only. An int holds 499 but not 499.50.
     */
    public int getAmt() {
        return amt;
    }

    public void setAmt(int amt) {
        this.amt = amt;
    }
}

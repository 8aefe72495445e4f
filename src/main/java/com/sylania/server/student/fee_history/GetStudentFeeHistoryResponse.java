/*
 * Lists a student's fee payments under a status, each with a mode, a date, an amount and a cheque
 * or transaction number.
 */
package com.sylania.server.student.fee_history;

import java.util.List;

/**
 * The student's fee payments. tran_cheque_no holds the cheque number for a cheque and the
 * transaction number for an online payment.
 */
public class GetStudentFeeHistoryResponse {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String tran_mode;
        /**
         * Kept as text, and nothing here parses it.
         */
        private String tran_date;
        /**
         * Whole amounts only, since it is an int; totals summed in int wrap past
         * Integer.MAX_VALUE. For example, three payments of 1500 add up to 4500.
         */
        private int tran_amount;
        /**
         * Whether this holds a cheque number or a transaction number depends on tran_mode, so read
         * tran_mode before labelling it.
         */
        private String tran_cheque_no;

        public String getTran_mode() {
            return tran_mode;
        }

        public void setTran_mode(String tran_mode) {
            this.tran_mode = tran_mode;
        }

        public String getTran_date() {
            return tran_date;
        }

        public void setTran_date(String tran_date) {
            this.tran_date = tran_date;
        }

        public int getTran_amount() {
            return tran_amount;
        }

        public void setTran_amount(int tran_amount) {
            this.tran_amount = tran_amount;
        }

        public String getTran_cheque_no() {
            return tran_cheque_no;
        }

        public void setTran_cheque_no(String tran_cheque_no) {
            this.tran_cheque_no = tran_cheque_no;
        }
    }
}

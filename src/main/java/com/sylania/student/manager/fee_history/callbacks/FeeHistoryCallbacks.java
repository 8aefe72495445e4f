package com.sylania.student.manager.fee_history.callbacks;

import com.sylania.manager.base.BaseCallbacks;
import com.sylania.server.CommonResponse;
import com.sylania.server.student.fee_history.GetStudentFeeHistoryResponse;
import com.sylania.server.student.fee_history.fee_list.GetStudentFeeListResponse;

/**
 * Groups the result callbacks of the student fee requests.
 */
public interface FeeHistoryCallbacks {

    interface StudentFeeListCallbacks {
        void onStudentFeeListLoaded(GetStudentFeeListResponse response);

        void onStudentFeeListLoadFailedWithServerFailure(String message);

        void onStudentFeeListLoadFailedWithDeviceFailure(int message);
    }

    interface StudentFeeHistoryCallbacks {
        void onStudentFeeHistoryLoaded(GetStudentFeeHistoryResponse response);

        /**
         * message is a string resource id such as R.string.nothing_here.
         */
        void onStudentFeeHistoryLoadFailedWithDeviceFailure(int message);
    }

    /**
     * Progress and errors go through BaseCallbacks, which the paying activity gets from
     * BaseActivity.
     */
    interface PayFeeWithRazorPayCallbacks extends BaseCallbacks {
        /**
         * Called only for status 1, after hideProgress has already run.
         */
        void feePayed(CommonResponse response);
    }
}

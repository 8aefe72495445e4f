/*
 * Groups the listener interfaces for the two unit-test requests. The int given to the
 * device-failure methods is a string resource id, since StudentUnitTestManager passes R.string
 * values. Only the list interface has a failure method that takes a text message.
 */
package com.sylania.student.manager.unit_test.callbacks;

import com.sylania.server.student.unit_test.GetStudentUnitTestListResponse;
import com.sylania.server.student.unit_test.GetStudentUnitTestResultResponse;

public interface StudentUnitTestCallbacks {

    interface StudentUnitTestListCallbacks {
        void onStudentUnitTestListLoaded(GetStudentUnitTestListResponse response);

        void onStudentUnitTestListLoadFailedWithServerFailure(String message);

        void onStudentUnitTestListLoadFailedWithDeviceFailure(int message);
    }

    interface StudentUnitTestResultCallbacks {
        void onStudentUnitTestResultLoaded(GetStudentUnitTestResultResponse response);

        void onStudentUnitTestResultLoadFailedWithDeviceFailure(int message);
    }
}

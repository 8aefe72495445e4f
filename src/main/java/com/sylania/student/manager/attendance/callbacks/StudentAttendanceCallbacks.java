/*
 * Receives the outcome of StudentAttendanceManager's attendance request: the response on success,
 * or a failure as message text or as a string resource id.
 */
package com.sylania.student.manager.attendance.callbacks;

import com.sylania.server.student.GetStudentAttendanceResponse;

public interface StudentAttendanceCallbacks {
    void onAttendanceLoaded(GetStudentAttendanceResponse attendanceResponse);

    void onAttendanceLoadFailedWithServerError(String message);

    void onAttendanceLoadFailedWithDeviceError(int resId);
}

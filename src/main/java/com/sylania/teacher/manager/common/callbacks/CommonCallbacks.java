/*
 * Declares the callback interfaces that screens implement to receive the results of server
 * requests, one nested interface per request. Most follow one shape: a success method that takes
 * the parsed response, a server-error method that takes a message string, and a device-error
 * method that takes an int code. Some instead extend BaseCallbacks and add only a success method,
 * so an implementer must supply whatever BaseCallbacks declares as well.
 */
package com.sylania.teacher.manager.common.callbacks;

import com.sylania.manager.base.BaseCallbacks;
import com.sylania.server.ChangePasswordResponse;
import com.sylania.server.CommonResponse;
import com.sylania.server.DownloadReportResponse;
import com.sylania.server.ForgotPasswordResponse;
import com.sylania.server.GetAdminStandardResponse;
import com.sylania.server.GetClassNSubjectResponse;
import com.sylania.server.GetOneTimeStandardResponse;
import com.sylania.server.GetOrganizationResponse;
import com.sylania.server.GetSchoolsDetailsResponse;
import com.sylania.server.GetStandardResponse;
import com.sylania.server.GetStudentHomeAssignmentResponse;
import com.sylania.server.GetStudentListResponse;
import com.sylania.server.GetVersionResponse;
import com.sylania.server.HomeNoticesResponse;
import com.sylania.server.parent.get_parents_child.GetChildsOfParent;
import com.sylania.server.teacher.GetTeacherHomeAssignmentResponse;

public interface CommonCallbacks {

    /**
     * Success delivers a GetStandardResponse. GetOneTimeStandardCallbacks below receives the same
     * type.
     */
    interface GetStandardCallbacks {
        void onStandardLoaded(GetStandardResponse response);

        void onStandardLoadFailedWithServerError(String error);

        void onStandardLoadFailedWithDeviceError(int errorCode);
    }

    interface GetAdminStandardCallbacks {
        void onAdminStandardLoaded(GetAdminStandardResponse response);

        void onAdminStandardLoadFailedWithServerError(String error);

        void onAdminStandardLoadFailedWithDeviceError(int errorCode);
    }

    interface GetClassNSubjectCallbacks {
        void onClassNSubjectLoaded(GetClassNSubjectResponse response);

        void onClassNSubjectLoadFailedWithServerError(String error);

        void onClassNSubjectLoadFailedWithDeviceError(int errorCode);
    }

    /**
     * Unlike GetOneTimeStandardCallbacks, this one receives GetOneTimeStandardResponse, so the two
     * one-time interfaces are not interchangeable.
     */
    interface GetOneTimeStandardNClassCallbacks {
        void onOneTimeStandardNClassLoaded(GetOneTimeStandardResponse response);

        void onOneTimeStandardNClassLoadFailedWithServerError(String error);

        void onOneTimeStandardNClassLoadFailedWithDeviceError(int errorCode);
    }

    /**
     * Receives GetStandardResponse rather than GetOneTimeStandardResponse, matching
     * GetStandardCallbacks in payload but not in method names.
     */
    interface GetOneTimeStandardCallbacks {
        void onOneTimeStandardLoaded(GetStandardResponse response);

        void onOneTimeStandardLoadFailedWithServerError(String error);

        void onOneTimeStandardLoadFailedWithDeviceError(int errorCode);
    }

    interface GetStudentsCallbacks {
        void onStudentsLoaded(GetStudentListResponse response);

        void onStudentsLoadFailedWithServerError(String error);

        void onStudentsLoadFailedWithDeviceError(int errorCode);
    }


    interface GetOrgDetailsCallbacks {
        void onOrgDetailsLoaded(GetOrganizationResponse response);

        void onOrgDetailsLoadFailedWithServerError(String error);

        void onOrgDetailsLoadFailedWithDeviceError(int errorCode);
    }

    /**
     * Declares only success; an implementer also has to provide every method inherited from
     * BaseCallbacks.
     */
    interface ChangePasswordCallbacks extends BaseCallbacks {
        void onPasswordChanged(ChangePasswordResponse response);
    }

    interface LogoutCallbacks extends BaseCallbacks {
        void onLoggedOut(CommonResponse response);
    }

    /**
     * Extends BaseCallbacks yet also declares its own server-error and device-error methods, so
     * implementers provide both sets.
     */
    interface GetForgotPasswordCallbacks extends BaseCallbacks {
        void onPasswordReseted(ForgotPasswordResponse response);

        void onPasswordResetFailedWithServerError(String error);

        void onPasswordResetFailedWithDeviceError(int errorCode);

    }

    interface GetVersionCallbacks {
        void onVersionLoaded(GetVersionResponse response);

        void onVersionLoadFailedWithServerError(String error);

        void onVersionLoadFailedWithDeviceError(int errorCode);
    }

    /**
     * Here the device-error method is declared before the server-error one; the order does not
     * affect implementers, only the names do.
     */
    interface GetSchoolsCallbacks {
        void onSchoolsLoaded(GetSchoolsDetailsResponse response);

        void oSchoolsLoadFailedWithDeviceError(int errorCode);

        void onSchoolsLoadFailedWithServerError(String error);
    }

    interface GetHomeNoticesCallbacks {
        void onHomeNoticesLoaded(HomeNoticesResponse response);

        void onHomeNoticesLoadFailedWithDeviceError(int errorCode);

        void onHomeNoticesLoadFailedWithServerError(String error);
    }

    /**
     * Success carries the teacher-side assignment response, while
     * GetStudentHomeAssignmentCallbacks below carries the student-side type.
     */
    interface GetHomeAssignmentCallbacks {
        void onHomeAssignmentLoaded(GetTeacherHomeAssignmentResponse response);

        void oSHomeAssignmentFailedWithDeviceError(int errorCode);

        void onHomeAssignmentFailedWithServerError(String error);
    }

    interface GetStudentHomeAssignmentCallbacks {
        void onStudentHomeAssignmentLoaded(GetStudentHomeAssignmentResponse response);

        void onStudentHomeAssignmentFailedWithDeviceError(int errorCode);

        void onStudentHomeAssignmentFailedWithServerError(String error);
    }

    /**
     * The fee receipt link arrives as a DownloadReportResponse; failure methods come only from
     * BaseCallbacks.
     */
    interface GetFeeReceiptDownloadLinkCallbacks extends BaseCallbacks {
        void onFeeReceiptDownloadLinkLoaded(DownloadReportResponse response);
    }

    /**
     * Delivers the children of a parent through GetChildsOfParent, which comes from the parent
     * package rather than the common server types.
     */
    interface GetChildsOfParentCallbacks {
        void onChildsOfParentLoaded(GetChildsOfParent response);

        void onChildsOfParentLoadFailedWithServerError(String error);

        void onChildsOfParentLoadFailedWithDeviceError(int errorCode);
    }

}

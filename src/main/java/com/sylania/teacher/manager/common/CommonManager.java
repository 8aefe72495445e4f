/*
 * Wraps the app's Retrofit API for shared screens. Each public method builds its request from
 * arguments or from IDs held by the SylaNiaApp singleton, stores the resulting Call in a field of
 * its own and enqueues it asynchronously. Most response handlers use the same ladder: an HTTP
 * success whose body status is 1 goes to the success callback, any other status maps to
 * R.string.nothing_here, a non-success HTTP code maps to R.string.server_error, any exception
 * while handling maps to R.string.something_wrong, and a transport failure maps to
 * R.string.no_internet unless the call was cancelled. cancelOperations cancels every stored call,
 * so a screen calls it when it goes away to stop further callbacks. Two requests,
 * class-and-subject and student list, read their listener from a field set through a setter, so
 * that setter must be called before the request.
 */
package com.sylania.teacher.manager.common;

import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.server.ChangePasswordParams;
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
import com.sylania.server.GetStudentsParams;
import com.sylania.server.GetVersionResponse;
import com.sylania.server.HomeNoticesParams;
import com.sylania.server.HomeNoticesResponse;
import com.sylania.server.parent.get_parents_child.GetChildsOfParent;
import com.sylania.server.teacher.GetTeacherHomeAssignmentResponse;
import com.sylania.teacher.manager.common.callbacks.CommonCallbacks;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance keeps one Call per request kind, not a queue: calling the same method twice
 * overwrites the field, and cancelOperations can then reach only the newest request of that kind,
 * while the older one may still deliver its result.
 */
public class CommonManager {
    /**
     * Latest request started by getStandards; other standard lookups keep their calls in separate
     * fields below.
     */
    private Call<GetStandardResponse> call;
    private Call<CommonResponse> logoutcall;
    /**
     * Latest request started by getOneTimeStandardsNClass, despite the similar name of
     * getStandardResponseCall.
     */
    private Call<GetOneTimeStandardResponse> getOneTimeStandardResponseCall;
    private Call<GetClassNSubjectResponse> getClassNSubjectCall;
    private Call<GetStudentListResponse>getStudentListResponseCall;
    /**
     * Latest request started by getOneTimeStandards, not by getStandards, which uses the field
     * named call.
     */
    private Call<GetStandardResponse> getStandardResponseCall;
    private Call<ChangePasswordResponse> changePasswordResponseCall;
    private Call<GetChildsOfParent> getChildsOfParentCall;
    private Call<GetOrganizationResponse> getOrganizationResponseCall;
    private Call<GetAdminStandardResponse> getAdminStandardResponseCall;
    private Call<GetSchoolsDetailsResponse> schoolsDetailsResponseCall;
    private Call<GetTeacherHomeAssignmentResponse> teacherHomeAssignmentResponseCall;
    private Call<ForgotPasswordResponse> forgotPasswordResponseCall;
    private Call<DownloadReportResponse> downloadReportCall;
    private Call<HomeNoticesResponse> homeNoticesCall;
    private Call<GetStudentHomeAssignmentResponse>studentHomeAssignmentResponseCall;
    private Call<GetVersionResponse>getVersionResponseCall;
    /**
     * Listener for getClassNSubjects. The response handler reads this field when the response
     * arrives, not when the request is sent, so swapping or clearing it while a request is in
     * flight changes who gets that result; while it is null the result is dropped without notice.
     */
    private CommonCallbacks.GetClassNSubjectCallbacks getClassNSubjectCallbacks;
    /**
     * Listener for getStudents, read at response time in the same way as the class-and-subject
     * listener; a null value means results are discarded.
     */
    private CommonCallbacks.GetStudentsCallbacks getStudentsCallbacks;

    /**
     * Must be set before getClassNSubjects if the caller wants its result; passing null stops
     * delivery of later and in-flight results.
     */
    public void setClassNSubjectCallbacks(CommonCallbacks.GetClassNSubjectCallbacks getClassNSubjectCallbacks){
        this.getClassNSubjectCallbacks = getClassNSubjectCallbacks;
    }

    /**
     * Must be set before getStudents; passing null stops delivery of later and in-flight results.
     */
    public void setGetStudentsCallbacks(CommonCallbacks.GetStudentsCallbacks getStudentsCallbacks){
        this.getStudentsCallbacks = getStudentsCallbacks;
    }

    /**
     * Requests the fee receipt download link for the student ID currently held by SylaNiaApp,
     * showing a processing dialog for the duration; the listener may be null, in which case the
     * request still runs but nobody hears the outcome.
     */
    public void downloadFeeReceipt(CommonCallbacks.GetFeeReceiptDownloadLinkCallbacks getDownloadLinkCalllbacks){
        if(getDownloadLinkCalllbacks !=null){
            // The dialog is shown before the request is built, so every path that follows must
            // hide it again; the response path and the non-cancelled failure path both do.
            getDownloadLinkCalllbacks.showProcessingDialog();
        }
        HashMap<String,String> map = new HashMap<>();
        // The student ID is sent as text, for example a student ID of 42 becomes the field stud_id
        // with value "42".
        map.put("stud_id", String.valueOf(SylaNiaApp.getInstance().getStudentID()));
        downloadReportCall = SylaNiaApp.getInstance().getApi().downloadFeeReceipt(map);
        // enqueue returns at once; the outcome arrives later on Retrofit's callback executor,
        // which on Android is the main thread by default, so the listener may touch views there.
        downloadReportCall.enqueue(new Callback<DownloadReportResponse>() {
            @Override
            public void onResponse(Call<DownloadReportResponse> call, Response<DownloadReportResponse> response) {
                // Hiding the dialog first, outside the try, means it is dismissed whatever the
                // branch below does, including when the body is missing or a callback throws.
                if(getDownloadLinkCalllbacks !=null){
                    getDownloadLinkCalllbacks.hideProgress();
                }
                try {
                    if(response.isSuccessful()){
                        // A status of 1 is the only value treated as success; if body() returns
                        // null, this dereference throws and the catch below reports
                        // something_wrong instead of a server error.
                        if(response.body().getStatus()==1){
                            if(getDownloadLinkCalllbacks !=null){
                                getDownloadLinkCalllbacks.onFeeReceiptDownloadLinkLoaded(response.body());
                            }
                        }
                        else {
                            if(getDownloadLinkCalllbacks !=null){
                                // A well-formed reply with any status other than 1 is reported as
                                // "nothing here", not as the server's own text.
                                getDownloadLinkCalllbacks.showDeviceError(R.string.nothing_here);
                            }
                        }
                    }
                    else {
                        if(getDownloadLinkCalllbacks !=null){
                            // isSuccessful is false for HTTP codes outside 200 to 299, so a 404 or
                            // 500 lands here as a server error.
                            getDownloadLinkCalllbacks.showDeviceError(R.string.server_error);
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    if(getDownloadLinkCalllbacks !=null){
                        getDownloadLinkCalllbacks.showDeviceError(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<DownloadReportResponse> call, Throwable t) {
                // Retrofit reports a cancelled call through onFailure as well, so this check keeps
                // cancelOperations from producing a "no internet" message. A cancelled call also
                // skips hideProgress here, leaving the dialog to whoever cancelled it.
                if(!call.isCanceled()){
                    t.printStackTrace();
                    if(getDownloadLinkCalllbacks !=null){
                        getDownloadLinkCalllbacks.hideProgress();
                    }
                    if(getDownloadLinkCalllbacks !=null){
                        getDownloadLinkCalllbacks.showDeviceError(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Loads notices for the given user type, user ID and date-time, with no progress dialog;
     * params must not be null, since its getters are read before anything is sent.
     */
    public void getHomeNotices(HomeNoticesParams homeNoticesParams,CommonCallbacks.GetHomeNoticesCallbacks callbacks){
        HashMap<String,String> map = new HashMap<>();
        // Numeric values are turned into text with String.valueOf, so a user type of 2 and user ID
        // of 15 are sent as "2" and "15".
        map.put("user_type", String.valueOf(homeNoticesParams.getUserType()));
        map.put("user_id", String.valueOf(homeNoticesParams.getUserID()));
        // The date-time string is passed through unchanged, so its format is whatever the caller
        // built.
        map.put("datetime", homeNoticesParams.getDateTime());
        // Stored so that cancelOperations can stop it; a second call replaces this reference.
        homeNoticesCall = SylaNiaApp.getInstance().getApi().getHomeNotices(map);
        homeNoticesCall.enqueue(new Callback<HomeNoticesResponse>() {
            @Override
            public void onResponse(Call<HomeNoticesResponse> call, Response<HomeNoticesResponse> response) {
                try {
                    if(response.isSuccessful()){
                        // Same success rule as the other requests: only status 1 reaches
                        // onHomeNoticesLoaded.
                        if(response.body().getStatus()==1){
                            if(callbacks !=null){
                                callbacks.onHomeNoticesLoaded(response.body());
                            }
                        }
                        else {
                            if(callbacks !=null){
                                callbacks.onHomeNoticesLoadFailedWithDeviceError(R.string.nothing_here);
                            }
                        }
                    }
                    else {
                        if(callbacks !=null){
                            callbacks.onHomeNoticesLoadFailedWithDeviceError(R.string.server_error);
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    if(callbacks !=null){
                        callbacks.onHomeNoticesLoadFailedWithDeviceError(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeNoticesResponse> call, Throwable t) {
                // Cancelled calls are ignored, so after cancelOperations the listener hears
                // nothing further from this request.
                if(!call.isCanceled()){
                    t.printStackTrace();
                    if(callbacks !=null){
                        callbacks.onHomeNoticesLoadFailedWithDeviceError(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Loads standards for the teacher ID held by SylaNiaApp; the ID is read when this method runs,
     * so it must already be set by then.
     */
    public void getStandards(CommonCallbacks.GetStandardCallbacks getStandardCallbacks){
        // Stored in the field named call, which cancelOperations cancels first.
        call = SylaNiaApp.getInstance().getApi().getStandards(SylaNiaApp.getInstance().getTeacherID());
        call.enqueue(new Callback<GetStandardResponse>() {
            @Override
            public void onResponse(Call<GetStandardResponse> call, Response<GetStandardResponse> response) {
                try {
                    if(response.isSuccessful()){
                        // Status 1 passes the whole body to onStandardLoaded; the listener
                        // extracts the list itself.
                        if(response.body().getStatus()==1){
                            if(getStandardCallbacks !=null){
                                getStandardCallbacks.onStandardLoaded(response.body());
                            }
                        }
                        else {
                            if(getStandardCallbacks !=null){
                                getStandardCallbacks.onStandardLoadFailedWithDeviceError(R.string.nothing_here);
                            }
                        }
                    }
                    else {
                        if(getStandardCallbacks !=null){
                            getStandardCallbacks.onStandardLoadFailedWithDeviceError(R.string.server_error);
                        }
                    }

                }
                catch (Exception e){
                    e.printStackTrace();
                    if(getStandardCallbacks !=null){
                        getStandardCallbacks.onStandardLoadFailedWithDeviceError(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetStandardResponse> call, Throwable t) {
                // Skips both logging and the error callback when the call was cancelled on
                // purpose.
                if(!call.isCanceled()){
                    t.printStackTrace();
                    if(getStandardCallbacks !=null){
                        getStandardCallbacks.onStandardLoadFailedWithDeviceError(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Loads classes and subjects for one standard and delivers them to the listener set by
     * setClassNSubjectCallbacks, not to a parameter.
     */
    public void getClassNSubjects(int standardID){
        // A teacher ID of 0 selects the admin endpoint: for standard 5 and teacher ID 12 the
        // request is getClassNSubjects(5, 12), while with teacher ID 0 it is
        // getClassNSubjectsForAdmin(5) and no teacher ID is sent.
        if(SylaNiaApp.getInstance().getTeacherID()!=0){
            getClassNSubjectCall = SylaNiaApp.getInstance().getApi().getClassNSubjects(standardID, SylaNiaApp.getInstance().getTeacherID());
        }
        else {
            getClassNSubjectCall = SylaNiaApp.getInstance().getApi().getClassNSubjectsForAdmin(standardID);
        }
        // Both branches store into the same field, so cancelOperations cancels whichever endpoint
        // was used.
        getClassNSubjectCall.enqueue(new Callback<GetClassNSubjectResponse>() {
            @Override
            public void onResponse(Call<GetClassNSubjectResponse> call, Response<GetClassNSubjectResponse> response) {
                try {
                    if(response.isSuccessful()){
                        if(response.body().getStatus()==1){
                            // The listener field is read here, at response time, so a listener
                            // swapped after the request was sent still receives this result.
                            if(getClassNSubjectCallbacks !=null){
                                getClassNSubjectCallbacks.onClassNSubjectLoaded(response.body());
                            }
                        }
                        else {
                            if(getClassNSubjectCallbacks !=null){
                                getClassNSubjectCallbacks.onClassNSubjectLoadFailedWithDeviceError(R.string.nothing_here);
                            }
                        }
                    }
                    else {
                        if(getClassNSubjectCallbacks !=null){
                            getClassNSubjectCallbacks.onClassNSubjectLoadFailedWithDeviceError(R.string.server_error);
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    if(getClassNSubjectCallbacks !=null){
                        getClassNSubjectCallbacks.onClassNSubjectLoadFailedWithDeviceError(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetClassNSubjectResponse> call, Throwable t) {
                // Cancelled calls produce no callback.
                if(!call.isCanceled()){
                    t.printStackTrace();
                    if(getClassNSubjectCallbacks !=null){
                        getClassNSubjectCallbacks.onClassNSubjectLoadFailedWithDeviceError(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Loads the student list for a standard, class and date and delivers it to the listener set by
     * setGetStudentsCallbacks.
     */
    public void getStudents(GetStudentsParams getStudentsParams){
        HashMap<String,String> map = new HashMap<>();
        // The IDs are sent as text, for example standard 3 and class 7 become std_id "3" and
        // class_id "7".
        map.put("std_id",String.valueOf(getStudentsParams.getStandardId()));
        map.put("class_id",String.valueOf(getStudentsParams.getClassId()));
        // The date is passed through as the caller formatted it.
        map.put("date",getStudentsParams.getDate());
        // Only the newest student request is kept, so rapid repeated calls leave older ones beyond
        // the reach of cancelOperations.
        getStudentListResponseCall = SylaNiaApp.getInstance().getApi().getStudentList(map);
        getStudentListResponseCall.enqueue(new Callback<GetStudentListResponse>() {
            @Override
            public void onResponse(Call<GetStudentListResponse> call, Response<GetStudentListResponse> response) {
                try {
                    if(response.isSuccessful()){
                        if(response.body().getStatus()==1){
                            // A null listener field silently drops the list, so the setter must be
                            // called beforehand.
                            if(getStudentsCallbacks !=null){
                                getStudentsCallbacks.onStudentsLoaded(response.body());
                            }
                        }
                        else {
                            if(getStudentsCallbacks !=null){
                                getStudentsCallbacks.onStudentsLoadFailedWithDeviceError(R.string.nothing_here);
                            }
                        }
                    }
                    else {
                        if(getStudentsCallbacks !=null){
                            getStudentsCallbacks.onStudentsLoadFailedWithDeviceError(R.string.server_error);
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    if(getStudentsCallbacks !=null){
                        getStudentsCallbacks.onStudentsLoadFailedWithDeviceError(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetStudentListResponse> call, Throwable t) {
                // Cancelled calls produce no callback.
                if(!call.isCanceled()){
                    t.printStackTrace();
                    if(getStudentsCallbacks !=null){
                        getStudentsCallbacks.onStudentsLoadFailedWithDeviceError(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Loads one-time standards for the teacher ID held by SylaNiaApp; the reply is parsed as a
     * GetStandardResponse and handed to onOneTimeStandardLoaded.
     */
    public void getOneTimeStandards(CommonCallbacks.GetOneTimeStandardCallbacks getOneTimeStandardCallbacks){
       // Stored in getStandardResponseCall so that cancelOperations can reach it.
       getStandardResponseCall = SylaNiaApp.getInstance().getApi().getOneTimeStandards(SylaNiaApp.getInstance().getTeacherID());
       getStandardResponseCall.enqueue(new Callback<GetStandardResponse>() {
           @Override
           public void onResponse(Call<GetStandardResponse> call, Response<GetStandardResponse> response) {
               try {
                   if(response.isSuccessful()){
                       // Only status 1 counts as loaded; any other value is reported as
                       // nothing_here.
                       if(response.body().getStatus()==1){
                           if(getOneTimeStandardCallbacks !=null){
                               getOneTimeStandardCallbacks.onOneTimeStandardLoaded(response.body());
                           }
                       }
                       else {
                           if(getOneTimeStandardCallbacks !=null){
                               getOneTimeStandardCallbacks.onOneTimeStandardLoadFailedWithDeviceError(R.string.nothing_here);
                           }
                       }
                   }
                   else {
                       if(getOneTimeStandardCallbacks !=null){
                           getOneTimeStandardCallbacks.onOneTimeStandardLoadFailedWithDeviceError(R.string.server_error);
                       }
                   }
               }
               catch (Exception e){
                   e.printStackTrace();
                   if(getOneTimeStandardCallbacks !=null){
                       getOneTimeStandardCallbacks.onOneTimeStandardLoadFailedWithDeviceError(R.string.something_wrong);
                   }
               }
           }

           @Override
           public void onFailure(Call<GetStandardResponse> call, Throwable t) {
                // Cancelled calls produce no callback.
                if(!call.isCanceled()){
                    t.printStackTrace();
                    if(getOneTimeStandardCallbacks !=null){
                        getOneTimeStandardCallbacks.onOneTimeStandardLoadFailedWithDeviceError(R.string.no_internet);
                    }
                }
           }
       });
    }

    /**
     * Loads one-time standard and class data for one standard and the teacher ID held by
     * SylaNiaApp.
     */
    public void getOneTimeStandardsNClass(int standardID, CommonCallbacks.GetOneTimeStandardNClassCallbacks getOneTimeStandardCallbacks){
        // Argument order is teacher ID first, then standard ID: teacher 12 and standard 5 give
        // getOneTimeStandardsNClass(12, 5).
        getOneTimeStandardResponseCall = SylaNiaApp.getInstance().getApi().getOneTimeStandardsNClass(SylaNiaApp.getInstance().getTeacherID(),standardID);
        getOneTimeStandardResponseCall.enqueue(new Callback<GetOneTimeStandardResponse>() {
            @Override
            public void onResponse(Call<GetOneTimeStandardResponse> call, Response<GetOneTimeStandardResponse> response) {
                try {
                    if(response.isSuccessful()){
                        // Status 1 passes the whole body to onOneTimeStandardNClassLoaded.
                        if(response.body().getStatus()==1){
                            if(getOneTimeStandardCallbacks !=null){
                                getOneTimeStandardCallbacks.onOneTimeStandardNClassLoaded(response.body());
                            }
                        }
                        else {
                            if(getOneTimeStandardCallbacks !=null){
                                getOneTimeStandardCallbacks.onOneTimeStandardNClassLoadFailedWithDeviceError(R.string.nothing_here);
                            }
                        }
                    }
                    else {
                        if(getOneTimeStandardCallbacks !=null){
                            getOneTimeStandardCallbacks.onOneTimeStandardNClassLoadFailedWithDeviceError(R.string.server_error);
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    if(getOneTimeStandardCallbacks !=null){
                        getOneTimeStandardCallbacks.onOneTimeStandardNClassLoadFailedWithDeviceError(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetOneTimeStandardResponse> call, Throwable t) {
                // Cancelled calls produce no callback.
                if(!call.isCanceled()){
                    t.printStackTrace();
                    if(getOneTimeStandardCallbacks !=null){
                        getOneTimeStandardCallbacks.onOneTimeStandardNClassLoadFailedWithDeviceError(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Sends the user ID with the old and new passwords and reports the result through the given
     * listener, with a processing dialog shown while the request runs.
     */
    public void changePassword(ChangePasswordParams changePasswordParams, CommonCallbacks.ChangePasswordCallbacks changePasswordCallbacks){
        // The map is built before the dialog appears, so a null params object throws here before
        // any dialog is shown.
        HashMap<String,String> map=new HashMap<>();
        // The user ID is sent as text, for example 15 becomes "15"; the two passwords are passed
        // through unchanged.
        map.put("user_id", String.valueOf(changePasswordParams.getUserId()));
        map.put("old_password",changePasswordParams.getOldPassword());
        map.put("new_password",changePasswordParams.getNewPassword());

        if(changePasswordCallbacks !=null){
            // Shown before the request is created; the response path and the non-cancelled failure
            // path are the only places that hide it.
            changePasswordCallbacks.showProcessingDialog();
        }
        changePasswordResponseCall = SylaNiaApp.getInstance().getApi().changePassword(map);
        changePasswordResponseCall.enqueue(new Callback<ChangePasswordResponse>() {
            @Override
            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                // Dismissed first so that every branch below leaves the dialog closed.
                if(changePasswordCallbacks !=null){
                    changePasswordCallbacks.hideProgress();
                }
                try {
                    if(response.isSuccessful()){
                        // Status 1 means the password was changed and the body goes to
                        // onPasswordChanged.
                        if(response.body().getStatus()==1){
                            if(changePasswordCallbacks !=null){
                                changePasswordCallbacks.onPasswordChanged(response.body());
                            }
                        }
                        else {
                            if(changePasswordCallbacks !=null){
                                // Unlike the other requests, a refused change shows the server's
                                // own text from the body's data field, so the user sees the reason
                                // the server gave.
                                changePasswordCallbacks.showApiError(response.body().getData());
                            }
                        }
                    }
                    else {
                        // Non-2xx HTTP codes are reported with a fixed server_error message
                        // instead.
                        if(changePasswordCallbacks !=null){
                            changePasswordCallbacks.showDeviceError(R.string.server_error);
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    if(changePasswordCallbacks !=null){
                        changePasswordCallbacks.showDeviceError(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                // On a cancelled call neither hideProgress nor the error runs, so a screen that
                // cancels must close its own dialog.
                if(!call.isCanceled()){
                    t.printStackTrace();
                    if(changePasswordCallbacks !=null){
                        changePasswordCallbacks.hideProgress();
                    }
                    if(changePasswordCallbacks !=null){
                        changePasswordCallbacks.showDeviceError(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Loads the children linked to a parent's mobile number, which is passed to the API unchanged;
     * there is no progress dialog.
     */
    public void getChildsOfParent(String mobileNo,CommonCallbacks.GetChildsOfParentCallbacks getChildsOfParentCallbacks){
        // Stored so that cancelOperations can stop it.
        getChildsOfParentCall = SylaNiaApp.getInstance().getApi().getChildOfParent(mobileNo);
        getChildsOfParentCall.enqueue(new Callback<GetChildsOfParent>() {
            @Override
            public void onResponse(Call<GetChildsOfParent> call, Response<GetChildsOfParent> response) {
                try {
                    if(response.isSuccessful()){
                        // Status 1 passes the body to onChildsOfParentLoaded; any other status
                        // means nothing was found.
                        if(response.body().getStatus()==1){
                            if(getChildsOfParentCallbacks !=null){
                                getChildsOfParentCallbacks.onChildsOfParentLoaded(response.body());
                            }
                        }
                        else {
                            if(getChildsOfParentCallbacks !=null){
                                getChildsOfParentCallbacks.onChildsOfParentLoadFailedWithDeviceError(R.string.nothing_here);
                            }
                        }
                    }
                    else {
                        if(getChildsOfParentCallbacks !=null){
                            getChildsOfParentCallbacks.onChildsOfParentLoadFailedWithDeviceError(R.string.server_error);
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    if(getChildsOfParentCallbacks !=null){
                        getChildsOfParentCallbacks.onChildsOfParentLoadFailedWithDeviceError(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetChildsOfParent> call, Throwable t) {
                // Cancelled calls produce no callback.
                if(!call.isCanceled()){
                    t.printStackTrace();
                    if(getChildsOfParentCallbacks !=null){
                        getChildsOfParentCallbacks.onChildsOfParentLoadFailedWithDeviceError(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Loads organization details; the request takes no parameters and no user ID.
     */
    public void getOrgDetails(CommonCallbacks.GetOrgDetailsCallbacks getOrgDetailsCallbacks){
        getOrganizationResponseCall = SylaNiaApp.getInstance().getApi().getOrganizationDetails();
        getOrganizationResponseCall.enqueue(new Callback<GetOrganizationResponse>() {
            @Override
            public void onResponse(Call<GetOrganizationResponse> call, Response<GetOrganizationResponse> response) {
                try {
                    if(response.isSuccessful()){
                        // Status 1 passes the body to onOrgDetailsLoaded.
                        if(response.body().getStatus()==1){
                            if(getOrgDetailsCallbacks !=null){
                                getOrgDetailsCallbacks.onOrgDetailsLoaded(response.body());
                            }
                        }
                        else {
                            if(getOrgDetailsCallbacks !=null){
                                getOrgDetailsCallbacks.onOrgDetailsLoadFailedWithDeviceError(R.string.nothing_here);
                            }
                        }
                    }
                    else {
                        if(getOrgDetailsCallbacks !=null){
                            getOrgDetailsCallbacks.onOrgDetailsLoadFailedWithDeviceError(R.string.server_error);
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    if(getOrgDetailsCallbacks !=null){
                        getOrgDetailsCallbacks.onOrgDetailsLoadFailedWithDeviceError(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetOrganizationResponse> call, Throwable t) {
                // Cancelled calls produce no callback.
                if(!call.isCanceled()){
                    t.printStackTrace();
                    if(getOrgDetailsCallbacks !=null){
                        getOrgDetailsCallbacks.onOrgDetailsLoadFailedWithDeviceError(R.string.no_internet);
                    }
                }
            }
        });
    }


    /**
     * Loads version information from the server; the request takes no parameters, and comparing
     * the result with the installed app is left to the listener.
     */
    public void getVersion(CommonCallbacks.GetVersionCallbacks getVersionCallbacks){
        getVersionResponseCall = SylaNiaApp.getInstance().getApi().getVersion();
        getVersionResponseCall.enqueue(new Callback<GetVersionResponse>() {
            @Override
            public void onResponse(Call<GetVersionResponse> call, Response<GetVersionResponse> response) {
                try {
                    if(response.isSuccessful()){
                        // Status 1 passes the body to onVersionLoaded; other statuses become
                        // nothing_here.
                        if(response.body().getStatus()==1){
                            if(getVersionCallbacks !=null){
                                getVersionCallbacks.onVersionLoaded(response.body());
                            }
                        }
                        else {
                            if(getVersionCallbacks !=null){
                                getVersionCallbacks.onVersionLoadFailedWithDeviceError(R.string.nothing_here);
                            }
                        }
                    }
                    else {
                        if(getVersionCallbacks !=null){
                            getVersionCallbacks.onVersionLoadFailedWithDeviceError(R.string.server_error);
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    if(getVersionCallbacks !=null){
                        getVersionCallbacks.onVersionLoadFailedWithDeviceError(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetVersionResponse> call, Throwable t) {
                // Cancelled calls produce no callback.
                if(!call.isCanceled()){
                    t.printStackTrace();
                    if(getVersionCallbacks !=null){
                        getVersionCallbacks.onVersionLoadFailedWithDeviceError(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Loads the admin list of standards; unlike getStandards it sends no teacher ID.
     */
    public void getAdmintStandards(CommonCallbacks.GetAdminStandardCallbacks getAdminStandardCallbacks){
        getAdminStandardResponseCall = SylaNiaApp.getInstance().getApi().getAdminStandard();
        getAdminStandardResponseCall.enqueue(new Callback<GetAdminStandardResponse>() {
            @Override
            public void onResponse(Call<GetAdminStandardResponse> call, Response<GetAdminStandardResponse> response) {
                try {
                    if(response.isSuccessful()){
                        // Status 1 passes the body to onAdminStandardLoaded.
                        if(response.body().getStatus()==1){
                            if(getAdminStandardCallbacks !=null){
                                getAdminStandardCallbacks.onAdminStandardLoaded(response.body());
                            }
                        }
                        else {
                            if(getAdminStandardCallbacks !=null){
                                getAdminStandardCallbacks.onAdminStandardLoadFailedWithDeviceError(R.string.nothing_here);
                            }
                        }
                    }
                    else {
                        if(getAdminStandardCallbacks !=null){
                            getAdminStandardCallbacks.onAdminStandardLoadFailedWithDeviceError(R.string.server_error);
                        }
                    }

                }
                catch (Exception e){
                    e.printStackTrace();
                    if(getAdminStandardCallbacks !=null){
                        getAdminStandardCallbacks.onAdminStandardLoadFailedWithDeviceError(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAdminStandardResponse> call, Throwable t) {
                // Cancelled calls produce no callback.
                if(!call.isCanceled()){
                    t.printStackTrace();
                    if(getAdminStandardCallbacks !=null){
                        getAdminStandardCallbacks.onAdminStandardLoadFailedWithDeviceError(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Loads the list of schools with no parameters; failures go to the listener's
     * oSchoolsLoadFailedWithDeviceError.
     */
    public void getSchools(CommonCallbacks.GetSchoolsCallbacks callbacks){
        schoolsDetailsResponseCall = SylaNiaApp.getInstance().getApi().getSchools();
        schoolsDetailsResponseCall.enqueue(new Callback<GetSchoolsDetailsResponse>() {
            @Override
            public void onResponse(Call<GetSchoolsDetailsResponse> call, Response<GetSchoolsDetailsResponse> response) {
                try {
                    if(response.isSuccessful()){
                        // Status 1 passes the body to onSchoolsLoaded.
                        if(response.body().getStatus()==1){
                            if(callbacks !=null){
                                callbacks.onSchoolsLoaded(response.body());
                            }
                        }
                        else {
                            if(callbacks !=null){
                                callbacks.oSchoolsLoadFailedWithDeviceError(R.string.nothing_here);
                            }
                        }
                    }
                    else {
                        if(callbacks !=null){
                            callbacks.oSchoolsLoadFailedWithDeviceError(R.string.server_error);
                        }
                    }

                }
                catch (Exception e){
                    e.printStackTrace();
                    if(callbacks !=null){
                        callbacks.oSchoolsLoadFailedWithDeviceError(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSchoolsDetailsResponse> call, Throwable t) {
                // Cancelled calls produce no callback.
                if(!call.isCanceled()){
                    t.printStackTrace();
                    if(callbacks !=null){
                        callbacks.oSchoolsLoadFailedWithDeviceError(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Loads home assignments through the teacher-side response type; the request itself carries no
     * user ID.
     */
    public void getHomeAssignment(CommonCallbacks.GetHomeAssignmentCallbacks callbacks){
        teacherHomeAssignmentResponseCall = SylaNiaApp.getInstance().getApi().getHomeAssignment();
        teacherHomeAssignmentResponseCall.enqueue(new Callback<GetTeacherHomeAssignmentResponse>() {
            @Override
            public void onResponse(Call<GetTeacherHomeAssignmentResponse> call, Response<GetTeacherHomeAssignmentResponse> response) {
                try {
                    if(response.isSuccessful()){
                        // Status 1 passes the body to onHomeAssignmentLoaded; failures go to
                        // oSHomeAssignmentFailedWithDeviceError.
                        if(response.body().getStatus()==1){
                            if(callbacks !=null){
                                callbacks.onHomeAssignmentLoaded(response.body());
                            }
                        }
                        else {
                            if(callbacks !=null){
                                callbacks.oSHomeAssignmentFailedWithDeviceError(R.string.nothing_here);
                            }
                        }
                    }
                    else {
                        if(callbacks !=null){
                            callbacks.oSHomeAssignmentFailedWithDeviceError(R.string.server_error);
                        }
                    }

                }
                catch (Exception e){
                    e.printStackTrace();
                    if(callbacks !=null){
                        callbacks.oSHomeAssignmentFailedWithDeviceError(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetTeacherHomeAssignmentResponse> call, Throwable t) {
                // Cancelled calls produce no callback.
                if(!call.isCanceled()){
                    t.printStackTrace();
                    if(callbacks !=null){
                        callbacks.oSHomeAssignmentFailedWithDeviceError(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Asks the server to reset a password for a user name of the given type, with a processing
     * dialog shown while the request runs.
     */
    public void forgotPassword(String type,String userName,CommonCallbacks.GetForgotPasswordCallbacks callbacks){
        HashMap<String,String> map = new HashMap<>();
        // Both values are sent as given, with no trimming or empty check, so an empty user name
        // still produces a request.
        map.put("type",type);
        map.put("username",userName);
        if(callbacks !=null){
            // Shown before the request is created; hidden in the response path and in the
            // non-cancelled failure path.
            callbacks.showProcessingDialog();
        }
        forgotPasswordResponseCall = SylaNiaApp.getInstance().getApi().forgotPassword(map);
        forgotPasswordResponseCall.enqueue(new Callback<ForgotPasswordResponse>() {
            @Override
            public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
                if(callbacks !=null){
                    // Dismissed first so that every branch below leaves the dialog closed.
                    callbacks.hideProgress();
                }
                try {
                    if(response.isSuccessful()){
                        // Status 1 means the reset was accepted and the body goes to
                        // onPasswordReseted.
                        if(response.body().getStatus()==1){
                            if(callbacks !=null){
                                callbacks.onPasswordReseted(response.body());
                            }
                        }
                        else {
                            if(callbacks !=null){
                                // A refused reset is shown as the fixed nothing_here text, not the
                                // server's message as in changePassword.
                                callbacks.onPasswordResetFailedWithDeviceError(R.string.nothing_here);
                            }
                        }
                    }
                    else {
                        if(callbacks !=null){
                            callbacks.onPasswordResetFailedWithDeviceError(R.string.server_error);
                        }
                    }

                }
                catch (Exception e){
                    e.printStackTrace();
                    if(callbacks !=null){
                        callbacks.onPasswordResetFailedWithDeviceError(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                // On a cancelled call the dialog is not hidden here, so the caller that cancelled
                // must close it.
                if(!call.isCanceled()){
                    if(callbacks !=null){
                        callbacks.hideProgress();
                    }
                    t.printStackTrace();
                    if(callbacks !=null){
                        callbacks.onPasswordResetFailedWithDeviceError(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Loads home assignments for the student ID held by SylaNiaApp, sent as text, so an ID of 42
     * is passed as "42".
     */
    public void getStudentHomeAssignment(CommonCallbacks.GetStudentHomeAssignmentCallbacks callbacks){
        studentHomeAssignmentResponseCall = SylaNiaApp.getInstance().getApi().getStudentHomeAssignment(String.valueOf(SylaNiaApp.getInstance().getStudentID()));
        studentHomeAssignmentResponseCall.enqueue(new Callback<GetStudentHomeAssignmentResponse>() {
            @Override
            public void onResponse(Call<GetStudentHomeAssignmentResponse> call, Response<GetStudentHomeAssignmentResponse> response) {
                try {
                    if(response.isSuccessful()){
                        // Status 1 passes the body to onStudentHomeAssignmentLoaded.
                        if(response.body().getStatus()==1){
                            if(callbacks !=null){
                                callbacks.onStudentHomeAssignmentLoaded(response.body());
                            }
                        }
                        else {
                            if(callbacks !=null){
                                callbacks.onStudentHomeAssignmentFailedWithDeviceError(R.string.nothing_here);
                            }
                        }
                    }
                    else {
                        if(callbacks !=null){
                            callbacks.onStudentHomeAssignmentFailedWithDeviceError(R.string.server_error);
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    if(callbacks !=null){
                        callbacks.onStudentHomeAssignmentFailedWithDeviceError(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetStudentHomeAssignmentResponse> call, Throwable t) {
                // Cancelled calls produce no callback.
                if(!call.isCanceled()){
                    t.printStackTrace();
                    if(callbacks !=null){
                        callbacks.onStudentHomeAssignmentFailedWithDeviceError(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Logs out the user ID held by SylaNiaApp, with a processing dialog shown while the request
     * runs.
     */
    public void logout(CommonCallbacks.LogoutCallbacks callbacks){
        if(callbacks !=null){
            callbacks.showProcessingDialog();
        }
        // The user ID is read when logout is called, so clearing it locally must wait until this
        // line has run.
        logoutcall = SylaNiaApp.getInstance().getApi().logout(SylaNiaApp.getInstance().getUserID());
        logoutcall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if(callbacks !=null){
                    // Dismissed first so that every branch below leaves the dialog closed.
                    callbacks.hideProgress();
                }
                try {
                    // Logout does not check the body's status: any 2xx reply counts as logged out,
                    // and the body, possibly null, is handed to onLoggedOut as is.
                    if(response.isSuccessful()){
                        if(callbacks !=null){
                            callbacks.onLoggedOut(response.body());
                        }
                    }
                    else {
                        // Only non-2xx HTTP codes are reported as errors here.
                        if(callbacks !=null){
                            callbacks.showDeviceError(R.string.server_error);
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    if(callbacks !=null){
                        callbacks.showDeviceError(R.string.something_wrong);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // On a cancelled call the dialog is not hidden here, so the caller that cancelled
                // owns closing it.
                if(!call.isCanceled()){
                    t.printStackTrace();
                    if(callbacks !=null){
                        callbacks.hideProgress();
                    }
                    if(callbacks !=null){
                        callbacks.showDeviceError(R.string.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Cancels the latest stored call of every request kind; cancelled calls then end in onFailure,
     * where the isCanceled checks make them silent, so no listener hears from them afterwards.
     * Safe to call before any request has been made.
     */
    public void cancelOperations(){
        // Each field stays null until its method has run once, so every cancel is guarded;
        // cancelling a call that has already finished does nothing to its delivered result.
        if(call!=null){
            call.cancel();
        }
        if(logoutcall!=null){
            logoutcall.cancel();
        }
        if(getOneTimeStandardResponseCall!=null){
            getOneTimeStandardResponseCall.cancel();
        }
        if(getClassNSubjectCall!=null){
            getClassNSubjectCall.cancel();
        }
        if(getStudentListResponseCall!=null){
            getStudentListResponseCall.cancel();
        }
        if(changePasswordResponseCall!=null){
            changePasswordResponseCall.cancel();
        }
        if(getChildsOfParentCall!=null){
            getChildsOfParentCall.cancel();
        }
        if(getStandardResponseCall!=null){
            getStandardResponseCall.cancel();
        }
        if(schoolsDetailsResponseCall!=null){
            schoolsDetailsResponseCall.cancel();
        }
        if(teacherHomeAssignmentResponseCall!=null){
            teacherHomeAssignmentResponseCall.cancel();
        }
        if(studentHomeAssignmentResponseCall!=null){
            studentHomeAssignmentResponseCall.cancel();
        }
        if(getOrganizationResponseCall!=null){
            getOrganizationResponseCall.cancel();
        }
        if(getAdminStandardResponseCall!=null){
            getAdminStandardResponseCall.cancel();
        }
        if(forgotPasswordResponseCall!=null){
            forgotPasswordResponseCall.cancel();
        }
        if(downloadReportCall!=null){
            downloadReportCall.cancel();
        }
        if(homeNoticesCall!=null){
            homeNoticesCall.cancel();
        }
        if(getVersionResponseCall!=null){
            getVersionResponseCall.cancel();
        }
    }
}

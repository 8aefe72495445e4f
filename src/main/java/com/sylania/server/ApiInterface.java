/*
 * Declares the school server's endpoints for Retrofit, which turns each method into a request that
 * is sent only once the returned Call is executed or enqueued. GET methods carry their arguments
 * as URL query parameters, while the POST methods are form-encoded and send every entry of the
 * given map as a body field. Responses are parsed into the declared model class, and several
 * endpoints share one class; the report downloads, for example, all return DownloadReportResponse.
 */
package com.sylania.server;

import com.sylania.server.parent.get_parents_child.GetChildsOfParent;
import com.sylania.server.student.GetStudentAttendanceResponse;
import com.sylania.server.student.fee_history.GetStudentFeeHistoryResponse;
import com.sylania.server.student.fee_history.fee_list.GetStudentFeeListResponse;
import com.sylania.server.student.unit_test.GetStudentUnitTestListResponse;
import com.sylania.server.student.unit_test.GetStudentUnitTestResultResponse;
import com.sylania.server.teacher.GetTeacherHomeAssignmentResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The school server's endpoints, relative to BuildConfig.API_END_POINT.
 */
public interface ApiInterface {

    /**
     * Form-encoded: Retrofit sends each map entry as a field and rejects a map with a null key or
     * value.
     */
    @FormUrlEncoded
    @POST("login")
    Call<CREDENTIAL> login(@FieldMap Map<String, String> map);

    /**
     * userId goes into the URL as decimal text, for example user_id=42.
     */
    @GET("logout")
    Call<CommonResponse> logout(@Query("user_id") int userId);

    @GET("get_version")
    Call<GetVersionResponse> getVersion();

    @GET("get_schools")
    Call<GetSchoolsDetailsResponse> getSchools();

    @FormUrlEncoded
    @POST("forgot_password")
    Call<ForgotPasswordResponse> forgotPassword(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("change_password")
    Call<ChangePasswordResponse> changePassword(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("get_home_notices")
    Call<HomeNoticesResponse> getHomeNotices(@FieldMap Map<String, String> map);

    /**
     * A null mobileNo omits the parameter, because Retrofit skips null query values.
     */
    @GET("get_child_of_parent")
    Call<GetChildsOfParent> getChildOfParent(@Query("mobile_no") String mobileNo);

    @GET("get_organization_details")
    Call<GetOrganizationResponse> getOrganizationDetails();

    /**
     * Shares GetStandardResponse with getOneTimeStandards, so both answers parse into one model.
     */
    @GET("get_standards")
    Call<GetStandardResponse> getStandards(@Query("teacher_id") int teacherId);

    @GET("get_admin_standard")
    Call<GetAdminStandardResponse> getAdminStandard();

    @GET("get_class_n_subjects")
    Call<GetClassNSubjectResponse> getClassNSubjects(@Query("std_id") int standardId, @Query("teacher_id") int teacherId);

    /**
     * The admin variant takes only std_id; the teacher variant above also sends teacher_id, and
     * both parse into GetClassNSubjectResponse.
     */
    @GET("get_class_n_subjects_for_admin")
    Call<GetClassNSubjectResponse> getClassNSubjectsForAdmin(@Query("std_id") int standardId);

    @FormUrlEncoded
    @POST("get_student_list")
    Call<GetStudentListResponse> getStudentList(@FieldMap Map<String, String> map);

    @GET("get_one_time_standards")
    Call<GetStandardResponse> getOneTimeStandards(@Query("teacher_id") int teacherId);

    @GET("get_one_time_standards_n_class")
    Call<GetOneTimeStandardResponse> getOneTimeStandardsNClass(@Query("teacher_id") int teacherId, @Query("std_id") int standardId);

    @GET("get_home_assignment")
    Call<GetTeacherHomeAssignmentResponse> getHomeAssignment();

    /**
     * Unlike the other student endpoints, stud_id is a String here, so a null value leaves it out
     * of the URL.
     */
    @GET("get_student_home_assignment")
    Call<GetStudentHomeAssignmentResponse> getStudentHomeAssignment(@Query("stud_id") String studentId);

    @FormUrlEncoded
    @POST("download_fee_receipt")
    Call<DownloadReportResponse> downloadFeeReceipt(@FieldMap Map<String, String> map);

    @GET("get_student_fee_list")
    Call<GetStudentFeeListResponse> getStudentFeeList(@Query("stud_id") int studentId);

    @GET("get_student_fee_history")
    Call<GetStudentFeeHistoryResponse> getStudentFeeHistory(@Query("stud_id") int studentId);

    /**
     * Answered with CommonResponse, the shared status-and-message shape also used by logout.
     */
    @FormUrlEncoded
    @POST("pay_fee_with_razor_pay")
    Call<CommonResponse> payFeeWithRazorPay(@FieldMap Map<String, String> map);

    /**
     * Both ids are primitive ints and can never be omitted; a caller that has no id still sends 0.
     */
    @GET("get_admin_time_table")
    Call<GetAdminTimeTableResponse> getAdminTimeTable(@Query("std_id") int standardId, @Query("class_id") int classId);

    @GET("download_exam_time_table_report")
    Call<DownloadReportResponse> downloadExamTimeTableReport();

    @FormUrlEncoded
    @POST("download_student_report")
    Call<DownloadReportResponse> downloadStudentReport(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("download_employee_report")
    Call<DownloadReportResponse> downloadEmployeeReport(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("download_employee_attendance_report")
    Call<DownloadReportResponse> downloadEmployeeAttendanceReport(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("download_student_attendance_report")
    Call<DownloadReportResponse> downloadStudentAttendanceReport(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("download_fee_report")
    Call<DownloadReportResponse> downloadFeeReport(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("download_salary_report")
    Call<DownloadReportResponse> downloadSalaryReport(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("get_student_attendance")
    Call<GetStudentAttendanceResponse> getStudentAttendance(@FieldMap Map<String, String> map);

    @GET("get_student_unit_test_list")
    Call<GetStudentUnitTestListResponse> getStudentUnitTestList(@Query("stud_id") int studentId);

    /**
     * Both ids are sent as query parameters, for example stud_id=7&unit_test_id=3.
     */
    @GET("get_student_unit_test_result")
    Call<GetStudentUnitTestResultResponse> getStudentUnitTestResult(@Query("stud_id") int studentId, @Query("unit_test_id") int unitTestId);
}

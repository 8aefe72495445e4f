/*
 * Exercises CommonManager calls with one dynamic Proxy that implements all eight CommonCallbacks
 * interfaces. The proxy stores each invoked method's name with its first argument. Each call gets
 * the proxy cast to the interface it needs. Two of the interfaces are registered through setters
 * rather than passed per call, so they are set before getClassNSubjects and getStudents. The test
 * waits for eight distinct keys, checks each response, and then drives one failure path.
 */
package com.sylania.teacher.manager.common;

import com.sylania.AppTest;
import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.server.GetClassNSubjectResponse;
import com.sylania.server.GetOneTimeStandardResponse;
import com.sylania.server.GetOrganizationResponse;
import com.sylania.server.GetStandardResponse;
import com.sylania.server.GetStudentHomeAssignmentResponse;
import com.sylania.server.GetStudentListResponse;
import com.sylania.server.GetStudentsParams;
import com.sylania.server.teacher.GetTeacherHomeAssignmentResponse;
import com.sylania.teacher.manager.AppManager;
import com.sylania.teacher.manager.common.callbacks.CommonCallbacks;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * CommonManager's calls that no first-commit screen makes, as a teacher's screens would make them.
 */
public class CommonManagerTest extends AppTest {

    /** Records each callback method reached with its argument. */
    private final Map<String, Object> results = new HashMap<>();

    /**
     * Keys are method names, so a repeated callback overwrites its entry. The size reaches 8 only
     * when 8 different methods have fired, and a failure callback counts toward that too.
     */
    private final Object callbacks = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{
            CommonCallbacks.GetStandardCallbacks.class, CommonCallbacks.GetClassNSubjectCallbacks.class,
            CommonCallbacks.GetStudentsCallbacks.class, CommonCallbacks.GetOneTimeStandardCallbacks.class,
            CommonCallbacks.GetOneTimeStandardNClassCallbacks.class, CommonCallbacks.GetOrgDetailsCallbacks.class,
            CommonCallbacks.GetHomeAssignmentCallbacks.class, CommonCallbacks.GetStudentHomeAssignmentCallbacks.class},
            (proxy, method, args) -> {
                results.put(method.getName(), args[0]);
                // Returning null suits the void callback methods.
                return null;
            });

    @Test
    public void eachCallReachesItsCallbackWithTheSeedData() throws Exception {
        signIn("Teacher", "T", "mehta", "mehta123");
        CommonManager manager = new AppManager().getCMInstance();
        manager.setClassNSubjectCallbacks((CommonCallbacks.GetClassNSubjectCallbacks) callbacks);
        manager.setGetStudentsCallbacks((CommonCallbacks.GetStudentsCallbacks) callbacks);
        GetStudentsParams params = new GetStudentsParams();
        params.setStandardId(1);
        params.setClassId(1);
        // The date is expected to come back unchanged in the student list response.
        params.setDate("2026-12-01");

        manager.getStandards((CommonCallbacks.GetStandardCallbacks) callbacks);
        manager.getClassNSubjects(1);
        manager.getStudents(params);
        manager.getOneTimeStandards((CommonCallbacks.GetOneTimeStandardCallbacks) callbacks);
        manager.getOneTimeStandardsNClass(1, (CommonCallbacks.GetOneTimeStandardNClassCallbacks) callbacks);
        manager.getOrgDetails((CommonCallbacks.GetOrgDetailsCallbacks) callbacks);
        manager.getHomeAssignment((CommonCallbacks.GetHomeAssignmentCallbacks) callbacks);
        // getStudentHomeAssignment is the only call issued after student ID 101 is saved.
        SylaNiaApp.getInstance().saveStudentID(101);
        manager.getStudentHomeAssignment((CommonCallbacks.GetStudentHomeAssignmentCallbacks) callbacks);
        // The calls complete asynchronously, so results are read only after all eight callbacks
        // arrive.
        waitFor(() -> results.size() == 8);

        assertEquals(2, ((GetStandardResponse) results.get("onStandardLoaded")).getData().getStandard_data().size());
        GetClassNSubjectResponse.DataBean classes = ((GetClassNSubjectResponse) results.get("onClassNSubjectLoaded")).getData();
        // Index 1 is the second class and the second subject of the response.
        assertEquals("5-B", classes.getClass_data().get(1).getClass_name());
        assertEquals("Science", classes.getSubject_data().get(1).getSub_name());
        GetStudentListResponse students = (GetStudentListResponse) results.get("onStudentsLoaded");
        assertEquals("Asha Patel", students.getData().get(0).getStu_name());
        assertEquals("2026-12-01", students.getDate());
        // The one-time standards callback receives a GetStandardResponse, while the variant with a
        // class receives a GetOneTimeStandardResponse.
        assertEquals("Standard 5", ((GetStandardResponse) results.get("onOneTimeStandardLoaded")).getData().getStandard_data().get(0).getStd_name());
        assertEquals("5-A", ((GetOneTimeStandardResponse) results.get("onOneTimeStandardNClassLoaded")).getData().get(0).getClass_name());
        assertEquals("Sample Academy", ((GetOrganizationResponse) results.get("onOrgDetailsLoaded")).getData().getOrg_name());
        assertEquals(2, ((GetTeacherHomeAssignmentResponse) results.get("onHomeAssignmentLoaded")).getData().size());
        assertEquals("Fractions", ((GetStudentHomeAssignmentResponse) results.get("onStudentHomeAssignmentLoaded")).getData().get(0).getTitle());

        // Class 99 is expected to yield no students, which arrives as the device-error callback.
        params.setClassId(99);
        manager.getStudents(params);
        waitFor(() -> results.containsKey("onStudentsLoadFailedWithDeviceError"));
        // The argument is compared as a boxed string-resource id, so the callback must pass
        // R.string.nothing_here itself, not its text.
        assertEquals(R.string.nothing_here, results.get("onStudentsLoadFailedWithDeviceError"));
    }
}

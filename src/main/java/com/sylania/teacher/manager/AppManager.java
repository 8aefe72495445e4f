/*
 * Lazily creates and caches one instance of each of seven managers. Each getter checks its field
 * for null, builds the manager on the first call and returns that same object afterwards.
 */
package com.sylania.teacher.manager;

import com.sylania.admin.manager.report.AdminReportManager;
import com.sylania.admin.manager.time_table.AdminTimeTableManager;
import com.sylania.student.manager.attendance.StudentAttendanceManager;
import com.sylania.student.manager.fee_history.FeeHistoryManager;
import com.sylania.student.manager.unit_test.StudentUnitTestManager;
import com.sylania.teacher.manager.common.CommonManager;
import com.sylania.teacher.manager.login.LoginManager;

/**
 * Hands out one manager of each kind, created on first use, so callbacks set on a manager reach
 * the requests made later through the same AppManager.
 */
public class AppManager {
    /**
     * Each field stays null until its getter first runs. A second AppManager holds its own
     * separate set of managers.
     */
    private CommonManager cmInstance;
    private LoginManager lmInstance;
    private FeeHistoryManager sfmInstance;
    private StudentAttendanceManager samInstance;
    private StudentUnitTestManager sumInstance;
    private AdminTimeTableManager atmInstance;
    private AdminReportManager armInstance;

    /**
     * The one-instance rule relies on calls coming from a single thread, because the null check
     * and the assignment are not synchronized.
     */
    public CommonManager getCMInstance() {
        if (cmInstance == null)
            cmInstance = new CommonManager();
        return cmInstance;
    }

    public LoginManager getLMInstance() {
        if (lmInstance == null)
            lmInstance = new LoginManager();
        return lmInstance;
    }

    public FeeHistoryManager getSFMInstance() {
        if (sfmInstance == null)
            sfmInstance = new FeeHistoryManager();
        return sfmInstance;
    }

    public StudentAttendanceManager getSAMInstance() {
        if (samInstance == null)
            samInstance = new StudentAttendanceManager();
        return samInstance;
    }

    /**
     * Because this StudentUnitTestManager is shared, its cancelOperations cancels the latest
     * requests made by whichever screen used it last.
     */
    public StudentUnitTestManager getSUMInstance() {
        if (sumInstance == null)
            sumInstance = new StudentUnitTestManager();
        return sumInstance;
    }

    public AdminTimeTableManager getATMInstance() {
        if (atmInstance == null)
            atmInstance = new AdminTimeTableManager();
        return atmInstance;
    }

    public AdminReportManager getARMInstance() {
        if (armInstance == null)
            armInstance = new AdminReportManager();
        return armInstance;
    }
}

/*
 * Result methods for the admin time table load: a loaded response, a server message, or a device
 * error given as a string resource id.
 */
package com.sylania.admin.manager.time_table.callbacks;

import com.sylania.server.GetAdminTimeTableResponse;

public interface AdminTimeTableCallbacks {
    void onTimeTableLoaded(GetAdminTimeTableResponse response);

    void onTimeTableLoadFailedWithServerError(String message);

    void onTimeTableFailedWithDeviceError(int message);
}

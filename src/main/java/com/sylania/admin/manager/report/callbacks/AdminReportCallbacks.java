/*
 * Report callbacks: the dialog and error methods of BaseCallbacks, plus one method for a loaded
 * download link.
 */
package com.sylania.admin.manager.report.callbacks;

import com.sylania.manager.base.BaseCallbacks;
import com.sylania.server.DownloadReportResponse;

public interface AdminReportCallbacks extends BaseCallbacks {
    void onReportDownloadLinkLoaded(DownloadReportResponse response);
}

package com.sylania.manager.base;

/**
 * Progress and error reporting shared by the callbacks whose screen shows a processing dialog.
 */
public interface BaseCallbacks {
    void showProcessingDialog();

    void hideProgress();

    /**
     * resId is a resource id; showApiError gets the server's message text.
     */
    void showDeviceError(int resId);

    void showApiError(String message);
}

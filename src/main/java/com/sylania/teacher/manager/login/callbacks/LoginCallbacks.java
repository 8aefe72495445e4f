/*
 * Extends BaseCallbacks with onUserLoggedIN, which LoginManager calls with the response body when
 * the status is 1.
 */
package com.sylania.teacher.manager.login.callbacks;

import com.sylania.manager.base.BaseCallbacks;
import com.sylania.server.CREDENTIAL;

public interface LoginCallbacks extends BaseCallbacks {
    void onUserLoggedIN(CREDENTIAL credential);
}

/*
 * Plain holder of the user id and the old and new passwords with no checks; an unset id reads 0
 * and unset passwords read null.
 */
package com.sylania.server;

/**
 * What ChangePasswordFragment sends to change the signed-in user's password.
 */
public class ChangePasswordParams {

    private int userId;
    private String oldPassword;
    private String newPassword;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}

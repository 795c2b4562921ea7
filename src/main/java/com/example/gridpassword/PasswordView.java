/*
 * Declares what a password input widget offers: a change listener, visibility and input-type
 * control, clearing, and getting or setting the password.
 */
package com.example.gridpassword;

interface PasswordView {

    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);

    //设置梅花是否可见
    void setPasswordVisibility(boolean visible);

    //设置密码的输入类型
    void setPasswordType(PasswordType passwordType);

    //切换梅花可见与不可见
    void togglePasswordVisibility();

    //清空密码
    void clearPassword();

    String getPassWord();

    void setPassword(String str);
}

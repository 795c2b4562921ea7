package com.example.gridpassword;

/**
 * Input modes for the grid password; each constant notes the characters it accepts.
 */
public enum PasswordType {
    NUMBER,     //数字密码
    TEXT,       //文字密码
    TEXTVISIBLE,//数字字母明文密码
    TEXTWEB     //含有数字字母和特殊字符
}

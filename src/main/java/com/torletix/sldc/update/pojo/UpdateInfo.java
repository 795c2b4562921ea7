/*
 * Plain holder for one update-check result: four public string fields set directly by other code,
 * and a toString that prints each of them in single quotes.
 */
package com.torletix.sldc.update.pojo;

/**
 * @ClassName UpdateInfo
 * @Description 升级信息
 */
public class UpdateInfo {
    public String msg_title;//标题
    public String msg_content;//内容
    public String new_url;//下载地址
    public String status;//状态

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "msg_title='" + msg_title + '\'' +
                ", msg_content='" + msg_content + '\'' +
                ", new_url='" + new_url + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}

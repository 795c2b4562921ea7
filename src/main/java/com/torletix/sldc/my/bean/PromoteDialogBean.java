package com.torletix.sldc.my.bean;

import com.torletix.sldc.paimai.bean.ShareInfo;

/**
 * What the level-promotion pop-up shows: the new level and what to share about it.
 */
public class PromoteDialogBean {
    private String level;
    private String level_name;
    private ShareInfo share_info;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public ShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }
}

/*
 * Binds each QAItem to one person_center_qa_item row through BaseQuickAdapter's convert callback.
 */
package com.torletix.sldc.article.personcenter.model;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletix.sldc.R;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

/**
 * 个人主页“问答”页的列表：提问描述、鉴定价值、回答者头像与名字。
 */
public class QAAdapter extends BaseQuickAdapter<QAItem, BaseViewHolder> {

    public QAAdapter(List<QAItem> data) {
        super(R.layout.person_center_qa_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QAItem item) {
        QAItem.AnswerUserInfoBean user = item.answer_user_info;
        helper.setText(R.id.qa_item_description, item.collect_info.collect_description);
        // An appraise_price of "0" shows 免费; any other value, for example "50", shows 价值:50元.
        helper.setText(R.id.qa_item_price, "0".equals(item.collect_info.appraise_price) ? "免费" : "价值:" + item.collect_info.appraise_price + "元");
        // The name prefers master_name and the avatar prefers headpic, each falling back to the
        // other field only when it is null.
        helper.setText(R.id.tv_qa_collect_nickname, user.master_name == null ? user.nickname : user.master_name);
        CommonUtils.display4((ImageView) helper.getView(R.id.iv_qa_collect_head_pic), user.headpic == null ? user.master_avatar : user.headpic, 36);
    }
}

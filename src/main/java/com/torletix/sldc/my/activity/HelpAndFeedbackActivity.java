/*
 * Static help screen whose entries each open another screen: four rule pages and the service
 * agreement open in LoadingWebActivity with a fixed address and title, while feedback and contact
 * open their own activities. Clicks reach these methods through ButterKnife's @OnClick bindings,
 * so ButterKnife.bind must run before any entry responds.
 */
package com.torletix.sldc.my.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.order.activity.LoadingWebActivity;
import com.torletix.sldc.utils.Config;

/**
 * 帮助与反馈
 */
public class HelpAndFeedbackActivity extends SldcBaseActivity {

    public static void startIntent(Context context){
        Intent intent=new Intent(context, HelpAndFeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_help_and_feedback);
    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        setTitle("帮助与反馈");
    }

    /**
     * Nothing to load; the screen has no data of its own.
     */
    @Override
    protected void prepareData() {
    }

    @OnClick(R.id.tv_payment_rule)
    void onClickPaymentRule(){
        LoadingWebActivity.startLodingIntent(this,"https://wx.auction.example/needknow-pay", "付款须知");
    }
    @OnClick(R.id.tv_auction_rule)
    void onClickAuctionRule(){
        LoadingWebActivity.startLodingIntent(this,"https://wx.auction.example/bidding-notes", "竞拍须知");
    }
    @OnClick(R.id.tv_bond_rule)
    void onClickBondRule(){
        LoadingWebActivity.startLodingIntent(this,"https://wx.auction.example/margin-rules", "保证金规则");
    }

    @OnClick(R.id.tv_qa_rule)
    void onClickQARule(){
        LoadingWebActivity.startLodingIntent(this,"https://wx.auction.example/qap", "问答须知");
    }

    @OnClick(R.id.tv_service_agreement)
    void onClickServiceAgreement(){
        // Only this entry takes its address from Config rather than from a literal.
        LoadingWebActivity.startLodingIntent(this, Config.AFTER_SALE_SERVICE_AGREEMENT, "售后服务协议");
    }

    @OnClick(R.id.tv_feedback)
    void onClickFeedbackRule(){
       startActivity(new Intent(this,Setting_FeedbackActivity.class));
    }
    @OnClick(R.id.tv_contacts)
    void onClickContacts(){
        startActivity(new Intent(this,CallKFActivity.class));
    }
}

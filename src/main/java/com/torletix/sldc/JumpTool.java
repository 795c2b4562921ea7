/*
 * Turns a tapped home-page cell into a screen launch. jump reads the cell's integer jump_type and
 * starts the activity that matches it, passing along object_id, other_id, jump_url or share_info
 * where that screen needs them. Several codes lead to the same screen: 8 and 202 both open
 * PostDetailActivity, and 41 and 43 both open AuctionDetailNewActivity. MainActivity is reached
 * from four codes, each of which picks its start page with a different string key. The class keeps
 * no state, so each call stands alone.
 */
package com.torletix.sldc;

import android.content.Context;
import android.content.Intent;

import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.home.activity.PostDetailActivity;
import com.torletix.sldc.home.detail.DetailActivity;
import com.torletix.sldc.message.MessageListActivity;
import com.torletix.sldc.my.activity.ApplyAnswererActivity;
import com.torletix.sldc.my.activity.CustomerServiceDetailActivity;
import com.torletix.sldc.my.activity.InvitationFriendsActivity;
import com.torletix.sldc.my.activity.MyParticipatingBidActivity;
import com.torletix.sldc.my.activity.MyQAEverymanActivity;
import com.torletix.sldc.my.activity.MyQAGemmologistActivity;
import com.torletix.sldc.my.activity.SellerIncomeAndExpenditureList;
import com.torletix.sldc.my.activity.SettingPriceActivity;
import com.torletix.sldc.my.activity.WaitAnswererDetailActivity;
import com.torletix.sldc.my.salershop.shopv2.SalerAuthStep1Activity;
import com.torletix.sldc.my.salershop.shopv2.SalerShopHomeActivity;
import com.torletix.sldc.my.voucher.VoucherListActivity;
import com.torletix.sldc.order.activity.AccountListActivity;
import com.torletix.sldc.order.activity.CertificationActivity;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;
import com.torletix.sldc.order.activity.PersonOrderActivity;
import com.torletix.sldc.order.activity.PersonOrderDetailActivity;
import com.torletix.sldc.order.activity.StoreOrderDetailBaseActivity;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.fragment.IndexBean;
import com.torletix.sldc.paimai.livereview.LiveReviewActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.paimai.synchronizesale.SynchronizeSaleActivity;
import com.torletix.sldc.paimai.synsale.LiveShowListActivity;
import com.torletix.sldc.paimai.synsale.SynListActivity;
import com.torletix.sldc.paimai.synsale.auction.controller.AuctionCompanyActivity;
import com.torletix.sldc.paimai.synsale.chatroom.SynSaleChatRoomActivity;
import com.torletix.sldc.paimai.synsale.lot.controller.SynSaleLotDetailActivity;
import com.torletix.sldc.qa.activity.AllQAActivity;
import com.torletix.sldc.qa.activity.CourseListActivity;
import com.torletix.sldc.qa.activity.LectureRoomLiveDetail;
import com.torletix.sldc.qa.activity.LiveListActivity;
import com.torletix.sldc.qa.course.CourseActivity;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.store.activity.MasterClassActivity;
import com.torletix.sldc.store.activity.StoreGoodsClassActivity;
import com.torletix.sldc.store.activity.StoreGoodsClassListActivity;
import com.torletix.sldc.store.activity.StoreGoodsDetailActivity;
import com.torletix.sldc.utils.Config;

public class JumpTool {

    /**
     * Static entry point with no return value. itemBean must be non-null because its jump_type is
     * read at once. Ids are turned into text with +"" or String.valueOf, which give the same
     * result here: an object_id of 123 becomes "123".
     */
    public static void jump(Context mContext, IndexBean.CellBean itemBean) {
        // There is no default branch, so a jump_type that matches no case starts nothing and the
        // method returns quietly.
        switch (itemBean.jump_type) {

            case 4://提问
                ApplyAnswererActivity.startIntent2(mContext);
                break;
            case 5://链接
                // Plain link: the share argument is null, which is the only difference from code
                // 10 below, where the cell's share_info is passed instead.
                LoadingBannerWebActivity.startLodingIIntent(mContext, itemBean.jump_url,null);
                break;
            case 6://会员中心
                // Opens a fixed page from Config instead of a URL carried by the cell, so jump_url
                // is ignored for this code.
                LoadingWebArtActivity.startLodingIIntent(mContext, Config.MEMBER_CORE_H5,null);
                break;
            case 7://直播回顾{互动直播间回顾}
                // The first argument is always an empty string; object_id and other_id fill the
                // second and third.
                LiveReviewActivity.start(mContext,"",itemBean.object_id+"",itemBean.other_id+"");
                break;
            case 8://文章
                PostDetailActivity.startIntent2(mContext, itemBean.object_id+"");
                break;
            case 9://视频
                // The same object_id is passed as both arguments.
                CourseActivity.start2(mContext, itemBean.object_id+"",itemBean.object_id+"");
                break;
            case 10://链接分享
                LoadingBannerWebActivity.startLodingIIntent(mContext, itemBean.jump_url,itemBean.share_info);
                break;
            case 30://同步拍直播间列表
                // Built inline instead of through a start helper. Starting an activity from a
                // Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and drops the
                // activities stacked above it.
                Intent intent = new Intent(mContext, SynListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                break;
            case 40://拍卖公司
                // Uses startIntent, whereas code 51 reaches the same activity through
                // startIIntent; both pass object_id.
                AuctionCompanyActivity.startIntent(mContext, itemBean.object_id+"");
                break;
            case 41://普通拍卖专场 分享列表详情  数据为 专场ID
                AuctionDetailNewActivity.startIIntent(mContext, itemBean.object_id+"");
                break;
            case 42://同步拍 专场 列表的 直播 数据为 专场id
                SynchronizeSaleActivity.startIIntent(mContext, itemBean.object_id+"");//进入同步拍列表
                break;
            case 43://普通拍卖专场详情
                AuctionDetailNewActivity.startIIntent(mContext, itemBean.object_id+"");
                break;
            case 51://普通拍卖公司分享详情 数据为公司id
                AuctionCompanyActivity.startIIntent(mContext, itemBean.object_id+"");
                break;
            // No break here, so 71 falls through into 72 and both open the same lot detail with
            // object_id first and other_id second.
            case 71://拍卖专场 拍品详情 
            case 72:
                AuctionGoodsDetailActivity.startIIntent(mContext, itemBean.object_id+"",itemBean.other_id+"");
                break;
            case 73://同步拍 专场拍品
                // Argument order is other_id then object_id, the reverse of the 71/72 branch
                // above.
                SynSaleLotDetailActivity.startIIntent(mContext, itemBean.other_id+"",itemBean.object_id+"");
                break;
            case 81://直播间 详情
                LectureRoomLiveDetail.startIntent(mContext, itemBean.object_id+"");
                break;
            // 82 falls through to 83. Both pass other_id first, object_id second and fourth, and
            // an empty third argument.
            case 82://普通拍卖直播间 语音直播
            case 83:
                AuctionLiveRoomActivity.startIIntentAudience(mContext, itemBean.other_id+"",itemBean.object_id+"","",itemBean.object_id+"");
                break;
            case 84://同步拍直播间
                // The third argument is an empty string.
                SynSaleChatRoomActivity.start2(mContext, itemBean.object_id+"",itemBean.other_id+"","");
                break;
            case 91://精品课直播分享跳列表
                LiveListActivity.startIIntent(mContext);
                break;
            case 92://同步拍 专场 列表的 直播入口
                // All cases share one switch scope, so this local needs a name other than the
                // intent declared under case 30.
                Intent intent1 = new Intent(mContext, LiveShowListActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent1);
                break;
            case 100://跳转到鉴赏
                // MainActivity receives a string key ("3" here, "1", "4" and "2" in later cases)
                // that chooses which page it shows.
                MainActivity.startIIntent(mContext, "3");
                break;
            case 101://回答文章
                WaitAnswererDetailActivity.startIIntent(mContext,itemBean.object_id+"");
                break;
            case 102://设置知识币价格
                SettingPriceActivity.startIIntent(mContext);
                break;
            case 103://鉴定师问答
                MyQAGemmologistActivity.startIIntent(mContext);
                break;
            case 104://鉴定师问答（其他入口）
                // Same activity as code 103, entered through a separate helper with a true flag.
                MyQAGemmologistActivity.startIIntentOther(mContext, true);
                break;
            case 105:
                AllQAActivity.startIIntent(mContext);
                break;
            case 106://我是普通人
                MyQAEverymanActivity.startIIntent(mContext);
                break;
            case 200://发现界面
                MainActivity.startIIntent(mContext, "1");
                break;
            case 201://文章详情
                DetailActivity.start2(mContext,itemBean.object_id+"");
                break;
            case 202://帖子详情
                PostDetailActivity.startIntent2(mContext, itemBean.object_id+"");
                break;
            case 301://跳转我的
                MainActivity.startIIntent(mContext, "4");
                break;
            case 302://账号管理
                AccountListActivity.startIIntent(mContext);
                break;
            case 303://资质认证
                CertificationActivity.startIIntent(mContext);
                break;
            case 304://晒宝
                // Same NEW_TASK and CLEAR_TOP launch as case 30, chained on one line because
                // setFlags returns the Intent.
                mContext.startActivity(new Intent(mContext, SalerAuthStep1Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 305://收支管理
                SellerIncomeAndExpenditureList.startIIntent(mContext);
                break;
            case 306://邀请好友
                InvitationFriendsActivity.startIIntent(mContext);
                break;
            case 307://优惠卷
                mContext.startActivity(new Intent(mContext, VoucherListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK ));
                break;
            case 308://个人中心
                PersonCenterActivity.start2(mContext, itemBean.object_id+"");
                break;
            case 309://竞价中
                MyParticipatingBidActivity.startIIntent(mContext);
                break;
            case 310://店铺id
                SalerShopHomeActivity.start2(mContext, itemBean.object_id+"");
                break;
            case 401://客服
                CustomerServiceDetailActivity.startIIntent(mContext, itemBean.object_id+"");
                break;
            case 402://订单
                PersonOrderDetailActivity.startIIntent(mContext, itemBean.object_id + "");
                break;
            case 501://订单消息
                // Codes 501 to 505 all open MessageListActivity and differ only in the key passed:
                // "1", "8", "9", "10" and "3" respectively.
                MessageListActivity.startIIntent(mContext, "1");
                break;
            case 502://竞价消息
                MessageListActivity.startIIntent(mContext, "8");
                break;
            case 503://话题问答
                MessageListActivity.startIIntent(mContext, "9");
                break;
            case 504://倾述工作室（互动消息）
                MessageListActivity.startIIntent(mContext, "10");
                break;
            case 505://系统消息
                MessageListActivity.startIIntent(mContext, "3");
                break;
            case 601://课程
                CourseListActivity.startIIntent(mContext);
                break;
            case 602://活动
                // Like code 6, this opens a fixed Config page, but through
                // LoadingBannerWebActivity with no share data.
                LoadingBannerWebActivity.startLodingIIntent(mContext, Config.ACTIVITY_H5,null);
                break;
            case 801://首页
                MainActivity.startIIntent(mContext, "2");
                break;
            case 3001://虚拟类目
                StoreGoodsClassListActivity.start(mContext);
                break;
            case 3002://虚拟类目下-课程列表
                StoreGoodsClassActivity.start(mContext, String.valueOf(itemBean.object_id));
                break;
            case 3003://虚拟-课程目录
                MasterClassActivity.start(mContext, String.valueOf(itemBean.object_id));
                break;
            case 3004://虚拟商品
                StoreGoodsDetailActivity.start(mContext, String.valueOf(itemBean.object_id));
                break;
            case 3005://课程订单详情; object_id:商品ID; other_id:课程ID;
                // Passes object_id and other_id as separate strings plus an empty third argument.
                StoreOrderDetailBaseActivity.start(mContext, String.valueOf(itemBean.object_id), String.valueOf(itemBean.other_id),"");
                break;
            case 3006://跳转到商店个人订单中心
                // Opens the order list with no id, unlike code 402, which opens one order by
                // object_id.
                PersonOrderActivity.startIntent(mContext);
                break;
        }
    }

}

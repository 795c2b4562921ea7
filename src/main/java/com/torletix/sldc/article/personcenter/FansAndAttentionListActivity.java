/*
 * Shows a paged list of users (likers, followed users or followers) for the user id passed in the
 * launching Intent, and lets the viewer follow, unfollow or open a listed user. PersonDataModel
 * owns the adapter and the accumulated fansAll list. getData asks it for the current page, and the
 * list's refresh and load-more hooks run getData again. The title depends on the type extra and on
 * whether the viewed id equals the "userid" stored in SharePreferenceUtil. Unfollowing goes
 * through a confirmation dialog, and following does not.
 */
package com.torletix.sldc.article.personcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.model.FansOrAttentionAdapter;
import com.torletix.sldc.article.personcenter.model.PersonDataModel;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.paimai.earnestmoney.BaseShadowActivity;
import com.torletix.sldc.paimai.earnestmoney.GetListData;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.SharePreferenceUtil;

/**
 * 我的粉丝和我的关注界面
 */

public class FansAndAttentionListActivity extends BaseShadowActivity {
    @BindView(R.id.fansanddattention_list)
    XRefreshView fansanddattentionList;
    private PersonDataModel personDataModel;
    private String for_user_id;//被看的人的id
    @BindView(R.id.no_data)
    ImageView noData;
    private String type;// 类型(1、2点赞 3关注 4粉丝)
    private String user_name;
    /**
     * Read only from the Intent and passed on to getFansList; startFrom never puts this extra, so
     * it is null when the screen is opened that way.
     */
    private String auction_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fans_attention_list_activity);
        ButterKnife.bind(this);
        personDataModel = new PersonDataModel(this);
        // The adapter is attached while still empty; rows arrive later through setData in
        // getData's success path.
        fansanddattentionList.setAdapter(personDataModel.fansOrAttentionAdapter);
        // Shows the refresh indicator right away; getData's callbacks stop it with
        // refreshComplete.
        fansanddattentionList.setRefreshing(true);
        initRecycleView(fansanddattentionList, new GetListData() {
            @Override
            public void getListData() {//刷新和加载更多
                getData();
            }
        });
        // The other extras are read only when for_user_id is present; otherwise the title is left
        // unchanged and getData sends a null for_user_id.
        if (getIntent().getStringExtra("for_user_id") != null) {
            for_user_id = getIntent().getStringExtra("for_user_id");
            type = getIntent().getStringExtra("type");
            user_name = getIntent().getStringExtra("user_name");
            auction_id = getIntent().getStringExtra("auction_id");

            // Types "1", "2" and any unknown value all use the like-list title. Example: type "4"
            // with for_user_id "12" and stored userid "12" gives 我的粉丝; with stored userid "7" and
            // user_name "abc" it gives abc的粉丝.
            if (type.equals("1")) {
                setTitle("点赞列表");
            } else if (type.equals("2")) {
                setTitle("点赞列表");
            } else if (type.equals("3")) {
                if (for_user_id.equals(SharePreferenceUtil.getString(this, "userid"))) {
                    setTitle("我的关注");
                } else {
                    setTitle(user_name + "的关注");
                }
            } else if (type.equals("4")) {
                if (for_user_id.equals(SharePreferenceUtil.getString(this, "userid"))) {
                    setTitle("我的粉丝");
                } else {
                    setTitle(user_name + "的粉丝");
                }
            } else {
                setTitle("点赞列表");
            }
        }

        personDataModel.fansOrAttentionAdapter.setAttentionner(new FansOrAttentionAdapter.Attention() {
            @Override
            public void addAttention(final String status, String isOrSelf, final String id, final SuccessCallBack callBack) {
                // Both branches make the same addAttention call; a status other than "1" must
                // first be confirmed in a dialog.
                if (!status.equals("1")) {
                    CommonUtils.showFinalDialog(FansAndAttentionListActivity.this, "确定不再关注此人？", "", "确定", "取消", new DialogButtonInterface() {
                        @Override
                        public void onPosBtn() {
                            // Nothing is done on success here; only failures are passed back to
                            // the adapter through its callBack.
                            personDataModel.addAttention(id, new SuccessCallBack() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onFail(String s) {
                                    callBack.onFail(s);
                                }


                            });
                        }

                        // Cancelling closes the dialog without sending a request.
                        @Override
                        public void onNavBtn() {

                        }
                    });

                } else {
                    personDataModel.addAttention(id, new SuccessCallBack() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFail(String s) {
                            callBack.onFail(s);
                        }


                    });
                }

            }

            @Override
            public void jump2PersonCenter(String status, String userId) {
                // Opens the person center for the tapped row's user id.
                PersonCenterActivity.start(FansAndAttentionListActivity.this, userId);
            }
        });
        // Loads the first page without waiting for a pull gesture.
        getData();
    }


    /**
     * @param context  上下文
     * @param id       用户id
     * @param type     类型(1、2点赞 3关注 4粉丝)
     * @param userName 用户名
     */
    public static void startFrom(Context context, String id, String type, String userName) {
        // Puts the id, type and user name as extras, which onCreate reads back under the same
        // keys.
        Intent intent = new Intent(context, FansAndAttentionListActivity.class);
        intent.putExtra("for_user_id", id)
                .putExtra("type", type).putExtra("user_name", userName);
        context.startActivity(intent);

    }

    /**
     * load the current page of the list
     */
    public void getData() {
        // The inherited page value is sent as a string, together with type and auction_id, so one
        // request serves every list type.
        personDataModel.getFansList(for_user_id, page + "", new SuccessCallBack() {
            @Override
            public void onSuccess() {
                // The adapter is only given data when fansAll has entries, but the empty-state
                // image is hidden on every success.
                if (personDataModel.fansAll.size() > 0) {
                    personDataModel.fansOrAttentionAdapter.setData(personDataModel.fansAll);
                }
                fansanddattentionList.refreshComplete();
                fansanddattentionList.loadMoreComplete();
                noData.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String s) {
                // The empty-state image appears only when nothing has loaded so far, so rows from
                // earlier pages stay on screen after a failed load-more.
                if (personDataModel.fansAll.size() == 0) {
                    noData.setVisibility(View.VISIBLE);
                }
                fansanddattentionList.refreshComplete();
                fansanddattentionList.loadMoreComplete();
            }
        }, type, auction_id);
    }
}

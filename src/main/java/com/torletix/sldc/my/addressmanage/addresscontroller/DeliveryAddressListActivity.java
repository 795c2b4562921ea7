/*
 * Shows the user's delivery addresses in a paged, refreshable list and lets the user add, edit,
 * delete or mark one as default, or pick one to hand back to the caller. AddressModel makes the
 * network calls and owns the list all. getData hands that list to the adapter by reference, so
 * changes made through either one show in both. Row actions reach this activity through the
 * adapter's listener, call into the model, and then update the adapter in place rather than
 * reloading. Results from the add and edit screens arrive in onActivityResult: an edit replaces
 * one row, and an add reloads from page 1.
 */
package com.torletix.sldc.my.addressmanage.addresscontroller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.BaseListActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.my.addressmanage.addressmodel.AddressAdapter;
import com.torletix.sldc.my.addressmanage.addressmodel.AddressBean;
import com.torletix.sldc.my.addressmanage.addressmodel.AddressModel;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.order.activity.PersonOrderDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.NetUtils;

import org.greenrobot.eventbus.EventBus;

//收货地址列表
public class DeliveryAddressListActivity extends BaseListActivity {
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.no_address)
    TextView noAddress;
    @BindView(R.id.iv_title_return)
    ImageView relBack;

    /**
     * Built in the field initializer with this activity as its context; its adapter is the one the
     * list displays, so the activity never creates an adapter of its own.
     */
    private AddressModel addressModel = new AddressModel(this);

    /**
     * Index of the row whose edit was started, kept so onActivityResult knows which entry the
     * returned address replaces.
     */
    private int editPosition;

    /**
     * Read from the launching intent; when true, row taps are ignored instead of returning an
     * address.
     */
    private boolean setResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deliveryaddresslist_activity);
        ButterKnife.bind(this);

        setResult = getIntent().getBooleanExtra("setResult", false);

        setTitle("收货地址");

        getData();

        initRecyclerView(addressModel.addressAdapter, true, true);

        // The same getData serves pull-to-refresh and load-more; the page it requests comes from
        // the base class's page field.
        setLoadOrRefresh(this::getData);

        submit.setOnClickListener(view -> AddDeliveryAddressActivity.startAdd(DeliveryAddressListActivity.this));

        addressModel.addressAdapter.setOnEditClickListener(new AddressAdapter.OnEditOrDeleteClickListener() {
            @Override
            public void onEditClick(int position, AddressBean addressBean) {
                editPosition = position;
                AddDeliveryAddressActivity.startEdit(DeliveryAddressListActivity.this, addressBean);
            }

            @Override
            public void onDeleteClick(int position, String addressId) {
                addressModel.deleteAddress(new SuccessCallBack() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(DeliveryAddressListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        // Removing from all also removes the row from the adapter, because the
                        // adapter holds this same list object.
                        addressModel.all.remove(position);
                        // Notifications use position + 1 while onItemClick subtracts one from the
                        // layout position, so each view slot is one ahead of its list index.
                        // Example: with five addresses, deleting index 2 leaves four, removes slot
                        // 3, and refreshes two slots from slot 3 so later rows rebind with their
                        // new indices.
                        addressModel.addressAdapter.notifyItemRemoved(position + 1);
                        addressModel.addressAdapter.notifyItemRangeChanged(position + 1,
                                addressModel.all.size() - position);

                        if (addressModel.all.isEmpty()) {
                            noAddress.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        Toast.makeText(DeliveryAddressListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, addressId);
            }

            @Override
            public void onSetDefault(int position, String addressId) {
                addressModel.setDefaultAddress(new SuccessCallBack() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(DeliveryAddressListActivity.this, "默认地址设置成功", Toast.LENGTH_SHORT).show();
                        // Sets this index's is_default to "1" and every other entry's to "0",
                        // matching the server's new default without a reload.
                        addressModel.addressAdapter.updateItemByPosition(position);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        Toast.makeText(DeliveryAddressListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, addressId);
            }

            @Override
            public void onItemClick(View v, int position) {
                if (setResult) return;
                Intent intent = new Intent(DeliveryAddressListActivity.this, PersonOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                // The layout position counts one leading slot, so one is subtracted to reach the
                // list index; the address fields are then copied one by one into the result
                // extras.
                AddressBean addressBean = addressModel.all.get(position - 1);
                bundle.putString("address_id", addressBean.address_id);
                bundle.putString("true_name", addressBean.true_name);
                bundle.putString("phone", addressBean.phone);
                bundle.putString("area", addressBean.area);
                bundle.putString("province", addressBean.province);
                bundle.putString("city", addressBean.city);
                bundle.putString("area_info", addressBean.area_info);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        relBack.setOnClickListener(v -> {
            // Both this title back button and the system back key post the same event before
            // closing.
            EventBus.getDefault().post(new Msg("默认地址设置成功"));

            DeliveryAddressListActivity.this.finish();
        });
    }

    /**
     * 获取数据
     */
    void getData() {
        // With no network nothing is requested, and the refresh and load-more indicators are
        // stopped and page is stepped back as after a failure.
        if (!NetUtils.isNetworkConnected(this)) {
            CommonUtils.showToast(this, "没有网络，请检查网络连接状态");
            if (commonRecyclerView != null) {
                commonRecyclerView.refreshComplete();
                commonRecyclerView.loadMoreComplete();
            }
            page--;
        } else {
            addressModel.getAddressList(new SuccessCallBack() {
                @Override
                public void onSuccess() {
                    // setData gives the adapter the model's own list, not a copy, and the delete
                    // handler relies on that.
                    addressModel.addressAdapter.setData(addressModel.all);

                    if (addressModel.all.size() == 0) {
                        noAddress.setVisibility(View.VISIBLE);
                    } else {
                        noAddress.setVisibility(View.GONE);
                    }

                    // A lone address that is not yet default is made default automatically.
                    // Example: one address with is_default "0" sends a set-default request, and on
                    // success index 0 is flipped to "1" and redrawn.
                    if (addressModel.all.size() == 1 && addressModel.all.get(0).is_default.equals("0")) {
                        addressModel.setDefaultAddress(new SuccessCallBack() {
                            @Override
                            public void onSuccess() {
                                addressModel.addressAdapter.updateItemByPosition(0);
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                Toast.makeText(DeliveryAddressListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }, addressModel.all.get(0).address_id);
                    }

                    // Both indicators are stopped whichever action started the load, because one
                    // method serves refresh and load-more.
                    commonRecyclerView.refreshComplete();
                    commonRecyclerView.loadMoreComplete();
                }

                @Override
                public void onFail(String errorMsg) {
                    commonRecyclerView.refreshComplete();
                    commonRecyclerView.loadMoreComplete();
                    // Only a failure on the first page shows the no-addresses toast; a failed
                    // later page is silent. In both cases page is stepped back by one.
                    if (page == 1) {
                        Toast.makeText(DeliveryAddressListActivity.this, "没有收货地址", Toast.LENGTH_SHORT).show();
                    }
                    page--;
                }
            }, String.valueOf(page));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not consulted. Request code 1 puts the returned bean at editPosition when
        // data is present, and request code 0 reloads the whole list from page 1.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("addressedit");
                    addressModel.addressAdapter.editItemByPosition(editPosition, addressBean);
                }
                break;
            case 0:
                page = 1;
                getData();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        EventBus.getDefault().post(new Msg("默认地址设置成功"));
        DeliveryAddressListActivity.this.finish();
    }
}

/*
 * Lets the user create or edit a delivery address, choosing the mode by whether the launching
 * intent carries an "address" extra. startAdd and startEdit launch it with request codes 0 and 1;
 * in edit mode fillData copies the passed bean into the fields and views. The region is picked in
 * a WheelPopup whose callback stores three ids and three names. checkData validates the form and
 * hands everything to AddressModel.addAddress. On success the result code is 0 after adding, or 1
 * with the edited bean under "addressedit", and the screen finishes.
 */
package com.torletix.sldc.my.addressmanage.addresscontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.my.addressmanage.addressmodel.AddressBean;
import com.torletix.sldc.my.addressmanage.addressmodel.AddressModel;
import com.torletix.sldc.my.addressmanage.popaddressselectwheel.WheelPopup;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;

public class AddDeliveryAddressActivity extends Activity {
    @BindView(R.id.realname_edit)
    EditText realNameEdit;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.area_edit)
    TextView areaEdit;
    @BindView(R.id.rel_address)
    RelativeLayout relAddress;
    @BindView(R.id.detail_edit)
    EditText detailEdit;
    @BindView(R.id.keyboard_control)
    RelativeLayout keyboardControl;
    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title_theme)
    TextView tvTitleTheme;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * addressModel receives this activity when it is constructed.
     */
    public AddressModel addressModel = new AddressModel(this);
    private String true_name;
    private String phone;
    private String province_id;
    private String city_id;
    private String area_id;
    private String address_discrib;
    private String province1;
    private String city1;
    private String area1;
    private String area_info;
    /**
     * Stays null in add mode because only fillData sets it; it is passed to addAddress either way.
     */
    private String address_id;
    /**
     * Replaced by the intent's bean in edit mode; the success path reads it only when editing.
     */
    private AddressBean addressBean = new AddressBean();

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top of the task instead of stacking
     * another.
     */
    public static void startAdd(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AddDeliveryAddressActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * The bean travels as a Serializable extra under "address", and its presence is what isAdd
     * checks.
     */
    public static void startEdit(Activity activity, AddressBean bean) {
        Intent intent = new Intent();
        intent.setClass(activity, AddDeliveryAddressActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", bean);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after setContentView because binding looks them up in the content, and
        // fillData runs after binding because it writes into the bound views.
        setContentView(R.layout.add_deliveryaddresslist_activity);
        ButterKnife.bind(this);
        keyBoard(keyboardControl, this);
        if (!isAdd()) {
            tvTitleTheme.setText("修改地址");
            fillData();
        } else {
            tvTitleTheme.setText("新建地址");
        }
        ivTitleReturn.setOnClickListener(v -> finish());
        submit.setOnClickListener(v -> checkData());

        // Toggles the soft keyboard first, then opens the region picker anchored to areaEdit. The
        // chosen ids replace any that fillData loaded, and the area text becomes the three names
        // joined by spaces, e.g. "P C A".
        relAddress.setOnClickListener(v -> {
            keyBoard2(keyboardControl, this);
            WheelPopup wheelPopup = new WheelPopup(this, areaEdit);
            wheelPopup.setOnAddressOKClickListener((province_id, city_id, area_id, province1, city1,
                                                    area1) -> {
                areaEdit.setText(province1 + ' ' + city1 + ' ' + area1);
                this.province_id = province_id;
                this.city_id = city_id;
                this.area_id = area_id;
                this.province1 = province1;
                this.city1 = city1;
                this.area1 = area1;
            });
        });
    }


    public void checkData() {
        //检查数据重点，如果空发出警告
        true_name = realNameEdit.getText().toString();
        phone = phoneEdit.getText().toString();
        area_info = areaEdit.getText().toString();
        address_discrib = detailEdit.getText().toString();
        // All four fields must be non-empty; the phone is then checked only for a length of
        // exactly 11 characters, so a 10-character entry is rejected with a toast and nothing is
        // sent.
        if (!TextUtils.isEmpty(true_name) && !TextUtils.isEmpty(phone) &&
                !TextUtils.isEmpty(area_info) && !TextUtils.isEmpty(address_discrib)) {
            if (phone.length() != 11) {
                Toast.makeText(this, "手机号不正确", Toast.LENGTH_SHORT).show();
            } else {
                //添加地址
                addressModel.addAddress(new SuccessCallBack() {
                    @Override
                    public void onSuccess() {
                        if (isAdd()) {
                            setResult(0);
                            Toast.makeText(AddDeliveryAddressActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                        } else {   //修改地址
                            // The returned bean is rebuilt from the current fields, keeping only
                            // address_id and is_default from the bean passed in.
                            AddressBean bean = new AddressBean();
                            bean.true_name = realNameEdit.getText().toString();
                            bean.phone = phoneEdit.getText().toString();
                            bean.province = province1;
                            bean.address_id = addressBean.address_id;
                            bean.city = city1;
                            bean.area = area1;;
                            bean.is_default = addressBean.is_default;
                            bean.area_info = detailEdit.getText().toString();

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("addressedit", bean);
                            Intent intent = new Intent().putExtras(bundle);
                            setResult(1, intent);
                            Toast.makeText(AddDeliveryAddressActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        }
                        // Toggles the keyboard via keyBoard2 before closing.
                        keyBoard2(keyboardControl, AddDeliveryAddressActivity.this);
                        finish();
                    }

                    @Override
                    public void onFail(String str) {
                        Toast.makeText(AddDeliveryAddressActivity.this, str, Toast.LENGTH_SHORT).show();
                    }

                }, true_name, phone, province_id, city_id, area_id, address_discrib, isAdd(), address_id);
            }
        } else {
            Toast.makeText(AddDeliveryAddressActivity.this, "数据不能为空", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Reads the "address" extra again; the region text shows province, city and area concatenated
     * without separators, e.g. "PCA", whereas a later wheel pick writes "P C A". The
     * address_discrib set here is overwritten by checkData from detailEdit.
     */
    public void fillData() {
        addressBean = (AddressBean) getIntent().getSerializableExtra("address");
        true_name = addressBean.true_name;
        phone = addressBean.phone;
        area_info = addressBean.area_info;
        province_id = addressBean.province_id;
        city_id = addressBean.city_id;
        area_id = addressBean.area_id;
        province1 = addressBean.province;
        city1 = addressBean.city;
        area1 = addressBean.area;
        address_discrib = addressBean.province + addressBean.city + addressBean.area;
        address_id = addressBean.address_id;
        realNameEdit.setText(true_name);
        phoneEdit.setText(phone);
        detailEdit.setText(area_info);
        areaEdit.setText(address_discrib);
    }


    /**
     * Re-reads the intent on every call and returns true only when no "address" extra exists.
     */
    public boolean isAdd() {
        Intent intent = getIntent();
        AddressBean bean = (AddressBean) intent.getSerializableExtra("address");
        return bean == null;
    }


    /**
     * 方法描述：隐藏或者显示键盘
     */
    public void keyBoard(View v, Context context) {
        // The toggle runs on each click of v: if the input method reports active, it hides the
        // keyboard for the clicked view's window; otherwise it forces the keyboard shown for that
        // view.
        v.setOnClickListener(v1 -> {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
            Boolean isOpen = inputMethodManager.isActive();
            if (isOpen) {
                inputMethodManager.hideSoftInputFromWindow(v1.getWindowToken(), 0);
            } else {
                inputMethodManager.showSoftInput(v1, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    /**
     * Same toggle as keyBoard, but performed immediately instead of on a later click.
     */
    public void keyBoard2(View v, Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                context.getSystemService(INPUT_METHOD_SERVICE);
        Boolean isOpen = inputMethodManager.isActive();
        if (isOpen) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } else {
            inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        }
    }
}

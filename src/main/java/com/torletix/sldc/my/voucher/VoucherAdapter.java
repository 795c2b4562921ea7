/*
 * Renders vouchers as RecyclerView rows and keeps at most one marked as chosen through each bean's
 * isChecked string. setData stores the list and three display flags, and onBindViewHolder reads
 * them per row. Usable vouchers (isCanUse "1") get colour resources by coupon_type plus click
 * handlers, while unusable ones (isCanUse "0") get a status image, optional reason text and no
 * handlers. Clicks never change selection directly; they go to the VoucherInterface owner, which
 * calls back into updateItemByPosition or reSetItem. The list is held by reference, so those
 * methods edit the caller's beans in place.
 */
package com.torletix.sldc.my.voucher;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;

import java.util.List;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.ViewHolder>{
    /**
     * Shared list of beans. It is null until setData runs, and getItemCount reports zero in that
     * state.
     */
    private List<Model.VoucherBean> mModel;
    /**
     * These three flags are set together by setData and apply to every row: checkbox shown,
     * unusable-reason text shown, use button shown.
     */
    private boolean mIsShowCheckBox;
    private boolean isShowReason;
    private boolean isShowUse;
    private VoucherInterface anInterface;
    /**
     * Coupon id that defaultSelectMaxOne searches for. Null or empty means no preselection.
     */
    private String user_coupon_id;

    public String getUser_coupon_id() {
        return user_coupon_id;
    }

    public void setUser_coupon_id(String user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }

    /**
     * Replaces the list and all flags at once and redraws every row. Because the flags are per
     * adapter, lists that need different flags need separate adapters.
     */
    public void setData(List<Model.VoucherBean> model, boolean isShowCheckBox, boolean isShowReason,boolean isShowUse){
        this.mModel = model;
        this.mIsShowCheckBox = isShowCheckBox;
        this.isShowReason = isShowReason;
        this.isShowUse = isShowUse;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.voucher_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Visibility is set both ways on every bind because holders are recycled and would
        // otherwise keep the previous row's state.
        if (mIsShowCheckBox){
            holder.voucherSelect.setVisibility(View.VISIBLE);
        }else {
            holder.voucherSelect.setVisibility(View.GONE);
        }

        if (isShowUse){
            holder.voucherUseShape.setVisibility(View.VISIBLE);
        }else {
            holder.voucherUseShape.setVisibility(View.GONE);
        }

        // isCanUse, coupon_type, isChecked, coupon_status and use_type are compared by calling
        // equals on the bean field, so each must be non-null for this row. Values other than the
        // ones listed leave the matching views as the holder last had them.
        if (mModel.get(position).isCanUse.equals("1")){
            holder.voucherOutOfDateIv.setVisibility(View.GONE);
            holder.voucherOutOfDateTv.setVisibility(View.GONE);
            // coupon_type "1" picks the orange resource set, and "2" or "3" picks the seller set.
            // The four backgrounds and the text colour change together so a row never mixes the
            // two sets.
            if (mModel.get(position).coupon_type.equals("1")){
                holder.voucherPicRel.setBackgroundResource(R.drawable.voucher_pic_rel_orange);
                holder.voucherTypeLabel.setBackgroundResource(R.drawable.voucher_type_shape_common);
                holder.voucherUseShape.setBackgroundResource(R.drawable.voucher_use_shape);
                holder.voucherSelect.setBackgroundResource(R.drawable.voucher_select_commom);
                holder.voucherUseShape.setTextColor(Color.parseColor("#ED544F"));
            }else if (mModel.get(position).coupon_type.equals("2")||mModel.get(position).coupon_type.equals("3")){
                holder.voucherPicRel.setBackgroundResource(R.drawable.voucher_pic_rel_blue);
                holder.voucherTypeLabel.setBackgroundResource(R.drawable.voucher_type_shape_seller);
                holder.voucherUseShape.setBackgroundResource(R.drawable.voucher_use_shape_seller);
                holder.voucherSelect.setBackgroundResource(R.drawable.voucher_select_seller);
                holder.voucherUseShape.setTextColor(Color.parseColor("#309cc9"));
            }

            // The listener captures position at bind time and looks the bean up in mModel on
            // click. It does nothing until an interface has been set.
            holder.voucherUseShape.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (anInterface != null){
                        anInterface.jump2Auction(mModel.get(position));
                    }
                }
            });

            // The checkbox mirrors the bean's flag rather than its own state, so the bean stays
            // the source of truth across rebinds.
            if (mModel.get(position).isChecked.equals("1")){
                holder.voucherSelect.setChecked(true);
            }else {
                holder.voucherSelect.setChecked(false);
            }

            // Clicking the checkbox or the row body sends an unchecked bean to setChecked and a
            // checked one to setCancelCheck. The adapter never flips isChecked here, so a click
            // only sticks once the owner's call changes the beans and triggers a rebind.
            holder.voucherSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mModel.get(position).isChecked.equals("0")){
                        if (anInterface != null){
                            anInterface.setChecked(position,mModel.get(position));
                        }
                    }else {
                        if (anInterface != null){
                            anInterface.setCancelCheck();
                        }
                    }
                }
            });

            holder.voucherBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mModel.get(position).isChecked.equals("0")){
                        if (anInterface != null){
                            anInterface.setChecked(position,mModel.get(position));
                        }
                    }else {
                        if (anInterface != null){
                            anInterface.setCancelCheck();
                        }
                    }
                }
            });
        }else if (mModel.get(position).isCanUse.equals("0")){
            // Unusable rows show the reason text only when the adapter was given isShowReason.
            if (isShowReason){
                holder.voucherOutOfDateTv.setVisibility(View.VISIBLE);
            }else {
                holder.voucherOutOfDateTv.setVisibility(View.GONE);
            }

            // coupon_status picks the overlay image: "10" gives the used image, "90" the
            // out-of-date image and "91" the unavailable image. Any other code keeps whatever
            // image the holder already had.
            if (mModel.get(position).coupon_status.equals("10")){
                holder.voucherOutOfDateIv.setImageResource(R.drawable.used);
            }else if (mModel.get(position).coupon_status.equals("90")){
                holder.voucherOutOfDateIv.setImageResource(R.drawable.voucher_out_of_date);
            }else if (mModel.get(position).coupon_status.equals("91")){
                holder.voucherOutOfDateIv.setImageResource(R.drawable.unavailable);
            }
            holder.voucherOutOfDateIv.setVisibility(View.VISIBLE);

            holder.voucherOutOfDateTv.setText(mModel.get(position).unuseful_reason);

            holder.voucherPicRel.setBackgroundResource(R.drawable.voucher_pic_rel_greay);
            holder.voucherTypeLabel.setBackgroundResource(R.drawable.voucher_type_shape_out_of_date);

            // The handlers are removed and the use button hidden so that a holder recycled from a
            // usable row cannot select an unusable voucher.
            holder.voucherUseShape.setVisibility(View.GONE);
            holder.voucherSelect.setOnClickListener(null);
            holder.voucherBody.setOnClickListener(null);

        }
        holder.voucherTypeLabel.setText(mModel.get(position).coupon_type_cn);
        holder.voucherUsePrice.setText(mModel.get(position).base_amount_cn);
        holder.voucherTypeName.setText(mModel.get(position).coupon_name);

        // use_type "0" shows coupon_amount as is and shows voucherUsePrice. use_type "1" parses
        // coupon_amount as an integer and divides it by ten, so "85" becomes 85.0 / 10, shown as
        // "8.5", and voucherUsePrice is hidden. A non-integer amount makes parseInt throw.
        if (mModel.get(position).use_type.equals("0")){
            holder.voucherPrice.setText(mModel.get(position).coupon_amount);
            holder.pos.setText("元");
            holder.voucherUsePrice.setVisibility(View.VISIBLE);
        }else if (mModel.get(position).use_type.equals("1")){
            double coupon_amount = Integer.parseInt(mModel.get(position).coupon_amount);
            holder.voucherPrice.setText((coupon_amount/10) + "");
            holder.pos.setText("折");
            holder.voucherUsePrice.setVisibility(View.GONE);
        }

        // The prefix is joined to to_time_cn exactly as stored; no date parsing happens here.
        holder.voucherDate.setText("有效期至：" + mModel.get(position).to_time_cn);
        holder.voucherDescription.setText(mModel.get(position).coupon_description);
    }

    @Override
    public int getItemCount() {
        return mModel == null? 0 : mModel.size();
    }

    /**
     * Holder for one voucher_item row. ButterKnife.bind fills the annotated fields through
     * VoucherAdapter$ViewHolder_ViewBinding, so every field here needs a matching lookup there.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.voucher_price)
        TextView voucherPrice;
        @BindView(R.id.voucher_use_price)
        TextView voucherUsePrice;
        @BindView(R.id.voucher_pic_rel)
        RelativeLayout voucherPicRel;
        @BindView(R.id.voucher_type_label)
        TextView voucherTypeLabel;
        @BindView(R.id.voucher_type_name)
        TextView voucherTypeName;
        @BindView(R.id.voucher_date)
        TextView voucherDate;
        @BindView(R.id.voucher_use_shape)
        TextView voucherUseShape;
        @BindView(R.id.voucher_out_of_date)
        ImageView voucherOutOfDate;
        @BindView(R.id.voucher_shape_line)
        View voucherShapeLine;
        @BindView(R.id.voucher_description)
        TextView voucherDescription;
        @BindView(R.id.voucher_select)
        CheckBox voucherSelect;
        @BindView(R.id.voucher_body)
        RelativeLayout voucherBody;
        @BindView(R.id.voucher_out_of_date_tv)
        TextView voucherOutOfDateTv;
        @BindView(R.id.voucher_out_of_date_iv)
        ImageView voucherOutOfDateIv;
        @BindView(R.id.pos)
        TextView pos;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    //选中指定Item，其余取消选中
    public void updateItemByPosition(int pos){
        // Walks the whole list so that only the bean at pos ends with "1". For example, pos 2 in a
        // list of four leaves items 0, 1 and 3 at "0". A pos outside 0..size-1 clears every item.
        // setData must have run first, since mModel is read directly.
        for (int i = 0;i < mModel.size();i++){
            if (pos == i){
                mModel.get(i).isChecked = "1";
            }else {
                mModel.get(i).isChecked = "0";
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Finds the first bean whose user_coupon_id equals the stored id, marks it and reports it
     * through setChecked so the owner can uncheck the rest. With no interface set, the other beans
     * keep their flags. It stops at the first match and changes nothing when the id is empty or
     * unmatched. Each bean's user_coupon_id must be non-null for the equals call.
     */
    public void defaultSelectMaxOne(){
        if(TextUtils.isEmpty(user_coupon_id)){
            return;
        }
        for (int i = 0;i < mModel.size();i++){
            if(mModel.get(i).user_coupon_id.equals(user_coupon_id)){
                mModel.get(i).isChecked = "1";
                if(anInterface != null){
                    anInterface.setChecked(i,mModel.get(i));
                }

                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Sets every bean to "0" so that no row shows as selected. The owner calls this when a
     * selection is cancelled.
     */
    public void reSetItem(){
        for (int i = 0;i < mModel.size();i++){
                mModel.get(i).isChecked = "0";
        }
        notifyDataSetChanged();
    }
    public void setInterFace(VoucherInterface interFace){
        anInterface = interFace;
    }

    /**
     * Row-click callbacks: setChecked when a usable, unchecked voucher is picked, setCancelCheck
     * when the checked one is clicked again, and jump2Auction for the use button.
     */
    public interface VoucherInterface{
        void setChecked(int pos, Model.VoucherBean bean);
        void jump2Auction(Model.VoucherBean bean);
        void setCancelCheck();
    }
}

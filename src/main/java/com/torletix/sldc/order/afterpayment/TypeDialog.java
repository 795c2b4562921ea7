/*
 * Shows a bottom-anchored dialog that lists selectable options from a shared AfterPaymentModel,
 * using an adapter the caller passes in. onCreateView inflates the layout and keeps it in view.
 * setUiBeforShow then finds the title and list inside that view, so it only works after
 * onCreateView has run. The title text also chooses which model list is shown, and tapping any row
 * closes the dialog.
 */
package com.torletix.sldc.order.afterpayment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;

import java.util.List;

public class TypeDialog extends BaseDialog {
    private View view;
    private Context context;
    private AfterPaymentModel model;
    private int index;
    private String typeTitle;
    private TypeAdapter adapter;

   TypeDialog(Context context, TypeAdapter adapter, int index, String typeTitle, AfterPaymentModel model) {
        super(context);
        this.adapter = adapter;
        this.context = context;
        this.index = index;
        this.typeTitle = typeTitle;
        this.model = model;
    }

    @Override
    public View onCreateView() {
        setBottom(true);
        view = View.inflate(context, R.layout.type_dialog, null);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // The title does two jobs: a title containing "类型" shows model.dataListType, and any other
        // title shows model.dataListReason.
        List<TypeData> listData = typeTitle.contains("类型") ? model.dataListType : model.dataListReason;
        RecyclerView rv = view.findViewById(R.id.type_rv);
        TextView typeTv = view.findViewById(R.id.type_title);
        typeTv.setText(typeTitle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(adapter);
        adapter.setData(listData);
        // The preselected row is passed as index, and the adapter receives it only after its data
        // has been replaced.
        adapter.setNormalIndex(index);
        // Any row click only dismisses the dialog. The clicked position is not read here.
        adapter.setOnItemClick(position -> dismiss());
    }
}

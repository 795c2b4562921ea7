/*
 * Callback that receives the lot detail once the response parses into a non-null bean.
 */
package com.torletix.sldc.paimai.synsale.lot.model;

import com.torletix.sldc.paimai.synsale.lot.bean.SynSaleLotDetailBean;

public interface OnSynLotDetailResponseListener {

    /**
     * 加载到数据成功执行此方法
     * @param synSaleLotDetailBean
     */
    void onSuccess(SynSaleLotDetailBean synSaleLotDetailBean);

}

/*
 * Process-wide registry of payment listeners. Pay managers call onSuccess, onCancel or onError on
 * the singleton, which forwards the call to every registered PayResultInterface in registration
 * order.
 */
package com.torletix.sldc.qa.pay;

import java.util.ArrayList;

public class PayInterfaceManager {
    /**
     * Static, so the list is shared by the whole process, and listeners stay here until they are
     * removed.
     */
    private static final ArrayList<PayResultInterface> resultList = new ArrayList<>();
    private static PayInterfaceManager instance;

    public static ArrayList<PayResultInterface> getResultList() {
        return resultList;
    }

    private PayInterfaceManager() {
    }

    public static synchronized PayInterfaceManager getInstance() {
        if (instance == null)
            instance = new PayInterfaceManager();
        return instance;
    }

    public void addInterface(PayResultInterface pri) {
        // The contains check keeps each listener registered at most once.
        if (!resultList.contains(pri))
            resultList.add(pri);
    }
    public void removeInterface(PayResultInterface pri){
        if(resultList.contains(pri))
            resultList.remove(pri);
    }
    public void onSuccess(){
        for (PayResultInterface pri: resultList){
            pri.paySuccess();
        }
    }
    public void onCancel(){
        for (PayResultInterface pri : resultList){
            pri.payCancel();
        }
    }
    public void onError(){
        for (PayResultInterface pri : resultList){
            pri.payFail();
        }
    }
}

/*
 * Listener for the three payment outcomes that PayInterfaceManager broadcasts.
 */
package com.torletix.sldc.qa.pay;

public interface PayResultInterface {
    void paySuccess();

    void payFail();

    void payCancel();

}

/*
 * Payment model with no members of its own; all of its behavior comes from BaseModel.
 */
package com.torletix.sldc.qa.pay;

import com.torletix.sldc.my.myearnestmoney.BaseModel;

public class PayModel extends BaseModel{
}

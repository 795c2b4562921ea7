/*
 * Looks up a bank card's issuer by its leading digits in table bank_card_bin of the bank.db
 * database from AssetsDatabaseManager. getBankMsg cuts the card number into prefixes of 3 to 10
 * digits and hands them to getBankData, which runs one query matching any of them and maps the
 * first row into a BankCardBean.
 */
package com.torletix.sldc.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torletix.sldc.my.bean.BankCardBean;

public class BankCardMessageUtils {
    /**
     * The eight arguments only fill the eight placeholders of an OR query, so their order does not
     * matter. Returns null when no row matches or the query throws; the exception is only printed.
     * With no ORDER BY, the query does not fix which row comes first when several prefixes match.
     */
    public static BankCardBean getBankData(String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10) {
        BankCardBean bankCardBean = null;
        SQLiteDatabase db = AssetsDatabaseManager.getManager().getDatabase("bank.db");
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from bank_card_bin " +
                    " where card_bin=? or card_bin=? or card_bin=? or card_bin=? or card_bin=? or card_bin=? or card_bin=? or card_bin=?", new String[]{s3, s4, s5, s6, s7, s8, s9, s10});

            if (cursor.moveToNext()) {
                bankCardBean = new BankCardBean();
                bankCardBean.setId(cursor.getString(cursor.getColumnIndex("id")));
                bankCardBean.setCard_bin(cursor.getString(cursor.getColumnIndex("card_bin")));
                bankCardBean.setBank_name(cursor.getString(cursor.getColumnIndex("bank_name")));
                bankCardBean.setBank_id(cursor.getString(cursor.getColumnIndex("bank_id")));
                bankCardBean.setCard_name(cursor.getString(cursor.getColumnIndex("card_name")));
                bankCardBean.setCard_type(cursor.getString(cursor.getColumnIndex("card_type")));
                bankCardBean.setBin_digits(cursor.getString(cursor.getColumnIndex("bin_digits")));
                bankCardBean.setCard_digits(cursor.getString(cursor.getColumnIndex("card_digits")));
                bankCardBean.setDemo(cursor.getString(cursor.getColumnIndex("demo")));

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bankCardBean;
    }


    /**
     * cardNo must not be null. Prefixes longer than the number stay empty strings; e.g. "62220"
     * yields "622", "6222" and "62220", and the five longer ones stay empty. s1 is the 3-digit and
     * s2 the 10-digit prefix, while s3 to s8 run from 4 to 9 digits.
     */
    public static BankCardBean getBankMsg(String cardNo) {
        String s1 = "";
        String s2 = "";
        String s3 = "";
        String s4 = "";
        String s5 = "";
        String s6 = "";
        String s7 = "";
        String s8 = "";
        if (cardNo.length() >= 3) {
            s1 = cardNo.substring(0, 3);
        }
        if (cardNo.length() >= 10) {
            s2 = cardNo.substring(0, 10);
        }
        if (cardNo.length() >= 4) {
            s3 = cardNo.substring(0, 4);
        }
        if (cardNo.length() >= 5) {
            s4 = cardNo.substring(0, 5);
        }
        if (cardNo.length() >= 6) {
            s5 = cardNo.substring(0, 6);
        }
        if (cardNo.length() >= 7) {
            s6 = cardNo.substring(0, 7);
        }
        if (cardNo.length() >= 8) {
            s7 = cardNo.substring(0, 8);
        }
        if (cardNo.length() >= 9) {
            s8 = cardNo.substring(0, 9);
        }
        return getBankData(s1, s2, s3, s4, s5, s6, s7, s8);
    }

}

/*
 * An AppCompatActivity that implements all seven ShareActionContract callbacks with empty bodies
 * and adds no lifecycle code of its own.
 */
package com.torletix.sldc.utils.shareutil;

import androidx.appcompat.app.AppCompatActivity;

public class ShareActivity extends AppCompatActivity implements ShareActionContract {
    @Override
    public void setting() {

    }

    @Override
    public void feedBack() {

    }

    @Override
    public void collect() {

    }

    @Override
    public void report() {

    }

    @Override
    public void delete() {

    }

    @Override
    public void BrCode() {

    }

    @Override
    public void createPosterDialog() {

    }
}

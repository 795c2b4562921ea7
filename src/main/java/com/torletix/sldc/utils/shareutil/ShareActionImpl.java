/*
 * Implements all seven ShareActionContract callbacks with empty bodies, so calling any of them has
 * no effect.
 */
package com.torletix.sldc.utils.shareutil;

public class ShareActionImpl implements ShareActionContract {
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

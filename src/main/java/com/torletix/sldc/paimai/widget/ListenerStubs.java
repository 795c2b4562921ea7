/*
 * Two empty implementations of the over-scroll update and state listeners, whose callbacks do
 * nothing. They can serve as no-op listeners where one is required but no reaction is wanted.
 */
package com.torletix.sldc.paimai.widget;

public interface ListenerStubs {

    class OverScrollUpdateListenerStub implements IOverScrollUpdateListener {
        @Override
        public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {

        }
    }

    class OverScrollStateListenerStub implements IOverScrollStateListener {
        @Override
        public void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState) {

        }
    }


}

package com.lc.culturalcloud;

/**
 * Event from a row or a view: the position captured at bind time, a tag the receiver switches on,
 * and a payload (an id, a model, a view, ...).
 */
public interface OnTriggerListenInView {

    void getPositon(int position, String type, Object object);
}

package com.ralvato.you.bean;

/**
 * EventBus event posted after a payment succeeded. Type 1 is a membership payment.
 */
public class PaySuccBean {
    private int type;

    public PaySuccBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

package com.sy277.v22.event;

/**
 * Posted on EventBus when the user confirms a top-up in the pay dialog; the recharge page then
 * orders it with the pay type and amount chosen there. pass is set when the PayPal e-mail check
 * was already done for this top-up.
 */
public class PurchaseEvent {
    private boolean pass;

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }
}

package com.ixrador.laizhegou.ui.bean;

/**
 * EventBus event of the address picker: true when the address in use no longer exists (the user
 * deleted it), so the payment screens drop their chosen address.
 */
public class AddressIsNull {

    private boolean isNull;

    public AddressIsNull(boolean isNull) {
        this.isNull = isNull;
    }

    public boolean isNull() {
        return isNull;
    }
}

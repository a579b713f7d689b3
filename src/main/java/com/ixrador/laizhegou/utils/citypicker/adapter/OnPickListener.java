package com.ixrador.laizhegou.utils.citypicker.adapter;

import com.ixrador.laizhegou.utils.citypicker.model.City;

public interface OnPickListener {
    /**
     * A city was tapped; position is its row in the picker (0 for the located city).
     */
    void onPick(int position, City data);

    /**
     * The user asked to locate again; answer with CityPicker.locateComplete.
     */
    void onLocate();

    void onCancel();
}

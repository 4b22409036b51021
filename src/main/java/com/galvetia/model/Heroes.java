package com.galvetia.model;

import java.util.ArrayList;

/** Answer of get_sliders.php: the slides of the home screen's flipper. */
public class Heroes {
    /**
     * Null until set, so check it before looping.
     */
    private ArrayList<Hero> data;

    public ArrayList<Hero> getData() {
        return data;
    }

    public void setData(ArrayList<Hero> data) {
        this.data = data;
    }
}

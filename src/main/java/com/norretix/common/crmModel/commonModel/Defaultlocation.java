/*
 * Holds a location's x and y values as strings, which Gson maps from the lowercase keys x and y
 * onto the fields X and Y, with no numeric parsing.
 */
package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.SerializedName;

public class Defaultlocation {
    @SerializedName("x")
    private String X;
    @SerializedName("y")
    private String Y;

    /**
     *  setters
     */
    public void setX(String x) {
        X = x;
    }

   /**
    *  getters
    */

    public String getX() {
        return X;
    }

    public void setY(String y) {
        Y = y;
    }

    public String getY() {
        return Y;
    }
}

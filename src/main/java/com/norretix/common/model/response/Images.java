/*
 * Holds three image lists from JSON under the keys "largeimage", "additionalProp2" and
 * "additionalProp3", each an ArrayList of AdditionalProperty built by Gson.
 */
package com.norretix.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Images{

	@Expose
	@SerializedName("largeimage")
	private ArrayList<AdditionalProperty> largeimage;

	@Expose
	@SerializedName("additionalProp2")
	private ArrayList<AdditionalProperty> additionalProp2;

	@Expose
	@SerializedName("additionalProp3")
	private ArrayList<AdditionalProperty> additionalProp3;

    /**
     * Returns the stored list, or null if the key was absent.
     */
    public ArrayList<AdditionalProperty> getLargeimage() {
        return largeimage;
    }

    public void setLargeimage(ArrayList<AdditionalProperty> largeimage) {
        this.largeimage = largeimage;
    }

    public ArrayList<AdditionalProperty> getAdditionalProp2() {
        return additionalProp2;
    }

    public void setAdditionalProp2(ArrayList<AdditionalProperty> additionalProp2) {
        this.additionalProp2 = additionalProp2;
    }

    public ArrayList<AdditionalProperty> getAdditionalProp3() {
        return additionalProp3;
    }

    public void setAdditionalProp3(ArrayList<AdditionalProperty> additionalProp3) {
        this.additionalProp3 = additionalProp3;
    }
}

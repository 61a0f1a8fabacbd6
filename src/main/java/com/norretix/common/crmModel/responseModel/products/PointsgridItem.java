/*
 * Gson model, also Java-serializable, for one row of a points grid: a product variant string and
 * three double values read from the keys bronzevalue, silvervalue and goldvalue.
 */
package com.norretix.common.crmModel.responseModel.products;

import com.google.gson.annotations.SerializedName;

public class PointsgridItem implements java.io.Serializable {

	/**
	 * These are primitive doubles, so a key absent from the JSON leaves 0.0 rather than null, and
	 * a real zero cannot be told apart from a missing value.
	 */
	@SerializedName("bronzevalue")
	private double bronzevalue;

	@SerializedName("goldvalue")
	private double goldvalue;

	@SerializedName("productvariant")
	private String productvariant;

	@SerializedName("silvervalue")
	private double silvervalue;

	public void setSilvervalue(double silvervalue){
		this.silvervalue = silvervalue;
	}

	public double getSilvervalue(){
		return silvervalue;
	}

	public void setBronzevalue(double bronzevalue){
		this.bronzevalue = bronzevalue;
	}

	public double getBronzevalue(){
		return bronzevalue;
	}

	public void setGoldvalue(double goldvalue){
		this.goldvalue = goldvalue;
	}

	public double getGoldvalue(){
		return goldvalue;
	}

	public void setProductvariant(String productvariant){
		this.productvariant = productvariant;
	}

	public String getProductvariant(){
		return productvariant;
	}
}

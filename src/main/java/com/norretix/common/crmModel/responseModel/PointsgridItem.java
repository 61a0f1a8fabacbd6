/*
 * Gson model of one row holding a product variant string and three values keyed bronzevalue,
 * silvervalue and goldvalue, each left at 0 when its key is absent.
 */
package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.SerializedName;

public class PointsgridItem{

	/**
	 * bronzevalue and goldvalue are int, so Gson rejects a fractional value such as 2.5 for them,
	 * while silvervalue is double and accepts it.
	 */
	@SerializedName("bronzevalue")
	private int bronzevalue;

	@SerializedName("silvervalue")
	private double silvervalue;

	@SerializedName("productvariant")
	private String productvariant;

	@SerializedName("goldvalue")
	private int goldvalue;

	public void setBronzevalue(int bronzevalue){
		this.bronzevalue = bronzevalue;
	}

	public int getBronzevalue(){
		return bronzevalue;
	}

	public void setSilvervalue(double silvervalue){
		this.silvervalue = silvervalue;
	}

	public double getSilvervalue(){
		return silvervalue;
	}

	public void setProductvariant(String productvariant){
		this.productvariant = productvariant;
	}

	public String getProductvariant(){
		return productvariant;
	}

	public void setGoldvalue(int goldvalue){
		this.goldvalue = goldvalue;
	}

	public int getGoldvalue(){
		return goldvalue;
	}
}

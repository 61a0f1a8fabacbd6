package com.norretix.common.model.response.refer_content;

import com.google.gson.annotations.SerializedName;

/**
 * The referral content: the three "how it works" steps.
 */
public class DataItem{

	@SerializedName("step1")
	private String step1;

	@SerializedName("step2")
	private String step2;

	@SerializedName("step3")
	private String step3;

	public String getStep1(){
		return step1;
	}

	public String getStep2(){
		return step2;
	}

	public String getStep3(){
		return step3;
	}
}

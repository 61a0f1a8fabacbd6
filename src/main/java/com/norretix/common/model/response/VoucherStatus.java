package com.norretix.common.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Status of the vouchers reply; only the code is read.
 */
public class VoucherStatus{

	@SerializedName("code")
	private Integer code;

	public Integer getCode(){
		return code;
	}
}

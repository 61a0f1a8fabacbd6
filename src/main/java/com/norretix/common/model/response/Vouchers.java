/*
 * Wraps four nested response objects under the keys otpvalidate, exp, genotp and status. Each
 * field is null when its key is missing from the JSON, so callers must check before dereferencing.
 */
package com.norretix.common.model.response;

import com.google.gson.annotations.SerializedName;

public class Vouchers{

	@SerializedName("otpvalidate")
	private Otpvalidate otpvalidate;

	@SerializedName("exp")
	private Exp exp;

	@SerializedName("genotp")
	private Genotp genotp;

	/**
	 * The JSON key status binds to the VoucherStatus type.
	 */
	@SerializedName("status")
	private VoucherStatus status;

	public void setOtpvalidate(Otpvalidate otpvalidate){
		this.otpvalidate = otpvalidate;
	}

	public Otpvalidate getOtpvalidate(){
		return otpvalidate;
	}

	public void setExp(Exp exp){
		this.exp = exp;
	}

	public Exp getExp(){
		return exp;
	}

	public void setGenotp(Genotp genotp){
		this.genotp = genotp;
	}

	public Genotp getGenotp(){
		return genotp;
	}

	public void setStatus(VoucherStatus status){
		this.status = status;
	}

	public VoucherStatus getStatus(){
		return status;
	}

}

package com.norretix.common.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the upload URL call: the signed URL to PUT the image to, under "data".
 */
public class GetS3Url{

	@SerializedName("data")
	public String data;
}

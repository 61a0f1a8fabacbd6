package com.norretix.common.model.response.send_message;

import com.google.gson.annotations.SerializedName;
import com.norretix.common.crmModel.commonModel.Status;

import java.util.List;

/**
 * Reply of the contact email call, wrapped in "response".
 */
public class MessageResponse{

	@SerializedName("response")
	private Response response;

	public Response getResponse(){
		return response;
	}

	/**
	 * The call status and the result of each email.
	 */
	public static class Response{

		@SerializedName("status")
		private Status status;

		@SerializedName("email")
		private List<EmailItem> email;

		public Status getStatus(){
			return status;
		}

		public List<EmailItem> getEmail(){
			return email;
		}
	}
}

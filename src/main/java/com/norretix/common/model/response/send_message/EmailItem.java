package com.norretix.common.model.response.send_message;

import com.google.gson.annotations.SerializedName;

/**
 * Result of one email of the contact email call.
 */
public class EmailItem{

	@SerializedName("item_status")
	private ItemStatus itemStatus;

	public ItemStatus getItemStatus(){
		return itemStatus;
	}

	/**
	 * Per-email status; status is true when the email was accepted.
	 */
	public static class ItemStatus{

		@SerializedName("status")
		private boolean status;

		public boolean isStatus(){
			return status;
		}
	}
}

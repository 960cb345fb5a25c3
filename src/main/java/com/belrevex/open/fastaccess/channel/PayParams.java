package com.belrevex.open.fastaccess.channel;

/**
 * What the game sells: the amount in fen (100 is 1 yuan) and the item's name.
 */
public class PayParams {
	private int amount;
	private String itemName;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
}

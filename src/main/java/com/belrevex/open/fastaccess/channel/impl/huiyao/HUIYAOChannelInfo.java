/*
 * Holds channel settings parsed from JSON: app key, pid, screen orientation and a list of
 * products. getPayByPayName finds a product by building a probe Pay from the caller's name and
 * amount. It then relies on Pay.equals, which compares only name and amount, so List.indexOf
 * returns the first entry that matches both.
 */
package com.belrevex.open.fastaccess.channel.impl.huiyao;

import android.text.TextUtils;

import java.util.List;

public class HUIYAOChannelInfo {
	private String appKey;
	private List<Pay> appstoreProducts;
	private int pid;
	private String screenOrientation;

	public String getScreenOrientation() {
		return screenOrientation;
	}

	public void setScreenOrientation(String screenOrientation) {
		this.screenOrientation = screenOrientation;
	}

	public List<Pay> getAppstoreProducts() {
		return appstoreProducts;
	}

	public void setAppstoreProducts(List<Pay> appstoreProducts) {
		this.appstoreProducts = appstoreProducts;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getAppKey() {
		return appKey;
	}

	/**
	 * The amount becomes a string, so 600 matches only a storeAmount of exactly "600", not
	 * "600.00". The method returns null when the list is absent or nothing matches.
	 */
	public Pay getPayByPayName(String payName, int payAmount) {
		Pay retPay = null;
		if (appstoreProducts != null) {
			int pos = appstoreProducts.indexOf(new Pay(payName, payAmount + "",
					""));
			retPay = pos == -1 ? null : appstoreProducts.get(pos);
		}
		return retPay;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public static class Pay {
		private String storeAmount;
		private String storeName;
		private String storeId;
		private String storeDes;
		private String storePrice;

		public Pay() {
			super();
		}

		/**
		 * The price copies the amount and the description copies the name. The id is kept as
		 * given, which is an empty string in the lookup probe.
		 */
		public Pay(String payName, String payAmount, String payId) {
			super();
			this.storeAmount = payAmount;
			this.storeName = payName;
			this.storeId = payId;
			this.storePrice = payAmount;
			this.storeDes = storeName;
		}

		public String getStoreAmount() {
			return storeAmount;
		}

		public void setStoreAmount(String storeAmount) {
			this.storeAmount = storeAmount;
		}

		public String getStoreName() {
			return storeName;
		}

		public void setStoreName(String storeName) {
			this.storeName = storeName;
		}

		public String getStoreId() {
			return storeId;
		}

		public void setStoreId(String storeId) {
			this.storeId = storeId;
		}

		public String getStoreDes() {
			return storeDes;
		}

		public void setStoreDes(String storeDes) {
			this.storeDes = storeDes;
		}

		public String getStorePrice() {
			return storePrice;
		}

		public void setStorePrice(String storePrice) {
			this.storePrice = storePrice;
		}

		@Override
		public String toString() {
			return "Pay [storeAmount=" + storeAmount + ", storeName="
					+ storeName + ", storeId=" + storeId + ", storeDes="
					+ storeDes + ", storePrice=" + storePrice + "]";
		}

		@Override
		public boolean equals(Object o) {
			if (o instanceof Pay) {
				Pay oPay = (Pay) o;
				// During indexOf, o is the list entry. An entry with no name or amount falls back
				// to identity, so only the same instance counts as equal.
				if (TextUtils.isEmpty(oPay.getStoreName()) || TextUtils.isEmpty(oPay.getStoreAmount())) {
					return super.equals(o);
				}
				
				// Both fields must be equal as strings. storeId, price and description play no
				// part in equality.
				return oPay.getStoreName().equals(getStoreName()) &&
						oPay.getStoreAmount().equals(getStoreAmount());
			}
			return super.equals(o);
		}

	}
}

/*
 * Holds a device IP and security value from which request URLs and HTTP clients are built; only
 * Builder can create one, there are no setters, and unset fields stay null.
 */
package com.zentalia.request;

public class RequestItem {
	private String ip;
	private String security;

	private RequestItem(String ip, String security) {
		this.ip = ip;
		this.security = security;
	}

	public String getIp() {
		return ip;
	}

	public String getSecurity() {
		return security;
	}

	public static class Builder {
		private String ip;
		private String security;

		public Builder ip(String ip) {
			this.ip = ip;
			return this;
		}

		public Builder security(String security) {
			this.security = security;
			return this;
		}

		public RequestItem build() {
			return new RequestItem(ip, security);
		}
	}
}

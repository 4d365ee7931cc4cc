/*
 * Holds settings for six playback controls: loop, next, pause, previous, queue and seek. Each
 * control is an optional EnabledBean carrying an on/off flag, a message and a nullable Integer
 * value. Callers fill the slots through setters and call byBehavior to learn whether any slot was
 * supplied at all.
 */
package com.zentalia.core.model;

import java.io.Serializable;

public class GuiBehavior implements Serializable {

	/**
	 * A serializable holder whose value is a boxed Integer, so an absent value stays null instead
	 * of defaulting to 0.
	 */
	public static class EnabledBean implements Serializable {
		private boolean enabled;
		private String message;

		private Integer value;

		public boolean getEnabled() {
			return enabled;
		}

		public String getMessage() {
			return message;
		}

		public Integer getValue() {
			return value;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setValue(Integer value) {
			this.value = value;
		}

	}

	private EnabledBean loop;

	private EnabledBean next;

	private EnabledBean pause;

	private EnabledBean prev;

	private EnabledBean queue;

	private EnabledBean seek;

	/**
	 * Returns true as soon as any of the six slots is non-null, even when that bean has enabled
	 * set to false. When every slot is null it returns false.
	 */
	public boolean byBehavior() {
		return pause != null || prev != null || next != null || seek != null
				|| loop != null || queue != null;
	}

	public EnabledBean getLoop() {
		return loop;
	}

	public EnabledBean getNext() {
		return next;
	}

	public EnabledBean getPause() {
		return pause;
	}

	public EnabledBean getPrev() {
		return prev;
	}

	public EnabledBean getQueue() {
		return queue;
	}

	public EnabledBean getSeek() {
		return seek;
	}

	public void setLoop(EnabledBean loop) {
		this.loop = loop;
	}

	public void setNext(EnabledBean next) {
		this.next = next;
	}

	public void setPause(EnabledBean pause) {
		this.pause = pause;
	}

	public void setPrev(EnabledBean prev) {
		this.prev = prev;
	}

	public void setQueue(EnabledBean queue) {
		this.queue = queue;
	}

	public void setSeek(EnabledBean seek) {
		this.seek = seek;
	}

}

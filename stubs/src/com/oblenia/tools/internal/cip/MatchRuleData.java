/*
 * Stand-in for the Oblenia SDK runtime (see README): one client IP rule of a
 * domain.
 */
package com.oblenia.tools.internal.cip;

import java.io.Serializable;

public class MatchRuleData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String _sourceAddressIP = null;
	private int _mask = 0;
	private String _action = null;

	public MatchRuleData(String sourceAddressIP, int mask, String action) {
		_sourceAddressIP = sourceAddressIP;
		_mask = mask;
		_action = action;
	}

	public String getSourceAddressIP() {
		return _sourceAddressIP;
	}

	public int getMask() {
		return _mask;
	}

	public String getAction() {
		return _action;
	}
}

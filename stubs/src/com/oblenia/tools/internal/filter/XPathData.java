/*
 * Stand-in for the Oblenia SDK runtime (see README): the element that an
 * element filter names, under the filter's variable name.
 */
package com.oblenia.tools.internal.filter;

import java.io.Serializable;

public class XPathData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String _name = null;
	private String _userDefinedName = null;

	public XPathData(String name, String userDefinedName) {
		_name = name;
		_userDefinedName = userDefinedName;
	}

	public String getName() {
		return _name;
	}

	public String getUserDefinedName() {
		return _userDefinedName;
	}
}

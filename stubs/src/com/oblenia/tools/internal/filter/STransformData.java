/*
 * Stand-in for the Oblenia SDK runtime (see README): one data filter, global
 * (search and replace) or on an element (mask).
 */
package com.oblenia.tools.internal.filter;

import java.io.Serializable;

public class STransformData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String _refName = null;
	private boolean _elementFilter = false;
	private String _searchString = null;
	private String _replaceString = null;
	private String _maskString = null;

	public STransformData(String refName, boolean elementFilter, String searchString, String replaceString, String maskString) {
		_refName = refName;
		_elementFilter = elementFilter;
		_searchString = searchString;
		_replaceString = replaceString;
		_maskString = maskString;
	}

	public String getRefName() {
		return _refName;
	}

	public boolean isElementFilter() {
		return _elementFilter;
	}

	public String getSearchString() {
		return _searchString;
	}

	public String getReplaceString() {
		return _replaceString;
	}

	public String getMaskString() {
		return _maskString;
	}
}

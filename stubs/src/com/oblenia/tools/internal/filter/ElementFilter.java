/*
 * Stand-in for the Oblenia SDK runtime (see README): the data filters of one
 * feed type in a domain.
 */
package com.oblenia.tools.internal.filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ElementFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<STransformData> _stxData = new ArrayList<STransformData>();
	private List<XPathData> _xPathData = new ArrayList<XPathData>();

	public List<STransformData> getSTXData() {
		return _stxData;
	}

	public List<XPathData> getXPathData() {
		return _xPathData;
	}
}

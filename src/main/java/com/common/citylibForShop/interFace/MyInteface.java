/*
 * Holds one nested callback interface with a single no-argument, no-result method.
 */
package com.common.citylibForShop.interFace;

public class MyInteface {

	/**
	 * Nested interfaces are implicitly static, so implementations need no enclosing instance.
	 */
	public interface yes{
		void todo();
	}
}

/*
 * A reply that carries only the inherited error and tip fields.
 */
package com.common.citylibForShop.bean;

import com.common.citylibForShop.base.MyBaseBean;

public class YanZhengBean extends MyBaseBean {
}

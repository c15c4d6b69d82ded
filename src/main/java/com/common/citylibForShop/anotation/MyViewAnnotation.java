/*
 * A runtime field annotation that MyAnnotationUtil reads by reflection to find a view and attach
 * listeners named by method.
 */
package com.common.citylibForShop.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记由MyAnnotationUtil初始化的View成员变量
 * id为0时按变量名从R.id取id；其余为事件处理方法名，空串表示不设监听
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MyViewAnnotation {
	int id() default 0;

	/**
	 * Each listener kind holds the name of a method on the handler object. The default empty
	 * string adds no listener.
	 */
	String click() default "";

	String longClick() default "";

	String itemClick() default "";

	String itemLongClick() default "";

	String onCreateContextMenu() default "";

	String onFocusChange() default "";

	String onKey() default "";

	String onTouch() default "";

	String onCheck() default "";
}

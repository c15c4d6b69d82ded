/*
 * Binds Android view callbacks to handler methods on a target object, chosen by name when the
 * program runs. A caller wraps the target in one instance and records a handler name per event
 * type through the chained setters. It then registers that same instance as whichever listeners it
 * needs. Each callback passes its own arguments, with their exact parameter types, to
 * invokeMethod. invokeMethod finds the matching method on the target's class by reflection and
 * calls it.
 */
package com.common.citylibForShop.anotation;

import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import java.lang.reflect.Method;

/**
 * One instance can serve every listener interface at once, because each event type reads its own
 * name field and they never interfere.
 */
public class EventListener implements View.OnClickListener,AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener,
AdapterView.OnItemLongClickListener, View.OnKeyListener, View.OnCreateContextMenuListener, 
View.OnFocusChangeListener, View.OnTouchListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener{
	
	/**
	 * Each name stays null until its setter runs. In practice a callback only fires for event
	 * types that were registered with a name.
	 */
	String clickMethodName;
	String itemClickMethodName;
	String itemLongClickMethodName;
	String selectMethodName;
	String nothingSelectedMethodName;
	String createContextMenuMethodName;
	String keyMethodName;
	String touchMethodName;
	String focusChangeMethodName;
	String longClickMethodName;
	String onCheckedChangeName;
	/**
	 * The object whose declared methods are looked up and called. If it is null, every callback
	 * does nothing and returns false.
	 */
	Object mObj = null;
	
	public EventListener(Object obj) {
		super();
		setmObj(obj);
	}
	/**
	 * Every setter returns this so calls can chain, e.g. setOnClick("save").setOnLongClick("edit")
	 * configures both on one instance.
	 */
	public EventListener setOnClick(String methodName){
		this.clickMethodName = methodName;
		return this;
	}
	public EventListener setOnChange(String methodName){
		this.onCheckedChangeName = methodName;
		return this;
	}
	public EventListener setOnLongClick(String methodName){
		this.longClickMethodName = methodName;
		return this;
	}
	public EventListener setOnItemClick(String methodName){
		this.itemClickMethodName = methodName;
		return this;
	}
	public EventListener setOnItemLongClick(String methodName){
		this.itemLongClickMethodName = methodName;
		return this;
	}
	public EventListener setOnSelect(String methodName){
		this.selectMethodName = methodName;
		return this;
	}
	public EventListener setOnNoSelect(String methodName){
		this.nothingSelectedMethodName = methodName;
		return this;
	}
	public EventListener setOnCreateContextMenu(String methodName){
		this.createContextMenuMethodName = methodName;
		return this;
	}
	public EventListener setOnKey(String methodName){
		this.keyMethodName = methodName;
		return this;
	}
	
	public EventListener setOnTouch(String methodName){
		this.touchMethodName = methodName;
		return this;
	}
	public EventListener setOnFocusChange(String methodName){
		this.focusChangeMethodName = methodName;
		return this;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The handler must declare exactly (AdapterView, View, int, long) with primitive int and
		// long. A method taking Integer or Long does not match and the lookup fails.
		return invokeMethod(itemLongClickMethodName,
		new Class[]{AdapterView.class,View.class,int.class,long.class},
		new Object[]{parent,view,position,id});
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		invokeMethod(selectMethodName,
				new Class[]{AdapterView.class,View.class,int.class,long.class},
				new Object[]{parent,view,position,id});
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		invokeMethod(nothingSelectedMethodName,
				new Class[]{AdapterView.class},
				new Object[]{parent});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		invokeMethod(itemClickMethodName,
				new Class[]{AdapterView.class,View.class,int.class,long.class},
				new Object[]{parent,view,position,id});
	}

	@Override
	public boolean onLongClick(View v) {
		// The handler's boolean result tells Android whether the long click was consumed.
		return invokeMethod(longClickMethodName,
				new Class[]{View.class},
				new Object[]{v});
	}

	@Override
	public void onClick(View v) {
		invokeMethod(clickMethodName,
				new Class[]{View.class},
				new Object[]{v});	
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		invokeMethod(createContextMenuMethodName,
				new Class[]{ContextMenu.class,View.class,ContextMenu.ContextMenuInfo.class},
				new Object[]{menu,v,menuInfo});
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The touch counts as consumed when the handler returns true.
		return invokeMethod(touchMethodName,
				new Class[]{View.class,MotionEvent.class},
				new Object[]{v,event});
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		invokeMethod(focusChangeMethodName,
				new Class[]{View.class,boolean.class},
				new Object[]{v,hasFocus});
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// The handler needs (View, int, KeyEvent). As with the other boolean callbacks, its result
		// tells whether the key event was consumed.
		return invokeMethod(keyMethodName,
				new Class[]{View.class,int.class,KeyEvent.class},
				new Object[]{v,keyCode,event});
	}
	
	/**
	 * Shared by every callback: it looks up the method by name and parameter types, calls it with
	 * the given arguments, and prints any failure instead of throwing it.
	 */
	private boolean invokeMethod(String methodName ,Class<?>[] cls,Object[] params){
		if(mObj != null){
			try {
				// getDeclaredMethod only sees methods declared directly on the runtime class of
				// mObj. A handler inherited from a superclass is not found, while private ones
				// are.
				Method handler = mObj.getClass().getDeclaredMethod(methodName,cls);
				if(handler != null){
					// Required so that private handler methods can be invoked.
					handler.setAccessible(true);
					// A handler returning true reports the event as consumed. An exception thrown
					// inside the handler arrives wrapped and is printed by the catch below.
					return Boolean.TRUE.equals(handler.invoke(mObj,params));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		// False when no handler ran or it failed.
		return false;
	}
	public Object getmObj() {
		return mObj;
	}
	public void setmObj(Object mObj) {
		this.mObj = mObj;
	}
	/**
	 * The handler must declare (CompoundButton, boolean) with a primitive boolean.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		invokeMethod(onCheckedChangeName,
				new Class[]{CompoundButton.class,boolean.class},
				new Object[]{buttonView,isChecked});
	}

}

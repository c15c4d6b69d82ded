/*
 * Fills annotated view fields by reflection and wires their events to handler methods by name. For
 * each field carrying MyViewAnnotation, it resolves a view id, either the annotation's id or a
 * same-named static int in an id class such as R$id. It then stores the found view in the field,
 * and setEventListener hands the annotation's handler names to an EventListener bound to the
 * field's owner. Separately, getDataFromView and setDataToView copy values between a model's
 * fields and the views whose ids share those field names, with getView doing the lookup.
 */
package com.common.citylibForShop.anotation;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * 反射工具类
 * <p>
 * 1:View实例
 * 2:View触发事件
 * 3:动态建立View和Model之间的关联
 */
public class MyAnnotationUtil{

    /**
     * Supplies both the fields to fill and the views to search for the instance initView, unless
     * a fragment is set.
     */
    Activity mActivity;
    /** R.id */
    Class clazz;
    /** Set by the fragment constructor; initView then fills the fragment's fields from its view. */
    Fragment mFragment;
    public <T>MyAnnotationUtil(Fragment fragment,Class<T> clazz){
    	mActivity = fragment.getActivity();
    	mFragment = fragment;
    	this.clazz = clazz;
    }
    /**
     * 构造方法
     * 
     * @param activity
     *            上下文
     * @param clazz
     *            包含id的类
     *            eg: import com.example.test.R.id;
     */
    public <T> MyAnnotationUtil(Activity activity,Class<T> clazz) {
        mActivity = activity;
        this.clazz = clazz;
    }
    
    /**
     * 初始化findViewById
     */
    public void initView() {
        if(mFragment != null){
            initView(mFragment, mFragment.getView(), clazz);
            return;
        }
        // getDeclaredFields returns only fields declared on the activity's own class, so annotated
        // fields in a superclass are not filled.
        Field[] fields = mActivity.getClass().getDeclaredFields();
        if(fields == null || fields.length <= 0)
            return;
        for (Field f : fields) {
            //筛选View成员变量(使用自定义注解)
            MyViewAnnotation mViewAnnotation = f.getAnnotation(MyViewAnnotation.class);
            if(mViewAnnotation != null){
            	int id = mViewAnnotation.id();
            	f.setAccessible(true);
            	// A non-zero id is used as is. Zero means the id is taken from the field's name
            	// instead.
            	if(id != 0){
            		try{
            			/*修改变量*/
            			f.set(mActivity, mActivity.findViewById(id));
            			/*给View设置事件监听*/
            			setEventListener(mActivity, f, mViewAnnotation);
            		}catch(Exception e){
            			// Any failure is printed and the loop moves on to the next field. If only
            			// the listener step failed, the field may already hold its view.
            			e.printStackTrace();
            		}
            	}else{
            		// The field name is read as a static int of clazz; e.g. a field named btnOk
            		// takes the value of clazz's btnOk. If the name is missing,
            		// NoSuchFieldException is printed and the field stays unchanged.
            		try {
            			/*获取到R.java对应的项*/
            			int viewId = clazz.getDeclaredField(f.getName()).getInt(clazz);
            			/*给View实例成员变量初始化*/
            			f.set(mActivity, mActivity.findViewById(viewId));
            			/*给View设置事件监听*/
            			setEventListener(mActivity, f, mViewAnnotation);
            		} catch (Exception e) {
            			e.printStackTrace();
            		}
            	}
            }
        }
    }
    
    /**
     * 初始化View
     * @param o -- 上一级
     * @param v -- 最外层view 
     * @param t -- Class
     * @param <T>
     */
    public static <T> void initView(Object o,View v,Class<T> t){
    	// Fields come from o while views are searched under v, so o can be any holder whose fields
    	// are filled from v's hierarchy. Listeners are then bound to o.
    	Field[] fields = o.getClass().getDeclaredFields();
    	if(fields == null || fields.length <= 0)
    		return;
    	for(Field item:fields){
    		MyViewAnnotation mViewAnnotation = item.getAnnotation(MyViewAnnotation.class);
    		if(mViewAnnotation != null){
    			int id = mViewAnnotation.id();
    			item.setAccessible(true);
    			if(id != 0){
    				try {
    					/*更改变量*/
    					item.set(o, v.findViewById(id));
    					/*设置事件*/
    					setEventListener(o, item, mViewAnnotation);
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
    			}else{
    				try {
    					/*获取到R.java对应的项*/
    					int viewId = t.getDeclaredField(item.getName()).getInt(t);
    					item.set(o, v.findViewById(viewId));
    					/*设置事件*/
    					setEventListener(o, item, mViewAnnotation);
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
    			}
    		}
    	}
    }
    /**
     * 初始化activity上的View
     * @param o -- 上一级
     * @param v -- Activity
     * @param t -- 包含id的类
     * @param <T>
     */
    public static <T> void initView(Object o,Activity v,Class<T> t){
    	// Same steps as the View version, except that views are looked up through the activity.
    	Field[] fields = o.getClass().getDeclaredFields();
    	if(fields == null || fields.length <= 0)
    		return;
    	for(Field item:fields){
    		MyViewAnnotation mViewAnnotation = item.getAnnotation(MyViewAnnotation.class);
    		if(mViewAnnotation != null){
    			int id = mViewAnnotation.id();
    			item.setAccessible(true);
    			if(id != 0){
    				try {
    					/*更改变量*/
    					item.set(o, v.findViewById(id));
    					/*设置事件*/
    					setEventListener(o, item, mViewAnnotation);
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
    			}else{
    				try {
    					/*获取到R.java对应的项*/
    					int viewId = t.getDeclaredField(item.getName()).getInt(t);
    					item.set(o, v.findViewById(viewId));
    					/*设置事件*/
    					setEventListener(o, item, mViewAnnotation);
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
    			}
    		}
    	}
    }
    /**
     * 自动获得id，初始化View
     * @param o
     * @param v 最外层View
     */
    public static void initView(Object o,View v){
    	try {
			// Builds the nested id class name from the application package, e.g. com.example.app
			// becomes com.example.app.R$id. If the class is not found, the exception is printed
			// and no field is filled.
			Class<?> mClass = Class.forName(v.getContext().getApplicationInfo().packageName + ".R$id");
			initView(o,v,mClass);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    /**
     * 自动获得id，初始化View
     * @param o
     * @param v Activity
     */
    public static void initView(Object o,Activity v){
    	try {
			// Same derivation as above, using the activity's application package.
			Class<?> mClass = Class.forName(v.getApplicationInfo().packageName + ".R$id");
			initView(o,v,mClass);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    /**
     * Reads every declared field of target from the view whose id has the same name in t,
     * converting the text by the field's type.
     */
    public static <T> void getDataFromView(Object target,Object views,Class<T> t){
    	Field[] fields = target.getClass().getDeclaredFields();
    	if(fields == null || fields.length <= 0)
			return;
    	for(Field item:fields){
    		try{
				item.setAccessible(true);
				Class<?> clazz = item.getType();
				// The println casts to TextView before any type branch, so every field of target
				// needs a TextView of that name. Otherwise the exception is printed and that field
				// is skipped.
				System.out.println(clazz + "!" + ((TextView)getView(views,t,item.getName())).getText().toString());
				if(clazz == String.class){
					item.set(target, ((TextView)getView(views,t,item.getName())).getText().toString());
				}else if(clazz == float.class){
					// Text "3.5" becomes Float 3.5, which Field.set unboxes into the float field.
					// Empty or non-numeric text throws NumberFormatException and leaves the field
					// unchanged.
					item.set(target,Float.valueOf(((TextView)getView(views,t,item.getName())).getText().toString()));
				}else if(clazz == int.class){
					item.set(target,Integer.valueOf(((TextView)getView(views,t,item.getName())).getText().toString()));
				}else if(clazz == Boolean.class || clazz == boolean.class){
					item.set(target, ((CompoundButton)getView(views,t,item.getName())).isChecked());
				}
			}catch(Exception e){
				e.printStackTrace();
			}
    		
    	}
    }
    /*从UI读取数据*/
    public static<T> void getDataFromView(Object target,Object views){
    	try {
    			Class<?> mClass = null;
    			// View is tested before Activity. Any other kind of object returns without reading
    			// anything.
    			if (views instanceof View) {
					mClass = Class.forName(((View)views).getContext().getApplicationInfo().packageName + ".R$id");
				}else if(views instanceof Activity){
					mClass = Class.forName(((Activity)views).getApplicationInfo().packageName + ".R$id");
				}else{
					return;
				}
				getDataFromView(target,views,mClass);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    }
    /*数据写到UI*/
    public static<T> void setDataToView(Object target,Object views){
    	try {
    		Class<?> mClass = null;
			if (views instanceof View) {
				mClass = Class.forName(((View)views).getContext().getApplicationInfo().packageName + ".R$id");
			}else if(views instanceof Activity){
				mClass = Class.forName(((Activity)views).getApplicationInfo().packageName + ".R$id");
			}else{
				return;
			}
			setDataToView(target,views,mClass);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * The reverse of getDataFromView: it writes each non-null field of target into the view of the
     * same name.
     */
    public static<T> void setDataToView(Object target,Object views,Class<T> t){
    	Field[] fields = target.getClass().getDeclaredFields();
    	if(fields == null || fields.length <= 0)
			return;
    	for(Field item:fields){
    		Object k;
			try{
				item.setAccessible(true);
				k = item.get(target);
				// Null fields are skipped, so those views keep their current content.
				if(k != null){
					Class<?> clazz = item.getType();
					System.out.println(clazz + "!" + k.toString());
					// String, float and int are all shown through toString, e.g. 2.5f as "2.5" and
					// 7 as "7". Boolean or boolean sets a CompoundButton's checked state.
					if(clazz == String.class){
						((TextView)getView(views,t,item.getName())).setText(k.toString());
					}else if(clazz == float.class){
						((TextView)getView(views,t,item.getName())).setText(k.toString());
					}else if(clazz == int.class){
						((TextView)getView(views,t,item.getName())).setText(k.toString());
					}else if(clazz == Boolean.class || clazz == boolean.class){
						((CompoundButton)getView(views,t,item.getName())).setChecked((Boolean)k);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
    	}
    }
    /**
     * 获得View 
     * @param obj View 或 Activity
     * @param t Class
     * @param fieldName R.id中的名称
     * @return View
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     * @throws NoSuchFieldException
     */
    public static <T>View getView(Object obj,Class<T> t,String fieldName) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException{
			// For a View or Activity, fieldName names a static int in t that is used as the id. For
			// any other object, t is ignored.
			if (obj instanceof View) {
				return ((View)obj).findViewById(t.getDeclaredField(fieldName).getInt(t));
			} else if(obj instanceof Activity){
				return ((Activity)obj).findViewById(t.getDeclaredField(fieldName).getInt(t));
			}else{
				// Reads a field named fieldName from obj itself and casts its value to View.
				Field viewField = obj.getClass().getDeclaredField(fieldName);
				return (View)viewField.get(obj);
			}
    }
    
    /**
     * 给View设置事件监听
     * @param item 成员变量
     * @param av 注解的value值
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    private static void setEventListener(Object object,Field item,MyViewAnnotation av)throws IllegalArgumentException, IllegalAccessException{
    	// The field's current value, which is null when findViewById found nothing; null matches
    	// none of the branches below.
    	Object o = item.get(object);
    	// One listener per field, bound to object, so all of this view's handler names resolve
    	// against object's own declared methods.
    	EventListener l = new EventListener(object);
    	if(o instanceof View){
    		View v = (View)o;
    		String click = av.click();
			// TextUtils.isEmpty treats null and "" alike, so only non-empty names register a
			// listener.
			if(!TextUtils.isEmpty(click)){
				v.setOnClickListener(l.setOnClick(click));
			}
			String createContextMenu = av.onCreateContextMenu();
			if(!TextUtils.isEmpty(createContextMenu)){
				v.setOnCreateContextMenuListener(l.setOnCreateContextMenu(createContextMenu));
			}
			String focusChange = av.onFocusChange();
			if(!TextUtils.isEmpty(focusChange)){
				v.setOnFocusChangeListener(l.setOnFocusChange(focusChange));
			}
			String key = av.onKey();
			if(!TextUtils.isEmpty(key)){
				v.setOnKeyListener(l.setOnKey(key));
			}
			String longClick = av.longClick();
			if(!TextUtils.isEmpty(longClick)){
				v.setOnLongClickListener(l.setOnLongClick(longClick));
			}
			String touch = av.onTouch();
			if(!TextUtils.isEmpty(touch)){
				v.setOnTouchListener(l.setOnTouch(touch));
			}
    	}
    	// AdapterView and CompoundButton are also Views, so the same listener instance can receive
    	// events from several of these blocks.
    	if(o instanceof AdapterView<?>){
    		AdapterView<?> v = (AdapterView<?>)o;
    		String itemClick = av.itemClick();
			if(!TextUtils.isEmpty(itemClick)){
				v.setOnItemClickListener(l.setOnItemClick(itemClick));
			}
			String itemLongClick = av.itemLongClick();
			if(!TextUtils.isEmpty(itemLongClick)){
				v.setOnItemLongClickListener(l.setOnItemLongClick(itemLongClick));
			}
    	}
    	if(o instanceof CompoundButton){
    		String check = av.onCheck();
    		CompoundButton v = (CompoundButton)o;
			// The onCheck name goes to onCheckedChanged, whose handler must take (CompoundButton,
			// boolean).
			if(!TextUtils.isEmpty(check)){
				v.setOnCheckedChangeListener(l.setOnChange(check));
			}
    	}
    }
}

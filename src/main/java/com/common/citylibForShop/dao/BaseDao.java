/*
 * Base for data-access classes that send GET and POST requests through one FinalHttp instance and
 * hand each response string to a GetResponse callback, or the constant fail ("IsFailed") when the
 * request fails. Request parameters can be built by reflection from an object's declared fields.
 * Some GET variants also write the body to a cache file on a background thread, and
 * getHttpFromCache reads that file when it exists or else fetches and caches. Helpers trim a cache
 * directory by file count or total size, deleting the least recently modified files first; reading
 * a cache file refreshes its time.
 */
package com.common.citylibForShop.dao;

import android.os.AsyncTask;
import android.util.Log;

import com.common.citylibForShop.interFace.GetResponse;
import com.richsoft.afinal.tools.FinalHttp;
import com.richsoft.afinal.tools.http.AjaxCallBack;
import com.richsoft.afinal.tools.http.AjaxParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;

import org.apache.http.client.CookieStore;
import org.apache.http.util.EncodingUtils;

public class BaseDao {
	
	public static String fail = "IsFailed";
	/**
	 * Response text the caching GET variants refuse to write to the cache.
	 */
	public static String LoginFailed = "{\"isFalse\":false}";
	
	protected FinalHttp fHttp = new FinalHttp();
	
	
	/**
	 * Each field declared by obj's own class, not inherited ones, is added under its field name
	 * with its toString value, and null fields are skipped; e.g. phonenum="138" and code=null give
	 * only phonenum=138. Fields must be accessible from this class, or the read throws and that
	 * field is skipped.
	 */
	public AjaxParams addStringParams(Object obj){
		AjaxParams params = new AjaxParams();
		Field[] p = obj.getClass().getDeclaredFields();
		for (Field fd : p) {
			String name = fd.getName();
			try {
				if (fd.get(obj) != null) {
					params.put(name, fd.get(obj).toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return params;
	}
	
	
	/**
	 * Unlike addStringParams, File[] fields become file parts and nulls are not filtered: toString
	 * on null throws, which is caught, so the field is left out.
	 */
	protected AjaxParams addFileParams(Object obj){
		AjaxParams params = new AjaxParams();
		Field[] p = obj.getClass().getDeclaredFields();
		for (Field fd : p) {
			String name = fd.getName();
			try {
				if(fd.get(obj) instanceof File[]){
					params.put(name, (File[])fd.get(obj));
				}else{
					params.put(name, fd.get(obj).toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return params;
	}
	
	
	/**
	 * The callback gets the body on success or fail on error, so callers compare against fail
	 * before parsing.
	 */
	protected <T>void getHttp(final String url, Object cl, final GetResponse get){
		fHttp.get(url, addStringParams(cl), new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				get.response(t);
			}
			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				logFailed(strMsg);
				get.response(fail);
			}
		});
	}
	
	protected   void getHttp(final  String  url,final AjaxParams params , final GetResponse get){ 
		fHttp.get(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				get.response(t);
			}
			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				logFailed(strMsg);
				get.response(fail);
			}
		}); 
	}
	
	
	protected void getHttp(final String url,final GetResponse get){
		fHttp.get(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				get.response(t);
			}
			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				logFailed(strMsg);
				get.response(fail);
			}
		});
	}
	
	/**
	 * Caches only non-empty bodies other than LoginFailed, then notifies get if it is not null; a
	 * null get makes this a silent prefetch.
	 */
	protected void getHttpToCache(final String url,final GetResponse get,final String saveCachePath){
		fHttp.get(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				if (!t.equals("")&&!t.equals(LoginFailed))  saveCache(t, saveCachePath);
				if (get!=null) get.response(t);
			}
			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				if (get!=null){
					logFailed(strMsg);
					get.response(fail);
				}
			}
		});
	}
	
	
	/**
	 * Here the callback runs before the cache write starts, and get must not be null.
	 */
	protected <T>void getHttpToCache(final String url,Object cl,final GetResponse get,final String  saveCachePath){
		fHttp.get(url, addStringParams(cl), new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				get.response(t);
				if(!t.equals("")&&!t.equals(LoginFailed)) saveCache(t, saveCachePath);
			}
			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				logFailed(strMsg);
				get.response(fail);
			}
		}); 
	}
	
	
	/**
	 * Failures here are not logged, unlike the other variants.
	 */
	protected <T>void getHttpToCache(final String url,final AjaxParams  params ,final GetResponse get,final String  saveCachePath){
		fHttp.get(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) { 
				super.onSuccess(t);
				get.response(t);
				if(!t.equals("")&&!t.equals(LoginFailed)) saveCache(t, saveCachePath);
			}
			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				get.response(fail);
			}
		}); 
	}
	
	/**
	 * Runs on a new thread, so the file may not exist yet when the callback returns; the content
	 * is encoded with the platform default charset.
	 */
	protected void saveCache(final String  content,final String savePath)
	{
		new Thread(){
			public void run() {
				try{
					FileOutputStream fos=new FileOutputStream(savePath); 
					fos.write(content.getBytes()); 
					fos.close();
					// Marks the file as recently used for the eviction sort.
					new File(savePath).setLastModified(System.currentTimeMillis());
				}catch(Exception e){
					e.printStackTrace();
				}
				
			}
		}.start();
	}
	
	
	
	/**
	 * 异步从缓存读取数据 内部实现实在没有缓存的时候重新getHttpToCache
	 * @param url
	 * @param my
	 * @param path
	 */
	public void getHttpFromCache(final String url,final  GetResponse my, final String path){
		final File file=new File(path);
		// Only existence is checked; an existing file is returned whatever its age.
		if(file.exists()){
			new AsyncTask<Void, Void, String>() {
				@Override
				protected String doInBackground(Void... params) {
					String res="";
					try{
						FileInputStream fin=new FileInputStream(file);
						int length =fin.available();
						byte[] buffer=new byte[length];
						fin.read(buffer);
						res=EncodingUtils.getString(buffer, "UTF-8");
						fin.close();
						// Refreshing the time keeps often-read entries out of the first files
						// removed by removeCacheWithNum and removeCacheWithByt.
						file.setLastModified(System.currentTimeMillis());
					}catch(Exception e){
						e.printStackTrace();
					}
					// On a read error an empty string is delivered, not fail.
					return res;
				}
				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					my.response(result);
				}
			}.execute();
		}
		else {
			// Cache miss: fetch, deliver, and save to path so the next call reads the file.
			getHttpToCache(url, my, path);
		}
	}
	
	
	
	protected <T>void postHttp(final String url, Object cl, final GetResponse get){
		fHttp.post(url, addStringParams(cl), new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				get.response(t);
			}
			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				logFailed(strMsg);
				get.response(fail);
			}
		});
	}
	
	protected <T>void postHttp(final String url,final AjaxParams params , final GetResponse get){
		fHttp.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				get.response(t);
			}
			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				logFailed(strMsg);
				get.response(fail);
			}
		});
	}
	
	/**
	 * 按文件数量删除缓存
	 * @param dirPath 路径
	 * @param len 文件个数
	 */
	public void removeCacheWithNum(String dirPath,int len){
		File dir=new File(dirPath);
		File[] files=dir.listFiles(); 
		if(files!=null && files.length>len){
			// Removes about 40% plus one of the oldest entries: with 20 files and len 10,
			// removeFactor is (int)(8+1)=9, so the nine oldest are checked and only those whose
			// name contains ".cash" are deleted.
			int removeFactor = (int) ((0.4*files.length)+1);  
			Arrays.sort(files,new FileLastModifSort());
			for(int i=0;i<removeFactor;i++){
				if(files[i].getName().contains(".cash"))
					files[i].delete();
			}
		}
	}
	/**
	 * 按文件大小删除缓存
	 * @param dirPath 路径
	 * @param len 字节
	 */
	public void removeCacheWithByt(String dirPath,int len){
		final File dir=new File(dirPath);
		File[] files=dir.listFiles();
		long size;
		try {
			size=getFileSize(dir);
			// Size counts subdirectories recursively, but deletion below only touches top-level
			// entries.
			if(size<=len){
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Deletes the oldest files until at least 40% of the measured size is freed: with 1000
		// bytes and len 500, reSize is 400, so files go until their lengths sum to 400 or more.
		long reSize=(long) (size*0.4);
		long resSize=0;
		Arrays.sort(files,new FileLastModifSort());
		int i=0;
		while(resSize<reSize && i<files.length){
			resSize+=files[i].length();
			files[i].delete();
			i++;
		}
	}
	
	/**
	 * 获取文件夹大小
	 * @param f
	 * @return
	 * @throws Exception
	 */
	public long getFileSize(File f) throws Exception  
    {  
        long size = 0;  
        File flist[] = f.listFiles();  
        // A plain file yields its own length; a directory sums its children recursively.
        if(f.isDirectory()){
	        for (int i = 0; i < flist.length; i++)  
	        {  
	            if (flist[i].isDirectory())  
	            {  
	                size = size + getFileSize(flist[i]);  
	            }  
	            else  
	            {  
	                size = size + flist[i].length();  
	            }  
	        }  
        }else {
        	size = f.length();
		}
        return size;  
    }  
	
	/**
	 * 缓存文件排序辅助类
	 */
	  public class  FileLastModifSort  implements Comparator<File> {  
		  
		    /**
		     * Orders by ascending lastModified, so sorted arrays start with the oldest files.
		     */
		    public int compare(File arg0, File arg1) {  
		        if (arg0.lastModified() > arg1.lastModified()) {  
		            return 1;  
		        } else  if(arg0.lastModified() == arg1.lastModified()) {  
		            return 0;  
		        } else {   
		            return -1;  
		        }  
		    } 
	  }  
   /**
    * 记录网络失败信息
    * @param msg
    */
	private void logFailed(String msg){
		Log.e("网络连接失败", msg+"");
	}
	
	/**
	 * Returns the cookie store of the static FinalHttp.httpClient, which is shared rather than
	 * held per instance.
	 */
	public CookieStore getCookieStore(){
		return FinalHttp.httpClient.getCookieStore();
		
	}
}

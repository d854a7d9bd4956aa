/*
 * Looks up, deletes and renames image files in a myImage folder on external storage, and checks
 * whether a package is installed. Each file method rebuilds the folder path on its own.
 * getImageState and deleteTempFile match folder entries by base name, the part before the last
 * dot. renameImageFile matches the full name instead. getImageState creates a missing folder, and
 * the other two leave it alone. Of the static fields, only appContext is written here, by
 * isPackageInstalled.
 */
package com.app.imagefile;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.Toast;

import com.app.image.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageFileUtils {
	
	
	private static ArrayList<ImageItem> recentItems = null;
	private static List<ImageItem> allItems = new ArrayList<ImageItem>();
	
	private static Context appContext;
	
	//获取文件状态
	public static int getImageState(String imageUrl){

		//当前软件的图片存放目录
		String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/myImage/";
		
		File file = new File(dir);
		
		if(!file.exists()){
	        
			// Creating the folder here means listFiles below reads an existing directory.
			file.mkdirs();    //如果文件夹不存在，就新建立一个文件夹  
			
		}
		
		File[] files = new File(dir).listFiles();
		
		// The requested name loses its extension, so "a.jpg" becomes "a". An entry "a.temp" then
		// gives 1 and "a.jpg" gives 2.
		String urlBaseName = imageUrl.substring(0, imageUrl.lastIndexOf("."));
		
		for(int i = 0; i < files.length; i++){
			
			File f = files[i];
			String name = f.getName().substring(0, f.getName().lastIndexOf("."));
			String subName = f.getName().substring(f.getName().lastIndexOf("."));
			// An entry with the right base name but another suffix is passed over. The first match
			// in listFiles order decides, and listFiles has no fixed order.
			if(name.equals(urlBaseName))
				if(subName.equals(".temp"))
					return 1;
				else if(subName.equals(".jpg"))
					return 2;
		}
		
		// 0 means no entry shares the base name with a .temp or .jpg suffix.
		return 0;  //文件不存在
	}
	
	/**
	 * Unlike getImageState, this does not create the folder first, so a missing folder makes files
	 * null and nothing is deleted.
	 */
	public static void deleteTempFile(String imageUrl){
		
        //当前软件的图片存放目录
		String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/myImage/";
		
		File[] files = new File(dir).listFiles();
		if(files == null)
			return;
		
		//imageUrl可能带着后缀？？？
		if(imageUrl.contains(".")){
			// Cutting at the last dot lets both "a.jpg" and "a" match the entry "a.temp". A name
			// with no dot is used as it is.
			imageUrl = imageUrl.substring(0, imageUrl.lastIndexOf("."));
		}
		
		//判断该文件是否存在
		for(int i = 0; i < files.length; i++){
			
			File f = files[i];
			String name = f.getName().substring(0, f.getName().lastIndexOf("."));
			String subName = f.getName().substring(f.getName().lastIndexOf("."));
			
			if(name.equals(imageUrl))
				if(subName.equals(".temp")) {
					// Only the first matching .temp entry is removed before returning. Entries
					// with the same base name and another suffix stay.
					f.delete();
					return;
				}
		}
	}

	//写入文件
	public static String renameImageFile(Context context, String imageUrl){
		//图片将要命名的新名字
		String dstFileName = null;
		//当前软件的图片存放目录
		String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/myImage/";
		
		File file = new File(dir);
		
		if(!file.exists()){
	        
			// A missing folder shows a toast and gives null, as when no file matches.
			Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
			return dstFileName;
			
		}
		
		File[] files = file.listFiles();
		
		for(int i = 0; i < files.length; i++){
			
			File f = files[i];
			// The full name, extension included, must match here, unlike the base-name compare in
			// the other two methods.
			if(f.getName().equals(imageUrl)){
				//图片将要命名的新名字
				dstFileName = dir + f.getName().substring(0, f.getName().lastIndexOf("."));
				f.renameTo(new File(dstFileName));
				return dstFileName;
			}
		}
		
		// Still null when no entry has exactly that name.
		return dstFileName;
	}
	
	
	/**
	 * 根据包名检查该应用是否已经安装。
	 * @param context 应用上下文
	 * @param packageName 要检查的软件包名
	 * @return true表示已经安装，false表示未安装。
	 */
	public static boolean isPackageInstalled(Context context, String packageName ) {

		appContext = context;
		PackageInfo packageInfo = null; 
		try { 

			// getPackageInfo throws when the package is unknown. The catch then leaves packageInfo
			// null, which becomes false, and any other exception does the same.
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0); 
	       
		} catch (Exception e) { 
	       
			e.printStackTrace(); 
		} 
		
		if (packageInfo == null) { 
	       
			return false; 
		
		} else { 
	
			return true; 
	   
		}

	}

}

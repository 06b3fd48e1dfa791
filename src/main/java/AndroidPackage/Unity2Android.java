/*
 * Bridges a Unity app to Android by finding the Unity player's current Activity through reflection
 * and caching it. It then uses that Activity to read the launching intent's URI query parameters
 * and string extras, to read and write SharedPreferences of this or another package, and to open a
 * URI in a viewing activity. Every public method obtains the Activity through getActivity first.
 */
package AndroidPackage;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

public class Unity2Android {
    private Activity _unityActivity;
	
	/**
	 * Looks up UnityPlayer.currentActivity by reflection only while the cache is empty; if the
	 * lookup fails, the stack trace is printed and null is returned, so a later call tries again.
	 */
	Activity getActivity() {
        if (_unityActivity == null) {
            try {
                Class<?> classtype = Class.forName("com.unity3d.player.UnityPlayer");
                _unityActivity = (Activity) classtype.getDeclaredField("currentActivity").get(classtype);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return _unityActivity;
	}
	
	public String getQueryParameter(String key){
		String value = "";
		// Any failure, such as an intent with no data URI, is swallowed and the empty string is
		// returned; a key missing from an existing URI yields null instead.
		try{
			Intent intent = getActivity().getIntent();
			Uri uri = intent.getData();
			value = uri.getQueryParameter(key);
		}catch(Exception e){}
		return value;
	}
	
	public String getStringExtra(String key){
		String value = "";
		// A missing extra gives null; only a thrown exception leaves the empty string.
		try{
			Intent intent = getActivity().getIntent();
			value = intent.getStringExtra(key);
		}catch(Exception e){}
		return value;
	}
	
	/** Writes to the preferences of another package when packageName is given, else to this app's own. */
	public void save(String packageName, String prefsName,String key,String val){
	  Context context = getActivity();
	  try{
		// If the package is not found, nothing is written.
		if(packageName != null) context = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, val);
		editor.apply();
	  } catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	  }
	}
	
	/** Reads from the preferences of another package when packageName is given, else from this app's own. */
	public String load(String packageName, String prefsName,String key,String defaultValue){
	  Context context = getActivity();
	  try{
		if(packageName != null) context = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
		// defaultValue is returned when the package is not found, or when
		// key is absent.
		return prefs.getString(key, defaultValue);
	  } catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	  }
	  return defaultValue;
	}
	
    public void startActivity(String uri){
		try
		{
			Uri u = Uri.parse(uri);
			Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
			i.setData(u);

			PackageManager pm = getActivity().getPackageManager();

			// resolveActivity returns null when no installed activity handles the VIEW intent;
			// then nothing is started, rather than startActivity throwing
			// ActivityNotFoundException.
			ComponentName cm = i.resolveActivity(pm);
			if (cm != null)
			{
			    getActivity().startActivity(i);            
			}
		} catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}

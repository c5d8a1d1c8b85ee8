/*
 * A singleton that keeps one ProgressObserver per caller-chosen key, so a request can later be
 * cancelled by that key.
 */
package cn.rallato.employee.analytics;

import android.annotation.SuppressLint;
import android.util.ArrayMap;

public class ProgressObserverManager {


	private ArrayMap<Object, ProgressObserver> observers = new ArrayMap<>();

	private static ProgressObserverManager instance;

	public static ProgressObserverManager getInstance() {
		if (instance == null) {
			synchronized (ProgressObserverManager.class) {
				if (instance == null) {
					instance = new ProgressObserverManager();
				}
			}
		}
		return instance;
	}

	@SuppressLint("NewApi")
	private ProgressObserverManager() {
	}

	/**
	 * Registering again with an equal key replaces the earlier observer without cancelling it.
	 */
	public void register(Object object, ProgressObserver observer) {
		observers.put(object, observer);
	}


	/**
	 * Cancels the observer for the key and then forgets it; an unknown key does nothing.
	 */
	public void cancel(Object object) {
		if (observers.isEmpty()) {
			return;
		}
		if(observers.get(object)==null) {
			return;
		}
		observers.get(object).cancel();
		observers.remove(object);
	}

}

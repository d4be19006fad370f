/*
 * Holds a process-wide choice of map implementation and creates it by reflection from a class
 * name. initApplication records the flavor, builds a new implementation and runs its application
 * setup. getMapImpl returns the current implementation, creating one for the stored flavor (MAPBOX
 * by default) when none exists. release drops the instance, so the next getMapImpl builds a fresh
 * one.
 */
package com.fenmemex.map;

import android.content.Context;

public class MapConfig {
    private static MapConfig sInstance;
    private Flavor mFlavor = Flavor.MAPBOX;//设置为默认的地图SDK版本
    private MapInterface mMapInterface;
    public static MapConfig getInstance() {
        // Created on the first call; every later call returns the same instance.
        if (sInstance == null) sInstance = new MapConfig();
        return sInstance;
    }

    public Flavor getFlavor() {
        return mFlavor;
    }

    public void initApplication(Context context, Flavor flavor) {
        mFlavor = flavor;
        mMapInterface = getMapInterface(mFlavor);
        mMapInterface.initApplication(context);
    }

    public MapInterface getMapImpl() {
        if (mMapInterface == null)mMapInterface = getMapInterface(mFlavor);
        return mMapInterface;
    }

    private void changeMapImpl(Flavor flavor) {
        mFlavor = flavor;
        mMapInterface = getMapInterface(mFlavor);
    }

    public void release() {
        mMapInterface = null;
    }
    private MapInterface getMapInterface(Flavor flavor) {
        String className;
        switch (flavor) {
            case BAIDU:
                className = "com.fenmemex.map.BaiduMapImple";
                break;
            case MAPBOX:
                className = "com.fenmemex.map.MapBoxImple";
                break;
            case GOOGLE:
            // GOOGLE and any flavor without its own case share the Google class name.
            default:
                className = "com.fenmemex.map.GoogleMapImple";
        }
        Class<?> clz = null;
        MapInterface mapInterface = null;
        try {
            clz = Class.forName(className);
            try {
                // newInstance needs a public no-argument constructor, such as MapBoxImple's
                // implicit one.
                mapInterface = (MapInterface) clz.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        //如果某种地图版本不存在，使用Google地图版本
        if (mapInterface == null) {
            try {
                clz = Class.forName("com.fenmemex.map.GoogleMapImple");
                try {
                    mapInterface = (MapInterface) clz.newInstance();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    // Null when neither the chosen class nor the Google class could be loaded and instantiated.
    return mapInterface;
    }

    public enum Flavor {
        GOOGLE, BAIDU, MAPBOX;
    }
}

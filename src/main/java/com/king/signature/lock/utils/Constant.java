/*
 * Holds program-wide values in public static fields: seven integer codes, shared link and title
 * strings, the addresses of XML feeds, an image size, and a format string for one wallpaper entry.
 * None of the fields is final, so any code can reassign them, and every later reader sees the new
 * value.
 */
package com.king.signature.lock.utils;

public class Constant {
    /**
     * The seven CODE_ values run from 100 to 700 in steps of 100, and no two are equal, so
     * comparing one against another always tells them apart.
     */
    public static int CODE_WP = 100;
    public static  int CODE_CLICK_GRID = 200;
    public static  int CODE_CLICK_SUBCAT = 300;
    public static  int CODE_CLICK_SUBCAT_GRID = 500;

    public static  int CODE_CLICK_SUBTOSUBCAT = 400;
    public static  int CODE_CLICK_SUBTOSUBCAT_GRID = 600;


    public static  int CODE_WP1 = 700;
    public static String Common_link="";
    public static String Common_Tital="";
    public static String Common_view_link= "";
    public static String Common_more_link= "https://content.example/s/doubletapscreen.xml";
    public static String Wallpaper_Url= "https://content.example/s/wallpaper.xml";
    public static String Bolliwood_Url= "https://content.example/s/actress.xml";
    /**
     * Same file name as Bolliwood_Url, but under the s1 path instead of s.
     */
    public static String Bolliwood_Url1= "https://content.example/s1/actress.xml";

    public static String Actors_Url= "https://content.example/s/Actors.xml";
    public static String Amitabh_Url= "https://content.example/s/Amitabh_Bachhan.xml";
    public static String Ranbir_Url= "https://content.example/s/Ranbir_Kapoor.xml";
    public static String Salman_Url= "https://content.example/s/Salman_Khan.xml";
    public static String Shahid_Url= "https://content.example/s/Shahid_Kapoor.xml";
    public static String Shahrukh_Url= "https://content.example/s/Shahrukh_Khan.xml";
    public static int REQUIRED_IMG_SIZE = 250;


    // Format of a single wallpaper entry: check, id, link, name, images, applink
      public static String WL_xml_req= "<hdwallpaper><check>%s</check><id>%s</id><link>%s</link><name>%s</name><images>%s</images><applink>%s</applink></hdwallpaper>";




}
